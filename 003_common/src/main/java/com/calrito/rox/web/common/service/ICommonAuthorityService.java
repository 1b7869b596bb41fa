package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.List;

/**
 * Authority checks for the logged-in user: by URL, by menu id, and over another user, a set of
 * users or an organization. Each returns true when allowed, false otherwise.
 */
public interface ICommonAuthorityService {

    /**
     * 检查当前登录用户是否有该路径权限
     * @param currentUser
     * @param url 功能路径
     * @return 有权限返回true, 无权限返回false
     */
    boolean hasAuthority(CurrentUser currentUser, String url);

    /**
     * 检查当前登录用户是否有该菜单权限
     * @param currentUser
     * @param id 菜单ID
     * @return 有权限返回true, 无权限返回false
     */
    boolean hasAuthority(CurrentUser currentUser, Long id);

    /**
     * 检查当前登录用户是否有查看另一个用户数据的权限
     * @param currentUser 当前登录用户
     * @param userId 查看用户ID
     * @return 有权限返回true, 无权限返回false
     */
    boolean checkAuthorityUserId(CurrentUser currentUser, Long userId);

    /**
     * 检查当前登录用户是否有查看另一组用户的权限
     * @param currentUser 当前登录用户
     * @param userIds 用户id集合
     * @return 有权限返回true, 无权限返回false
     */
    boolean checkAuthorityUserIds(CurrentUser currentUser, List<Long> userIds);

    /**
     * 检查当前登录用户是否有查看某个机构的权限
     * @param currentUser 当前登录用户
     * @param orgaId 机构ID
     * @return 有权限返回true, 无权限返回false
     */
    boolean checkAuthorityOrgaId(CurrentUser currentUser, Long orgaId);
}
