/*
 * Declares per-user menu lookup from a parameter map, saving of a user's menu id list, and
 * path-based notice URL resolution.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.MenuNode;

import java.util.List;
import java.util.Map;

public interface IUserMenuNodeService {
	public List<MenuNode> queryMenuNodeByUser(Map<String, Object> map);

	public void saveOrUpdate(User user, List<Long> menuList);
	
	public String getNoticeManagermentUrl(String path);
}
