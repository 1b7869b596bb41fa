package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.RoleGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonRoleService;
import com.calrito.rox.web.sysmgr.model.bo.RoleBo;
import com.calrito.rox.web.sysmgr.model.vo.RoleVo;

import java.util.List;

/**
 * Adds role and role-group management to ICommonRoleService. findGroupByName takes only a name,
 * while validateGroupByName also takes an id, so the two are not interchangeable. addRole returns
 * the Role, but editRole and every role-group write return nothing. updateUserCountByRoleId takes
 * only a role id, so callers trigger it separately after changing role membership.
 */
public interface IRoleService extends ICommonRoleService {
    /**
     * 根据角色Id查找角色对象
     *
     * @param id 角色Id
     * @return 角色对象
     */
    Role findRoleById(Long id);

    /**
     * 查找所属角色组对象
     *
     * @param id 角色组Id
     * @return 角色组对象
     */
    RoleGroup findRoleGroupById(Long id);

    /**
     * 查找同名角色组
     *
     * @param name 角色组名称
     * @return 角色组对象
     */
    RoleGroup findGroupByName(String name);

    /**
     * 校验同名角色组
     *
     * @param name 角色组名称
     * @return 角色组对象
     */
    RoleGroup validateGroupByName(String name, Long id);

    /**
     * 删除角色
     *
     * @param id 角色Id
     */
    void removeRole(Long id);

    /**
     * 新增角色
     *
     * @param bo RoleBo
     */
    Role addRole(RoleBo bo);

    /**
     * 编辑角色
     *
     * @param bo RoleBo
     */
    void editRole(RoleBo bo);

    /**
     * 角色详情
     *
     * @param currentUser CurrentUser
     * @param id          角色Id
     * @return RoleVo
     */
    RoleVo detailRole(CurrentUser currentUser, Long id);

    /**
     * 根据角色名称模糊查询角色
     *
     * @param name 角色名称
     * @return List<RoleVo>
     */
    List<RoleVo> getRoleByNameLike(String name);

    /**
     * 根据角色名称获取其详细信息
     *
     * @param roleName 角色名称
     */
    Role findByRoleName(String roleName);

    /**
     * 新增角色组
     *
     * @param roleGroup 角色组对象
     */
    void addRoleGroup(RoleGroup roleGroup);

    /**
     * 编辑角色组
     *
     * @param roleGroup 角色组对象
     */
    void editRoleGroup(RoleGroup roleGroup);

    /**
     * 删除角色组
     *
     * @param roleGroupId 角色组Id
     */
    void removeRoleGroup(Long roleGroupId);

    /**
     * 根据角色ID更新该角色所关联的用户数量
     */
    public void updateUserCountByRoleId(Long roleId);

}
