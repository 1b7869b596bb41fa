/*
 * Registered as mockCommonAuthorityService, it answers every permission check with true after a
 * debug line naming the checked url or id. The CurrentUser is never read, so any user, including
 * null, passes all five checks.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonAuthorityService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonAuthorityService")
public class MockCommonAuthorityServiceImpl implements ICommonAuthorityService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public boolean hasAuthority(CurrentUser currentUser, String url) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断用户是否有权限访问url：{}", url);
        }
        // No authorities are looked up; a null or unknown url still gets true.
        return true;
    }

    @Override
    public boolean hasAuthority(CurrentUser currentUser, Long resourceId) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断用户是否有权限 ID：{}", resourceId);
        }
        return true;
    }

    @Override
    public boolean checkAuthorityUserId(CurrentUser currentUser, Long userId) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断当前登录用户对用户ID为：{}的用户是否有权限", userId);
        }
        // Granted for any user id, including null.
        return true;
    }

    @Override
    public boolean checkAuthorityOrgaId(CurrentUser currentUser, Long orgaId) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断用户对机构ID为：{}的机构是否有权限", orgaId);
        }
        return true;
    }

    @Override
    public boolean checkAuthorityUserIds(CurrentUser currentUser, List<Long> userIds) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断用户对用户集合ID为：{}的用户是否有权限", userIds);
        }
        // An empty or null id list is logged and also granted.
        return true;
    }
}
