/*
 * Declares keyed CRUD for TMultiChannelInterfaceUser records plus a name-or-username search and a
 * map-driven count.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;

import java.util.List;
import java.util.Map;

public interface ITMultiChannelInterfaceUserService {
    int deleteByPrimaryKey(Long id);

    int insert(TMultiChannelInterfaceUser record);

    TMultiChannelInterfaceUser selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TMultiChannelInterfaceUser record);

	List<TMultiChannelInterfaceUser> selectMultiRecordByNameOrUserName(TMultiChannelInterfaceUser tMultiChannelInterfaceUser);
	/**
	 * Counts records matching a parameter map; it is the only method here that declares a checked
	 * exception.
	 */
	public int countMultiRecordByParams(Map<String, Object> param)
			throws Exception;
}
