/*
 * Spring MVC controller under "/user" for user management. It serves the index view with
 * per-operation permission flags, organisation and user tree JSON, and a single post/{action}
 * endpoint that dispatches detail, add, update, delete, keyword search and list-all. Several other
 * endpoints filter users by status, name or organisation. Each request resolves the caller through
 * getCurrentUser, and authorityService gates work by authority id and by whether the target user
 * or organisation is in the caller's scope. Add, update and delete write a success or failure
 * entry through operateLogService. Add and update also recompute role user counts through
 * roleService.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.UserBo;
import com.calrito.rox.web.sysmgr.model.vo.UserEntityVo;
import com.calrito.rox.web.sysmgr.model.vo.UserVo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IOrganizationService;
import com.calrito.rox.web.sysmgr.service.IRoleService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * UserController
 * 用户管理controller
 *
 */

@Controller
@RequestMapping("/user")
public class UserController extends BaseController {
    /**
     * Used only by queryUser and listSpareAuditUsers, which log just the exception message; the
     * add and delete failure paths use the inherited logger field instead.
     */
    private static final Logger LOGGER = Logger.getLogger(UserController.class);

    @Autowired
    private IUserService userService;

    @Autowired
    private IRoleService roleService;

    @Autowired
    private IAuthorityService authorityService;


    @Autowired
    private IOperateLogService operateLogService;

    @Autowired
    private IOrganizationService organizationService;


    /**
     * 用户管理首页
     * @param modelMap modelMap
     * @return
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
        // Each flag below becomes AUTHORITY_YES or AUTHORITY_NO so the view can decide which
        // query, add, edit and delete controls to offer this user.
        CurrentUser user = getCurrentUser(request);

        /** 查询操作 */
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.USER_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        /** 新增操作 */
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.USER_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        /** 修改操作 */
        modelMap.put("MODIFY", authorityService.hasAuthority(user,AuthorityConstant.USER_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        /** 删除操作 */
        modelMap.put("REMOVE", authorityService.hasAuthority(user,AuthorityConstant.USER_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);

        // The view name is looked up in configuration under the request path rather than returned
        // literally.
        return ConfigProperties.getStringValue("/user/index");
    }



    @RequestMapping("/tree")
    @ResponseBody
    public List<ZTreeNode> jsonTree(ZTreeBo ztreeBo, HttpServletRequest request) {
        // Overrides whatever includeUser value the request bound, so this tree always contains
        // user nodes and is limited by the caller's authority.
        ztreeBo.setIncludeUser(true);
        return userService.listZTreeWithAuthority(ztreeBo, getCurrentUser(request));
    }
    
    @RequestMapping("/treeStatus")
    @ResponseBody
    public List<ZTreeNode> jsonTreeStatus(ZTreeBo ztreeBo, HttpServletRequest request) {
        ztreeBo.setIncludeUser(true);
        // Same forced user inclusion as jsonTree, but the service variant also filters by the
        // status bound into ztreeBo.
        return userService.listZTreeWithAuthorityByStatus(ztreeBo, getCurrentUser(request));
    }
    
    /**
     * 查询用户
     * @param orgaId
     * @param userName
     * @param loginName
     * @param roleId
     * @param phoneNo
     * @return
     */
    @RequestMapping("/queryUser.do")
    @ResponseBody
    public RespVo queryUser(Long orgaId, String userName, String loginName, Long roleId, String phoneNo) {
        RespVo vo = new RespVo();
        // Any exception becomes code -1 with a fixed message instead of propagating; code 0 marks
        // success and the user list goes in result.
        try {
            List<User> queryUser = userService.queryUser(orgaId, userName, loginName, roleId, phoneNo);
            vo.setCode(0);
            vo.setResult(queryUser);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("查询用户失败");
            LOGGER.error(e.getMessage());
        }
        return vo;
    }

    /**
     * 详情，新增，编辑，删除，查询操作
     * @param userBo
     * @param action
     * @param request
     * @return
     */
    @RequestMapping(value = "/post/{action}")
    @ResponseBody
    public RespVo post(UserBo userBo, @PathVariable Integer action,
                       HttpServletRequest request) {

        // Resolved once and reused by every branch below for authority checks, log entries and
        // self-edit detection.
        CurrentUser currentUser = this.getCurrentUser(request);

        // 根据参数不同，进行新增，编辑，删除操作
        // 有数据的直接通过RespVo返回
        RespVo respVo = new RespVo();
        
        if(action == ControllerActionConstant.ACTION_DETAIL) {
			// RoxBeanUtil.getId turns the bound string id into the Long id the services and checks
			// expect; a target outside the caller's scope throws RoxException rather than
			// returning an error code.
			if (!authorityService.checkAuthorityUserId(currentUser,
					RoxBeanUtil.getId(userBo.getId()))) {
				throw new RoxException("非法越权");
			} else {
				UserVo userVo = userService.detailUser(
						currentUser.getUser(), RoxBeanUtil.getId(userBo.getId()));
				respVo.setResult(userVo);
			}
        } else if (action == ControllerActionConstant.ACTION_ADD) {
        	
    		// 新增
        	
            // 此处权限判断
            if (!authorityService.hasAuthority(currentUser, AuthorityConstant.USER_ADD_ID)) {
                throw new RoxException("您没有新增用户权限");
            }
            // Besides holding the add permission, the caller must be allowed to manage the
            // organisation the new user is placed in.
            if (!authorityService.checkAuthorityOrgaId(currentUser,
            		RoxBeanUtil.getId(userBo.getOrgaId()))) {
                throw new RoxException("非法越权");
            }

            // 入库之前进行校验

            BeanValidation<UserBo> validationResult = new BeanValidation<UserBo>(userBo);
            // Validation errors return code 1 with the first error as message and all errors as
            // result, before anything is written.
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }

            try {
            	 String password = userBo.getPassword();
            	 // Length is enforced only when a password is supplied; null or empty goes
            	 // straight to createUser. For example 11 characters is rejected with code 1, 12
            	 // and 20 pass, 21 is rejected. This early return writes no operation log.
            	 if(null != password && !"".equals(password)){
            		 int length = password.length();
            		 if (length < 12 || length > 20) {
            			 respVo.setCode(1);
            			 respVo.setMessage("密码12到20个字符");
            			 return respVo; 
                     }
            	 }
                // Only the new user's first role has its user count recomputed; an empty role list
                // throws inside this try and is therefore logged and rethrown as a failed add.
                User user = userService.createUser(userBo);
                // 修改部分统计信息
                List<Role> roles = roleService.getRolesListByUserId(user.getId());
		        // 更新角色用户数
		        roleService.updateUserCountByRoleId(roles.get(0).getId());
                respVo.setResult(user);

                // 记录操作日志
                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "成功"};
                // Operation type 0 marks an add (1 update, 2 delete); args fill {0} with the
                // caller's login name, {1} with the target name and {2} with the outcome.
                operateLogService.saveOperateLog("系统管理", "用户管理",  currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 0, "[{0}]用户新增用户[{1}],新建[{2}]", args);

            } catch (Exception e) {

                // Whatever failed, the attempt is logged with the failure outcome and the message
                // is rethrown as RoxException, so the client never receives a RespVo here.
                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "失败"};
                operateLogService.saveOperateLog("系统管理", "用户管理", currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 0, "[{0}]用户新增用户[{1}],新建[{2}]", args);

                // The stack trace is printed only when debug logging is on; otherwise only the
                // rethrown message survives.
                if (logger.isDebugEnabled()) {
                    e.printStackTrace();
                }
                throw new RoxException(e.getMessage());
            }

        } else if (action == ControllerActionConstant.ACTION_UPDATE) {
            // 编辑
        	
            if (!authorityService.hasAuthority(currentUser, AuthorityConstant.USER_UPDATE_ID)) {
                throw new RoxException("您没有编辑用户权限");
            }
            if (!authorityService.checkAuthorityUserId(currentUser,
            		RoxBeanUtil.getId(userBo.getId()))) {
                throw new RoxException("非法越权");
            }
        	// The stored record is loaded so self-reference checks compare against its real id;
        	// for the "admin" login the superior is forced to "-1" whatever was submitted.
        	User dataBaseUser = userService.getUserById(RoxBeanUtil.getId(userBo.getId()));
        	if (dataBaseUser.getLoginName().equals("admin")) {        	
        		userBo.setpUserId("-1");
			}
        	// isEmpty guards the id conversion; a superior equal to the edited user's own id is
        	// rejected before validation or any write.
        	if(!StringUtils.isEmpty(userBo.getpUserId()) && dataBaseUser.getId().longValue() == RoxBeanUtil.getId(userBo.getpUserId()).longValue() ) {
        		throw new RoxException("上级用户不能选本用户");
        	}
        	// The same self-reference rule applies to the backup auditor field.
        	if(!StringUtils.isEmpty(userBo.getAuditUserId()) && dataBaseUser.getId().longValue() == RoxBeanUtil.getId(userBo.getAuditUserId()).longValue() ) {
        		throw new RoxException("备用审核人不能选本用户");
        	}
            BeanValidation<UserBo> validationResult = new BeanValidation<UserBo>(userBo);
            if (validationResult.hasError()) {

                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }

            // Roles are read before modifyUser so the first role can be compared afterwards;
            // swapping these steps would always see equal roles.
            try {
            	// 修改前的角色
            	List<Role> oldRoles = roleService.getRolesListByUserId(RoxBeanUtil.getId(userBo.getId()));
                // 修改用户
                userService.modifyUser(userBo, currentUser);
                
             // 修改部分统计信息
                List<Role> newRoles = roleService.getRolesListByUserId(RoxBeanUtil.getId(userBo.getId()));

                // Only the first role of each list is compared. For example, moving a user from
                // role 3 to role 5 recomputes counts for both 3 and 5, while an unchanged first
                // role touches no count.
                if(oldRoles.get(0).getId().longValue() != newRoles.get(0).getId().longValue()){
			        // 更新角色用户数
			        roleService.updateUserCountByRoleId(oldRoles.get(0).getId());
			        roleService.updateUserCountByRoleId(newRoles.get(0).getId());
			        
			        // 是当前用户更改角色的话，刷新权限
			        if(Objects.equals(RoxBeanUtil.getId(userBo.getId()), currentUser.getUser().getId())){
			        	// When editing oneself, the in-memory CurrentUser takes the new roles so
			        	// later authority checks use them.
			        	currentUser.setRoles(newRoles);
			        }
		        }
                // 是当前用户的话刷新权限
		        if(Objects.equals(RoxBeanUtil.getId(userBo.getId()), currentUser.getUser().getId())){
	        		// Rewritten into the session on every self-edit, even without a role change,
	        		// so the session copy matches the object used in this request.
	        		request.getSession().setAttribute("currentUser", currentUser);
	        	}
		        // 记录操作日志
                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "成功"};
                operateLogService.saveOperateLog("系统管理", "用户管理", currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 1, "[{0}]用户修改用户[{1}],修改[{2}]", args);

            } catch (Exception e) {
            	// 记录操作日志
                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "失败"};
                operateLogService.saveOperateLog("系统管理", "用户管理", currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 1, "[{0}]用户修改用户[{1}],修改[{2}]", args);

                // Failures are logged with operation type 1 and rethrown, mirroring the add branch
                // but without the debug stack trace.
                throw new RoxException(e.getMessage());
            }

        } else if (action == ControllerActionConstant.ACTION_DELETE) {
            // 删除

            if (!authorityService.hasAuthority(currentUser, AuthorityConstant.USER_DELETE_ID)) {
                throw new RoxException("您没有删除用户权限");
            }
            // Deleting oneself is refused before the scope check, even for a caller holding the
            // delete authority.
            if(Objects.equals(RoxBeanUtil.getId(userBo.getId()), currentUser.getUser().getId())) {
            	throw new RoxException("不能删除本用户");
            }
            if (!authorityService.checkAuthorityUserId(currentUser,
            		RoxBeanUtil.getId(userBo.getId()))) {
                throw new RoxException("非法越权");
            }
            try {
                // The log entry uses userBo.getName(), so it shows whatever name the client sent,
                // which may be empty for a delete.
                userService.deleteUser(RoxBeanUtil.getId(userBo.getId()));
                
                // 记录操作日志
                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "成功"};
                operateLogService.saveOperateLog("系统管理", "用户管理",  currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 2, "[{0}]用户删除用户[{1}],删除[{2}]", args);
            } catch (Exception e) {

                Object[] args = {currentUser.getUser().getLoginName(), userBo.getName(), "失败"};
                operateLogService.saveOperateLog("系统管理", "用户管理",  currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 2, "[{0}]用户删除用户[{1}],删除[{2}]", args);

                if (logger.isDebugEnabled()) {
                    e.printStackTrace();
                }
                throw new RoxException(e.getMessage());
            }
        }  else if (action == ControllerActionConstant.ACTION_SEARCH) {
            // 模糊查询
            String keyword = userBo.getName();
            // A null or empty name is rejected; otherwise the service performs a name match
            // limited by the caller.
            if (StringUtils.isEmpty(keyword)) {
                throw new RoxException("请输入关键字");
            }

            List<User> list = userService.getUserByNameLike(currentUser, keyword);
            respVo.setResult(list);
        } else if( ControllerActionConstant.ACTION_FIND_ALL == action) {
        	
            // Returns every user, each paired with its organisation through one getOrgaById call
            // per user.
            List<User> users = userService.findAll();
            List<UserVo> userVos = new ArrayList<UserVo>(users.size());
            for( User u : users) {
                UserVo userVo = new UserVo();
                userVo.setUser(u);
                Orga orga = organizationService.getOrgaById(u.getOrgaId());
                userVo.setOrga(orga);
                userVos.add(userVo);
            }
            respVo.setResult(userVos);
        }
        // An action matching no branch returns an empty RespVo with no result set.
        return respVo;
    }


    /**
     * 通过状态查询
     * @param status
     * @param name
     * @param request
     * @return
     */
    @RequestMapping("/findByStatus")
    @ResponseBody
    public RespVo findByStatus(Integer status,String name, HttpServletRequest request) {
    	// status and name are passed to the service in a map; a non-null name is wrapped for a
    	// LIKE match, e.g. "li" becomes "%li%", while null stays null.
    	RespVo respVo=new RespVo();
    	Map<String, Object> map=new HashMap<String, Object>();
    	map.put("status", status);
    	if(name!=null)
    		name="%"+name+"%";
    	map.put("name", name);
    	// Each user is paired with its organisation by one lookup per user, as in the find-all
    	// action.
    	List<User> list=userService.findByStatus(map);
    	List<UserVo> userVos = new ArrayList<UserVo>(list.size());
    	for( User u : list) {
    		UserVo userVo = new UserVo();
    		userVo.setUser(u);
    		Orga orga = organizationService.getOrgaById(u.getOrgaId());
    		userVo.setOrga(orga);
    		userVos.add(userVo);
    	}
    	respVo.setResult(userVos);
    	return respVo;
    }
    
    /**
     * 得到备用审核人
     * @param name
     * @return
     */
    
    @RequestMapping("/listSpareAuditUsers.do")
    @ResponseBody
    public RespVo listSpareAuditUsers(String name) {
    	// Same "%name%" wrapping as findByStatus; any failure returns code -1 with a fixed message
    	// and logs only the exception message.
    	RespVo respVo=new RespVo();
    	try {
    		if(name!=null)
        		name="%"+name+"%";
        	List<User> listSpareAuditUsers = userService.listSpareAuditUsers(name);
        	respVo.setResult(listSpareAuditUsers);
        	respVo.setCode(0);
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage("获取备用审核人失败");
			LOGGER.error(e.getMessage());
		}
    	return respVo;
    }
    
    
    @RequestMapping("/findByStatusAndName")
    @ResponseBody
    public RespVo findByStatusAndName(String name, HttpServletRequest request) {
    	// Status is fixed to 1, so only the name filter comes from the request.
    	RespVo respVo=new RespVo();
    	Map<String, Object> map=new HashMap<String, Object>();
    	map.put("status", 1);
    	if(name!=null)
    		name="%"+name+"%";
    	map.put("name", name);
    	List<User> list=userService.findByStatus(map);
    	List<UserEntityVo> volist=new ArrayList<UserEntityVo>();
    	for(User u: list){
    		UserEntityVo userVo=new UserEntityVo();
    		// Spring's BeanUtils.copyProperties copies matching readable properties from User into
    		// UserEntityVo; only the organisation name is added from a separate lookup.
    		BeanUtils.copyProperties(u, userVo);
    		Orga orga= organizationService.getOrgaById(u.getOrgaId());
    		userVo.setOrgaName(orga.getOrgaName());
    		volist.add(userVo);
    	}
    	respVo.setResult(volist);
    	return respVo;
    }
    
    /**
     * 根据组织机构id,和状态加载用户
     * @param id
     * @param status
     * @param request
     * @return
     */
    @RequestMapping("/load/loadUsersByOrgaIdAndStatus/{id}")
    @ResponseBody
    public RespVo loadOrganizationUsers4Status(@PathVariable String id,Integer status, HttpServletRequest request) {
    	// An empty id returns code -1 without throwing, while an out-of-scope organisation throws
    	// RoxException; both paths happen before any user is loaded.
    	RespVo respVo=new RespVo();
    	if(StringUtils.isEmpty(id)){
    		respVo.setCode(-1);
        	respVo.setMessage("请选择机构");
    	}else
        // 加载机构用户
    	{
    		if (!authorityService.checkAuthorityOrgaId(getCurrentUser(request),
    				RoxBeanUtil.getId(id))) {
    			throw new RoxException("非法越权");
    		}
    		// The id is passed to the service as the original string, and status may be null if
    		// the request omits it.
    		List<User> list = userService.loadUsersByOrgaIdAndStatus(getCurrentUser(request),id, status);
    		respVo.setResult(list);
    	}
    	return respVo;
    }
    
    
    /**
     * 加载机构用户
     * @param id
     * @param request
     * @return
     */
    @RequestMapping("/load/organization/{id}")
    @ResponseBody
    public RespVo loadOrganizationUsers(@PathVariable String id, HttpServletRequest request) {
    	// Unlike loadOrganizationUsers4Status, no organisation scope check is made here; the
    	// current user is handed to the service with the converted id.
    	RespVo respVo=new RespVo();
        // 加载机构用户
        respVo.setResult(userService.getUsersByOrgaId(getCurrentUser(request),RoxBeanUtil.getId(id)));
        return respVo;
    }
    
    
    @RequestMapping("/load/organization/all/{id}")
    @ResponseBody
    public RespVo loadOrganizationUsersALL(@PathVariable String id, HttpServletRequest request) {
    	// Same inputs as loadOrganizationUsers but calls the service's "all users" variant.
    	RespVo respVo=new RespVo();
        // 加载机构全部用户
    	List<User> listUser = userService.getUsersByOrgaIdAll(getCurrentUser(request),RoxBeanUtil.getId(id));
        respVo.setResult(listUser);
        return respVo;
    }
   

    /**
     * 生成机构树，可含用户
     * @param ztreeBo
     * @param flag
     * @return
     */
    @RequestMapping("/json/{flag}")
    @ResponseBody
    public List<ZTreeNode> jsonTreeAll(ZTreeBo ztreeBo, @PathVariable Integer flag) {
    	// The flag only toggles user nodes; any other value leaves the includeUser bound from the
    	// request, and listZTreeAll receives no current user.
    	if(flag == Constants.TREE_FLAG_ORGA){
    		ztreeBo.setIncludeUser(false);
    	}else if(flag == Constants.TREE_FLAG_ORGA_AND_USER){
    		ztreeBo.setIncludeUser(true);
    	}
    	return userService.listZTreeAll(ztreeBo);
    }
    
    
    /**
     * 用户管理模糊查询
     * @param userBo
     * @return
     */
    @RequestMapping("/findByName")
    @ResponseBody
    public RespVo findUsersByName(UserBo userBo, HttpServletRequest request){
    	
    	// Same keyword rule as the search action of post, but the lookup goes through
    	// findByNameLike rather than getUserByNameLike.
    	RespVo respVo = new RespVo();
    	CurrentUser currentUser = getCurrentUser(request);
        String keyword = userBo.getName();
        if (StringUtils.isEmpty(keyword)) {
            throw new RoxException("请输入关键字");
        }
        List<User> users = userService.findByNameLike(currentUser, keyword);
        respVo.setResult(users);
    	return respVo;
    }
}
