/*
 * Role mapper: listing, lookup by id, name or user, organization-filtered queries, create, update
 * and delete, plus maintenance of a stored user count per role.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.Role;

import java.util.List;
import java.util.Map;

public interface IRoleDao {
    /**
     * 获取所有的角色信息
     *
     * @return
     */
    List<Role> getAllRoles();

    Role find(Long id);

    void deleteRole(Long id);

    void save(Role role);

    void update(Role role);

    /**
     * Returns the roles linked to the given user id.
     */
    List<Role> getRolesByUserId(Long id);

    /**
     * 根据机构ID获取角色
     *
     * @param params
     */
    List<Role> getRolesByOrgIds(Map<String, Object> params);

    /**
     * Returns roles matched by the given name text.
     */
    List<Role> searchUserByNameLike(String name);

    /**
     * 根据角色名称查询角色
     *
     * @param roleName
     */
    Role findByRoleName(String roleName);

    /**
     * 更新用户数量
     *
     * @param param
     */
    void updateUserCountByRoleId(Map param);

    /**
     * 查询该角色组下是否有角色
     *
     * @param id
     */
    Integer getCount(Long id);
}
