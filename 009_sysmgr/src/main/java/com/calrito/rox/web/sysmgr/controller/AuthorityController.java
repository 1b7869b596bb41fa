/*
 * Spring MVC controller for role and role-group management. It serves the management page with
 * per-permission flags, two tree data endpoints, and two JSON dispatch endpoints. Each dispatch
 * endpoint branches on the action path variable. Every write branch checks a permission through
 * authorityService before it acts, then calls roleService, and writes a success or failure entry
 * through operateLogService. Editing a role the current user holds also refreshes the
 * "currentUser" object stored in the session.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.RoleGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.RoleBo;
import com.calrito.rox.web.sysmgr.model.bo.RoleGroupBo;
import com.calrito.rox.web.sysmgr.model.vo.RoleVo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IRoleService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限管理Controller
 * 
 */
@Controller
@RequestMapping("/authority")
public class AuthorityController extends BaseController {

	/**
	 * Answers every permission check here, builds the two trees, and reloads a user's authorities
	 * after their own role changes.
	 */
	@Autowired
	private IAuthorityService authorityService;
	/**
	 * Does the role and role-group lookups, validation queries and persistence behind both
	 * dispatch endpoints.
	 */
	@Autowired
	private IRoleService roleService;

	/**
	 * Records one audit entry for each add, edit or delete attempt, whether it succeeds or fails.
	 */
	@Autowired
	private IOperateLogService operateLogService;

	/**
	 * 到权限管理页面
	 * 
	 * @param modelMap
	 * @param request
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
		// The same user object drives all seven permission checks below.
		CurrentUser user = this.getCurrentUser(request);

		// Each flag is AUTHORITY_YES or AUTHORITY_NO, so the page can show or hide the view and
		// the add, modify and remove controls for roles.
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.ROLE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.ROLE_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.ROLE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.ROLE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);

		// The "_G" keys repeat the add, modify and remove flags for role groups, checked against
		// the ROLEGROUP permission ids.
		modelMap.put("ADD_G", authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_G", authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_G", authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);

		// The view name is not hard-coded; it is read from configuration under the key
		// "/authority/index".
		return ConfigProperties.getStringValue("/authority/index");
	}

	/**
	 * 获取角色ztree Json格式数据
	 */
	@RequestMapping(value = "/tree/roles")
	@ResponseBody
	public List<ZTreeNode> jsonTreeRoles(ZTreeBo zTreeBo, HttpServletRequest request) {
		// Passes the request's zTree parameters together with the current user, so the service can
		// shape the group-and-role tree for that user.
		return authorityService.listZTreeRoleGroupAndRoles(zTreeBo, getCurrentUser(request));
	}

	/**
	 * 获取权限ztree Json格式数据
	 */
	@RequestMapping(value = "/tree/authorities")
	@ResponseBody
	public List<MenuNode> jsonTreeAuthority(String id, HttpServletRequest request) {
		// The id parameter picks which node's authorities are listed, for the current user.
		return authorityService.listZTreeAuthority(this.getCurrentUser(request), id);
	}

	/**
	 * 角色操作
	 * 
	 * @param roleBo
	 * @param action
	 * @param request
	 */
	@RequestMapping(value = "/post/{action}")
	@ResponseBody
	public RespVo post(RoleBo roleBo, @PathVariable Integer action, HttpServletRequest request) {
		// Ends up with code 1 on a validation failure. A role action with no matching branch
		// returns this object untouched.
		RespVo respVo = new RespVo();
		Role role = null;
		CurrentUser user = this.getCurrentUser(request);
		if (action == ControllerActionConstant.ACTION_DETAIL) {
			// Returns the detail with no permission check. The raw id is converted with
			// RoxBeanUtil.getId before the lookup.
			respVo.setResult(roleService.detailRole(user, RoxBeanUtil.getId(roleBo.getId())));
		} else if (action == ControllerActionConstant.ACTION_ADD) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLE_ADD_ID)) {
				throw new RoxException("您没有新增角色权限");
			}
			// Validation runs only after the permission check passes. On error it returns code 1,
			// the first error as the message and all errors as the result, and nothing is saved.
			BeanValidation<RoleBo> validationResult = new BeanValidation<RoleBo>(roleBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try {
				role = roleService.addRole(roleBo);
				respVo.setResult(role);
				// The log message takes its role name from the saved Role returned by addRole, not
				// from the request.
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(),request.getRemoteAddr(), 0, 
						"[{0}]用户新增角色[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),role.getRoleName(),"成功"});
			} catch (Exception e) {
				// The failure is logged first and then rethrown as a RoxException carrying only
				// the original message.
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, 
						"[{0}]用户新增角色[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),roleBo.getRoleName(),"失败"});

				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLE_UPDATE_ID)) {
				throw new RoxException("您没有编辑角色权限");
			}
			// The role with id 1 is protected: it can never be edited through this endpoint.
			if (RoxBeanUtil.getId(roleBo.getId()) == 1) {
				throw new RoxException("不能编辑该角色");
			}
			BeanValidation<RoleBo> validationResult = new BeanValidation<RoleBo>(roleBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try {
				roleService.editRole(roleBo);
				// The add branch logs with 0, the update branch with 1 and the delete branch with
				// 2.
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改角色[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),roleBo.getRoleName(),"成功"});

			} catch (Exception e) {
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改角色[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),roleBo.getRoleName(),"失败"});
				throw new RoxException(e.getMessage());
			}
			// 修改自己的角色时，重新读取权限
			if (user.getRoles().get(0).getId().longValue() == RoxBeanUtil.getId(roleBo.getId()).longValue()) {
				// The authorities are rebuilt from the user's roles, so the edit to their own role
				// applies within the current session.
				user.setAuthorities(authorityService.listZTreeAuthorityRoles(user.getRoles()));
				// The session copy is replaced, so later requests that read "currentUser" see the
				// refreshed authorities.
				request.getSession().removeAttribute("currentUser");
				request.getSession().setAttribute("currentUser", user);
			}
		} else if (action == ControllerActionConstant.ACTION_DELETE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLE_DELETE_ID)) {
				throw new RoxException("您没有删除角色权限");
			}
			// Like editing, deleting the role with id 1 is refused before any lookup.
			if (RoxBeanUtil.getId(roleBo.getId()) == 1) {
				throw new RoxException("不能删除该角色");
			}
			Role delRole = null;
			try {
				// The role is loaded before removal so its stored name can go into the log.
				delRole = roleService.findRoleById(RoxBeanUtil.getId(roleBo.getId()));
				roleService.removeRole(RoxBeanUtil.getId(roleBo.getId()));
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 2, 
						"[{0}]用户删除角色[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),delRole.getRoleName(),"成功"});
			} catch (Exception e) {
				// If the lookup itself failed, delRole is still null, so the name falls back to
				// the one sent in the request.
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 2, 
						"[{0}]用户删除角色[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),
								delRole != null ? delRole.getRoleName() : roleBo.getRoleName(),"失败"});
				throw new RoxException(e.getMessage());
			}

		} else if (action == ControllerActionConstant.ACTION_SEARCH) {
			// A search takes a name fragment from the request and returns the matching RoleVo list
			// as the result.
			String name = roleBo.getName();
			List<RoleVo> list = roleService.getRoleByNameLike(name);
			respVo.setResult(list);
		}
		return respVo;
	}

	/**
	 * 角色分组操作
	 * 
	 * @param groupBo
	 * @param action
	 * @param request
	 */
	@RequestMapping(value = "/group/post/{action}")
	@ResponseBody
	public RespVo groupPost(RoleGroupBo groupBo, @PathVariable Integer action, HttpServletRequest request) {
		// A group action with no matching branch returns this RespVo unchanged.
		RespVo respVo = new RespVo();
		CurrentUser user = this.getCurrentUser(request);
		RoleGroup group;
		if (action == ControllerActionConstant.ACTION_ADD) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_ADD_ID)) {
				throw new RoxException("您没有新增角色分组权限");
			}
			// An empty name is rejected before the duplicate check, so that check never runs on a
			// blank name.
			if (StringUtils.isEmpty(groupBo.getGroupName())) {
				throw new RoxException("角色分组名称不能为空");
			}

			// Passing null as the id makes the check look for any existing group with the same
			// name.
			group = roleService.validateGroupByName(groupBo.getGroupName(), null);
			if (group != null) {
				throw new RoxException("角色分组名称“" + group.getGroupName() + "”已经存在");
			}
			BeanValidation<RoleGroupBo> validationResult = new BeanValidation<RoleGroupBo>(groupBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// Only the name is copied into a fresh RoleGroup before it is saved.
			group = new RoleGroup();
			group.setGroupName(groupBo.getGroupName());
			try {
				roleService.addRoleGroup(group);
				respVo.setCode(0);
				respVo.setMessage("新增成功");
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, 
						"[{0}]用户新增色分组[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"成功"});
			} catch (Exception e) {
				// Unlike the role branches, a failed group add is not rethrown. It returns code -1
				// with "新增失败" after logging the failure.
				respVo.setCode(-1);
				respVo.setMessage("新增失败");
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, 
						"[{0}]用户新增色分组[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"失败"});
			}
		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_UPDATE_ID)) {
				throw new RoxException("您没有编辑角色分组权限");
			}

			// Passing the group's own id keeps the group from clashing with itself. Only another
			// group that already uses the name blocks the update.
			group = roleService.validateGroupByName(groupBo.getGroupName(), groupBo.getGroupId());
			if (group != null) {
				throw new RoxException("角色分组“" + group.getGroupName() + "”已存在");
			}
			// The group is loaded only after the name check passes. A missing group is reported
			// using the name from the request.
			group = roleService.findRoleGroupById(groupBo.getGroupId());
			if (group == null) {
				throw new RoxException("未查询到“" + groupBo.getGroupName() + "”分组");
			}
			BeanValidation<RoleGroupBo> validationResult = new BeanValidation<RoleGroupBo>(groupBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// Only the name of the loaded group changes; its other persisted fields are kept.
			group.setGroupName(groupBo.getGroupName());
			try {
				roleService.editRoleGroup(group);
				respVo.setCode(0);
				respVo.setMessage("修改成功");
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改角色分组[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"成功"});
			} catch (Exception e) {
				// As with a failed add, an edit failure turns into code -1 and the message "修改失败"
				// instead of an exception.
				respVo.setCode(-1);
				respVo.setMessage("修改失败");
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改角色分组[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"失败"});
			}
		} else if (action == ControllerActionConstant.ACTION_DELETE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ROLEGROUP_DELETE_ID)) {
				throw new RoxException("您没有删除角色分组权限");
			}
			// The group with id 1 is protected from deletion.
			if (groupBo.getGroupId() == 1) {
				throw new RoxException("不能删除该角色");
			}

			try {
				// Deletion uses the id alone. The logged name comes from the request, not from a
				// stored group.
				roleService.removeRoleGroup(groupBo.getGroupId());
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 2, 
						"[{0}]用户删除角色分组[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"成功"});
			} catch (Exception e) {
				operateLogService.saveOperateLog("系统管理", "权限管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 2, 
						"[{0}]用户删除角色分组[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),groupBo.getGroupName(),"失败"});
				// A failed group delete is rethrown, unlike failed group adds and edits.
				throw new RoxException(e.getMessage());
			}

		}

		// A successful group delete returns the RespVo with none of its fields set.
		return respVo;
	}
}
