package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.Role;

import java.util.List;
import java.util.Map;

/**
 * Role lookups, either by one user id or by a parameter map carrying organization ids.
 */
public interface ICommonRoleService {

	/**
	 * 通过用户ID，查询用户角色列表
	 * @param UserId 用户ID
	 * @return 角色列表
	 */
	List<Role> getRolesListByUserId(Long UserId);
	
	/**
	 * 通过机构ID，查询机构角色列表
	 * @param map，集合列表(包含了机构id)
	 * @return 角色列表
	 */
	List<Role> getRolesByOrgIds(Map<String, Object> map);
}
