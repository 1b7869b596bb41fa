/*
 * Builds the role-group/role tree and the permission-menu tree shown in zTree, and answers
 * permission checks for the logged-in user. Roles, groups and menus come from the three DAOs. The
 * user and organisation checks instead ask the user service for the tree the current user may
 * manage, then search its nodes. Several methods use only the first entry of
 * CurrentUser.getRoles(), so the user must hold at least one role or get(0) throws.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.RoleGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.sysmgr.dao.IAuthorityDao;
import com.calrito.rox.web.sysmgr.dao.IRoleDao;
import com.calrito.rox.web.sysmgr.dao.IRoleGroupDao;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("authorityService")
public class AuthorityServiceImpl implements IAuthorityService {

	@Autowired
	public IAuthorityDao authorityDao;
	
	@Autowired
	public IRoleDao roleDao;
	
	@Autowired
	public IRoleGroupDao roleGroupDao;
	
	@Autowired
	private IUserService userService;
	
	/** 根据角色组列出树节点 */
	@Override
	public List<ZTreeNode> listZTreeRoleGroupAndRoles(ZTreeBo zTreeBo, CurrentUser currentUser) {
		// A request carrying a node id gets null, so the full tree is built in one call only when
		// the id is empty.
		if (!StringUtils.isEmpty(zTreeBo.getId())) {
			return null;
		}
		Long roleId = null;
		// With no node to check, the current user's first role is preselected; otherwise the id is
		// parsed from the checked node's string id.
		if (StringUtils.isEmpty(zTreeBo.getCheckNodeId())) {
			roleId = currentUser.getRoles().get(0).getId();
		} else {
			roleId = RoxBeanUtil.getId(zTreeBo.getCheckNodeId());
		}
		List<RoleGroup> groups = roleGroupDao.findAll();
		List<Role> roles = roleDao.getAllRoles();
		List<ZTreeNode> list = new ArrayList<ZTreeNode>();
		for (RoleGroup g : groups) {
			ZTreeNode t = new ZTreeNode();
			t.setId("ROLEGROUP_" + g.getId());
			t.setName(g.getGroupName());
			t.setpId("-1");
			t.setIsParent(true);
			t.setType(Constants.ZTREE_TYPE_ROLE_GROUP);
			// Group and role ids can coincide, so the prefix decides which kind of node is
			// checked. "ROLEGROUP_3" checks group 3 only, because it does not start with "ROLE_"
			// and the role loop below therefore skips it.
			if (!StringUtils.isEmpty(zTreeBo.getCheckNodeId()) && zTreeBo.getCheckNodeId().startsWith("ROLEGROUP_") && 
					g.getId().longValue() == roleId.longValue()) {
				t.setCheckTreeNode("check");
				t.setChecked(true);
			}
			t.setOpen(true);
			list.add(t);
		}
		for (Role r : roles) {
			ZTreeNode t = new ZTreeNode();
			t.setId("ROLE_" + r.getId());
			// The label shows the user count, so a role named Admin with 4 users reads "Admin(4)".
			// The parent id matches the group node ids built above.
			t.setName(r.getRoleName() + "(" + r.getUserCount() + ")");
			t.setpId("ROLEGROUP_" + r.getRoleGroupId());
			t.setIsParent(false);
			t.setType(Constants.ZTREE_TYPE_ROLE);
			// An empty checkNodeId falls back to the current user's role, so in that case the
			// matching role node is checked as well.
			if ((StringUtils.isEmpty(zTreeBo.getCheckNodeId()) || zTreeBo.getCheckNodeId().startsWith("ROLE_")) && 
					r.getId().longValue() == roleId.longValue()) {
				t.setCheckTreeNode("check");
				t.setChecked(true);
			}
			list.add(t);
		}
		return list;
	}

	/** 获取树节点权限数据 */
	@Override
	public List<MenuNode> listZTreeAuthority(CurrentUser currentUser, String roleIdStr) {
		List<MenuNode> checkNodes;
		// An empty role id selects the current user's own authorities; otherwise the authorities
		// of the given role are used.
		if (StringUtils.isEmpty(roleIdStr)) {
			checkNodes = currentUser.getAuthorities();
		} else {
			checkNodes = this.authorityDao.getAuthoritiesByRoleId(RoxBeanUtil.getId(roleIdStr));
		}
		
		List<MenuNode> allNodes = authorityDao.queryAllAuthorities();
		List<MenuNode> returnNodes = new ArrayList<MenuNode>();
		
		// Every menu is returned, but only menus whose id appears in checkNodes are flagged
		// checked, found by a nested scan over both lists.
		for(MenuNode menuNode : allNodes){
			
			for(MenuNode menuNode1 : checkNodes){
				if(menuNode1.getId().equals(menuNode.getId())){
					menuNode.setChecked(true);
				}
			}
			
			returnNodes.add(menuNode);
			
			// The DAO's nodes are changed in place, so clearing url and icon after the add still
			// affects the returned entries.
			menuNode.setUrl(null);
			menuNode.setIcon(null);
		}
		
		return returnNodes;
	}

	/** 获取所用的角色 */
	@Override
	public List<Role> getAllRoles() {
		return roleDao.getAllRoles();
	}

	/** 获取树节点角色权限 */
	@Override
	public List<MenuNode> listZTreeAuthorityRoles(List<Role> roles) {
		// Only the first role in the list is looked up.
		return authorityDao.getAuthoritiesByRoleId(roles.get(0).getId());
	}

	/**
	 * Denies only a url that belongs to some menu but not to the first role's menus; a url that no
	 * menu covers is allowed.
	 */
	public boolean hasAuthority(CurrentUser currentUser, String url) {
		
		List<MenuNode> list = authorityDao.getAuthoritiesByRoleId(currentUser.getRoles().get(0).getId());
		List<MenuNode> allList = authorityDao.queryAllAuthorities();
		
		if(RoxBeanUtil.urlInMenus(url, allList) && !RoxBeanUtil.urlInMenus(url, list)){
			return false;
		}
		return true;
	}
	
	// check if the current user's role has the menu with this id
	@Override
	public boolean hasAuthority(CurrentUser currentUser, Long id){
		List<MenuNode> list = authorityDao.getAuthoritiesByRoleId(currentUser.getRoles().get(0).getId());
		
		if(RoxBeanUtil.idInMenus(id, list)){
			return true;
		}
		return false;
	}
	
	/**
	 * 功能描述：验证当前登陆用户是否有修改userId的权限
	 */
	@Override
	public boolean checkAuthorityUserId(CurrentUser currentUser,Long userId){
		// Rebuilds the whole tree the current user may manage, with users included and every node
		// opened, then looks for a user node with this id. It returns false if none matches.
		ZTreeBo bo = new ZTreeBo();
		bo.setIncludeUser(true);
		bo.setOpen(Constants.TREE_OPEN_ALL_FLAG);
		List<ZTreeNode> list = userService.listZTreeWithAuthority(bo, currentUser);
		for(ZTreeNode node : list){
			if(node.getType() == Constants.ZTREE_TYPE_USER){
				if(RoxBeanUtil.getId(node.getId()).longValue() == userId.longValue() ){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 功能描述：验证当前登陆用户是否有修改orgaId的权限
	 */
	@Override
	public boolean checkAuthorityOrgaId(CurrentUser currentUser,Long orgaId){
		ZTreeBo bo = new ZTreeBo();
		bo.setIncludeUser(false);
		bo.setOpen(Constants.TREE_OPEN_ALL_FLAG);
		List<ZTreeNode> list = userService.listZTreeWithAuthority(bo, currentUser);
		for(ZTreeNode node : list){
			// Only nodes flagged auth count, and users are left out of this tree, so a match is a
			// managed organisation node.
			if(node.getAuth()){
				if(RoxBeanUtil.getId(node.getId()).longValue() == orgaId.longValue()){
					return true;
				}
			}			
		}
		return false;
	}
	
	/**
	 * 功能描述：验证当前登陆用户是否有修改userIds的权限
	 */
	public boolean checkAuthorityUserIds(CurrentUser currentUser,List<Long> userIds){
		boolean falg = false;
		ZTreeBo bo = new ZTreeBo();
		bo.setIncludeUser(true);
		bo.setOpen(Constants.TREE_OPEN_ALL_FLAG);
		List<ZTreeNode> list = userService.listZTreeWithAuthority(bo, currentUser);
		// A null or empty list yields false. Otherwise every id must match a user node, and the
		// first miss returns false at once.
		if(null != userIds && userIds.size() > 0){
			for(Long userId : userIds){
				boolean item = false;
				for(ZTreeNode node : list){
					if(node.getType() == Constants.ZTREE_TYPE_USER){
						if(RoxBeanUtil.getId(node.getId()).longValue() == userId.longValue() ){
							item = true;
							break;
						}
					}
					
				}
				
				if(false == item){
					return false;
				}
			}
			
			falg = true;
		}
		
		return falg;
	}

}
