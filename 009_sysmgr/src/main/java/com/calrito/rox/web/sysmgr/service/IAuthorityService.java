/*
 * Declares the system-management authority service on top of ICommonAuthorityService. It returns
 * tree nodes for role groups and roles, and menu nodes for either a login name or a supplied role
 * list. getAllRoles yields the same List<Role> type that listZTreeAuthorityRoles takes.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonAuthorityService;

import java.util.List;

/**
 * Implementations must also provide every method inherited from ICommonAuthorityService.
 */
public interface IAuthorityService extends ICommonAuthorityService {
    /**
     * 加载授权角色组及角色树节点
     *
     * @param bo          ZTreeBo
     * @param currentUser CurrentUser
     */
    List<ZTreeNode> listZTreeRoleGroupAndRoles(ZTreeBo bo, CurrentUser currentUser);

    /**
     * 加载授权菜单树节点
     *
     * @param currentUser CurrentUser
     * @param loginName   登录名
     */
    List<MenuNode> listZTreeAuthority(CurrentUser currentUser, String loginName);

    /**
     * 获取所有角色信息
     */
    List<Role> getAllRoles();

    /**
     * 授权角色树节点
     *
     * @param roles List<Role>
     */
    List<MenuNode> listZTreeAuthorityRoles(List<Role> roles);

}
