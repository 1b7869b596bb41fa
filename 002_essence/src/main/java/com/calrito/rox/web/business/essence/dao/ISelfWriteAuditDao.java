/*
 * Declares one user query, driven by a parameter map, that returns a list of User records and
 * declares throws Exception.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.User;

import java.util.List;
import java.util.Map;

public interface ISelfWriteAuditDao {
	
	 List<User> selectUser(Map<String,Object> paramMap) throws Exception;

}
