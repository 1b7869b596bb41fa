package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.entity.UserMenuNode;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.sysmgr.dao.IAuthorityDao;
import com.calrito.rox.web.sysmgr.dao.IUserMenuNodeDao;
import com.calrito.rox.web.sysmgr.service.IUserMenuNodeService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A user's chosen menu nodes (the common functions on the home page).
 */
@Service("userMenuNodeService")
public class UserMenuNodeServiceImpl implements IUserMenuNodeService {

    @Autowired
    private IUserMenuNodeDao userMenuNodeDao;

    @Autowired
    private IAuthorityDao authorityDao;

    /** Filter key: userId, the user whose chosen menu nodes are listed. */
    @Override
    public List<MenuNode> queryMenuNodeByUser(Map<String, Object> map) {
        return userMenuNodeDao.queryMenuNodeByUser(map);
    }

    /** Replaces the user's chosen menu nodes by those of menuList. */
    @Override
    @Transactional
    public void saveOrUpdate(User user, List<Long> menuList) {
        userMenuNodeDao.delete(user.getId());
        for (Long menuNodeId : menuList) {
            UserMenuNode userMenuNode = new UserMenuNode();
            userMenuNode.setUserId(user.getId());
            userMenuNode.setMenuNodeId(menuNodeId);
            userMenuNodeDao.save(userMenuNode);
        }
    }

    /**
     * The address of the notice management page (menu node NOTICEMANAGERMENT_LOOK_ID), with the
     * user's OA login name as parameter loginName when there is one; null without that menu node.
     */
    @Override
    public String getNoticeManagermentUrl(String path) {
        for (MenuNode menuNode : authorityDao.queryAllAuthorities()) {
            if (String.valueOf(AuthorityConstant.NOTICEMANAGERMENT_LOOK_ID).equals(menuNode.getId())) {
                String url = menuNode.getUrl();
                if (StringUtils.isEmpty(path)) {
                    return url;
                }
                try {
                    return url + (url.contains("?") ? "&" : "?") + "loginName=" + URLEncoder.encode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
