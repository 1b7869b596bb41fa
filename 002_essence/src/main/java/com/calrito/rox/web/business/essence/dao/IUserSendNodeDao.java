/*
 * Declares save, update and two reads of UserSendNode records: one by user id and one by a
 * parameter map.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.UserSendNode;

import java.util.Map;

public interface IUserSendNodeDao {

    void save(UserSendNode obj);
	
	/**
	 * The parameter is a user id, despite the method name queryById.
	 */
	UserSendNode queryById(Long userId);

	UserSendNode queryByInfo(Map<String, Object> paramMap);

	void update(UserSendNode obj);

}
