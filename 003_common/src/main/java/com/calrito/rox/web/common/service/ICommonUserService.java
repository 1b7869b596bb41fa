package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;

import java.util.List;

/**
 * User and organization lookups, most of them scoped by the current user passed in.
 */
public interface ICommonUserService {

    /**
     * 根据用户ID，查询用户信息
     * @param id 用户id
     * @return US 用户信息
     */
    User getUserById(Long id);

    /**
     * 根据机构ID，查询机构下面的所有用户
     * @param currentUser 当前登录用户
     * @param orgaId 机构ID
     * @return 机构下面的所有用户
     */
    List<User> getUsersByOrgaId(CurrentUser currentUser, Long orgaId);
    
    /**
     * 根据机构ID，查询机构下面的所有USER（不包括当前的CurrentUser）
     * @param currentUser 当前登录用户
     * @param orgaId 机构ID
     * @return 机构下面的所有用户
     */
    List<User> getUsersByOrgaIdAll(CurrentUser currentUser, Long orgaId);

    /**
     * 根据现在角色获取该用户的数据可视范围（默认公司0，部门1，上级2，当前人3）0最大，3最小
     * @param currentUser 当前登录用户
     * @return 数据
     */
    Integer getDataScope (CurrentUser currentUser);

    /**
     * 获取当前用户可视范围内的所有user列表
     * @param currentUser 当前登录用户
     * @return 用户列表
     */
    List<User> getMyUsers(CurrentUser currentUser);

    /**
     * 获取该用户可视范围内的所有组织机构
     * @param currentUser 本人
     * @return
     */
    List<Orga> getMyOrga(CurrentUser currentUser);

    /**
     * ztree 根据用户权限返回相关的组织机构列表
     * @param bo 树查询条件
     * @param currentUser 当前用户
     * @return
     */
    List<ZTreeNode> listZTreeWithAuthority(ZTreeBo bo, CurrentUser currentUser);

	/**
	 * Takes no current user, so the tree it builds cannot be narrowed per user.
	 */
	List<ZTreeNode> listZTreeAll(ZTreeBo bo);

	/**
	 * Filters by the status carried in the query; again no current user is given.
	 */
	List<ZTreeNode> listZTreeByStatus(ZTreeBo bo);

	/**
	 * Combines the user-scoped tree with the status filter.
	 */
	List<ZTreeNode> listZTreeWithAuthorityByStatus(ZTreeBo bo, CurrentUser currentUser);

    /**
     * The organization arrives as a String here, unlike the Long ids elsewhere in this interface.
     */
    List<User> loadUsersByOrgaIdAndStatus(CurrentUser currentUser, String orga, Integer type);

    List<User> queryHaveCustomerAuthUsers(CurrentUser currentUser);
}
