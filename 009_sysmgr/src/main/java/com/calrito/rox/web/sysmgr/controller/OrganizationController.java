/*
 * Serves the organization-management pages and JSON endpoints: the index view with permission
 * flags, add or update, delete, detail loading, tree listings and fuzzy lookup by name. Every
 * write endpoint and the detail load first check a specific authority and then check that the
 * target organization, and any parent given, lies within the organizations the current user
 * manages. A failed check throws RoxException. Add, update and delete each write an operate-log
 * entry for both success and failure. On failure they rethrow as RoxException carrying only the
 * original message.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.OrganizationBo;
import com.calrito.rox.web.sysmgr.model.vo.OrgaVo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IOrganizationService;
import com.calrito.rox.web.sysmgr.service.IUserService;
import com.calrito.rox.web.sysmgr.util.SysmgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/organization")
@SuppressWarnings("rawtypes")
public class OrganizationController extends BaseController {
	@Autowired
	private IOrganizationService organizationService;
	@Autowired
	private IUserService userService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private  IAuthorityService authService;
	@Autowired
	private IAuthorityService authorityService;
	
	
	 /**
     * 访问首页 
     * 
     * @param modelMap
     * @return
     */
    @RequestMapping(value = "/index")
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
    	// Each of the four flags is AUTHORITY_YES or AUTHORITY_NO, so the page can show or hide
    	// the look, add, modify and remove actions. The view name itself is read from
    	// configuration under the key "/organization/index".
    	CurrentUser user = getCurrentUser(request);
		//查看
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.ORGA_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		//新增
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.ORGA_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		//修改
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.ORGA_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		//删除
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.ORGA_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
    	
        return ConfigProperties.getStringValue("/organization/index");
    }

    /**
     * 新增编辑
     * 
     * @param organizationBo
     * @param result
     * @return
     */
    @SuppressWarnings({ "unchecked", "unused" })
    @RequestMapping(value = "/upsert")
    @ResponseBody
    public RespVo post(OrganizationBo organizationBo, BindingResult result, HttpServletRequest request) {
    	HttpSession session = request.getSession();
    	// Here the user comes straight from the "currentUser" session attribute, whereas the other
    	// endpoints go through getCurrentUser.
    	CurrentUser user = (CurrentUser) session.getAttribute("currentUser");
        BeanValidation<OrganizationBo> validationResult = new BeanValidation<OrganizationBo>(organizationBo);
        RespVo respVo = new RespVo();

        // 判断是否有参数校验异常
        if (validationResult.hasError()) {
            // 有错误直接返回错误信息
            respVo.setCode(1);
            // Validation failures are returned as code 1 with the first error as the message and
            // all errors as the result, instead of being thrown like the permission failures
            // below.
            respVo.setMessage(validationResult.getError());
            respVo.setResult(validationResult.getAllErrors());
            return respVo;
        }
	    String organizationBoId = organizationBo.getId();
	    
	    // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.5, and an
	    // empty string becomes 0.
	    String curbudgetMoney = organizationBo.getBudgetMoney().replaceAll(",", "");
	    Double budgetMonry = StringUtils.isEmpty(curbudgetMoney) ? 0 : Double.parseDouble(curbudgetMoney.trim());
	    // An empty id means a new organization. Any other id means an update of that organization.
	    if (StringUtils.isEmpty(organizationBoId)) {
	    	//判断是否有 新增机构权限
	    	if(!authService.hasAuthority((CurrentUser)session.getAttribute("currentUser"), AuthorityConstant.ORGA_ADD_ID))
	    		throw new  RoxException("您没有新增机构权限");
	    	/*校验上级机构只能在管理机构内，否则属于非法越权*/
	    	if(StringUtils.isNotEmpty(organizationBo.getParentOrgaId())
	    			&& !authorityService.checkAuthorityOrgaId(user,RoxBeanUtil.getId(organizationBo.getParentOrgaId()))){
	    		throw new RoxException("非法越权");
	    	}
	        try {
		        organizationService.add(organizationBo);
		        // The new record is looked up again by its organization code, so the response
		        // carries the stored entity rather than the submitted form.
		        Orga orga = organizationService.findByOrgaCode(organizationBo.getOrgaCode());
		        respVo.setCode(0);
		        respVo.setMessage("新增成功");
		        respVo.setResult(orga);
		        Object[] operate = new Object[] { user.getUser().getLoginName(), organizationBo.getOrgaName(),"成功" };
				// The number passed to the operate log is 0 for add, 1 for update and 2 for delete
				// throughout these controllers. The three operate values fill the {0}, {1} and {2}
				// slots of the message pattern.
				operateLogService.saveOperateLog("系统管理", "机构管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增机构[{1}],新增[{2}]", operate);
	        }catch (Exception ex) {
	        	Object[] operate = new Object[] { user.getUser().getLoginName(), organizationBo.getOrgaName(),"失败" };
				operateLogService.saveOperateLog("系统管理", "机构管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增机构[{1}],新增[{2}]", operate);
	        	throw new RoxException(ex.getMessage());
			}
		}else {
			//判断是否有 修改机构权限
			if (!authService.hasAuthority((CurrentUser) session.getAttribute("currentUser"),
					AuthorityConstant.ORGA_UPDATE_ID))
				throw new RoxException("您没有编辑机构权限");
			
			/*校验机构只能在管理机构内，否则属于非法越权*/
			if(!authorityService.checkAuthorityOrgaId(user,RoxBeanUtil.getId(organizationBoId))){
				throw new RoxException("非法越权");
			}
			
			/*校验上级机构只能在管理机构内，否则属于非法越权*/
			if(StringUtils.isNotEmpty(organizationBo.getParentOrgaId())
					&& !authorityService.checkAuthorityOrgaId(user,RoxBeanUtil.getId(organizationBo.getParentOrgaId()))){
				throw new RoxException("非法越权");
			}
			
	        try {
	        	if(StringUtils.isEmpty(organizationBo.getParentOrgaId())){
	        		// An empty parent is replaced by the prefixed id "ORGA_-1" before the update.
	        		// This is the same "ORGA_" form that loadByOrgaNameLike builds for ids.
	        		organizationBo.setParentOrgaId("ORGA_-1");
	        	}
				organizationService.update(organizationBo);
				Object[] operate = new Object[] { user.getUser().getLoginName(), organizationBo.getOrgaName(),"成功" };
				operateLogService.saveOperateLog("系统管理", "机构管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改机构[{1}],修改[{2}]", operate);
			} catch (Exception e) {
				Object[] operate = new Object[] { user.getUser().getLoginName(), organizationBo.getOrgaName(),"失败" };
				operateLogService.saveOperateLog("系统管理", "机构管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改机构[{1}],修改[{2}]", operate);
				throw new RoxException(e.getMessage());
			}
		}
        // After an update the code is not set explicitly, so the response keeps whatever defaults
        // a new RespVo has.
        return respVo;
    }

    /**
     * 删除
     * 
     * @param id
     * @return
     */
    @SuppressWarnings("rawtypes")
	@RequestMapping(value = "/del")
    @ResponseBody
    public RespVo delOrga(String id, HttpServletRequest request) {
    	User user = getCurrentUser(request).getUser();
    	if (!authService.hasAuthority(getCurrentUser(request), AuthorityConstant.ORGA_DELETE_ID)) 
    		throw new RoxException("您没有删除机构权限");
    	/*校验机构只能在管理机构内，否则属于非法越权*/
		if(!authorityService.checkAuthorityOrgaId(getCurrentUser(request),RoxBeanUtil.getId(id))){
			throw new RoxException("非法越权");
		}
    	Long orgaId = RoxBeanUtil.getId(id);
    	// The organization is loaded before deletion so that its name can still be written to the
    	// log after the record is removed.
    	Orga orga =  organizationService.loadById(orgaId);
		try {
			organizationService.del(orgaId);
			Object[] operate = new Object[] { user.getLoginName(), orga.getOrgaName(),"成功" };
	        operateLogService.saveOperateLog("系统管理", "机构管理", user.getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除机构[{1}],删除[{2}]", operate);
		} catch (Exception e) {
			Object[] operate = new Object[] { user.getLoginName(), orga.getOrgaName(),"失败" };
	        operateLogService.saveOperateLog("系统管理", "机构管理", user.getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除机构[{1}],删除[{2}]", operate);
			throw new RoxException(e.getMessage());
		}
        return new RespVo();
    }

    /**
     * 返回json格式ztree，供页面使用
     * 
     * @param ztreeBo
     * @return
     */
    @RequestMapping(value = "/tree")
    @ResponseBody
    public List<ZTreeNode> jsonTreeOrganization(ZTreeBo ztreeBo, HttpServletRequest request) {
        return userService.listZTreeWithAuthority(ztreeBo,this.getCurrentUser(request));
    }
    
    
    /**
     * 返回json格式ztree，供页面使用
     * 
     * @param ztreeBo
     * @return
     */
    @RequestMapping(value = "/treeByStatus")
    @ResponseBody
    public List<ZTreeNode> jsonTreeOrganizationByStatus(ZTreeBo ztreeBo, HttpServletRequest request) {
        return userService.listZTreeWithAuthorityByStatus(ztreeBo,this.getCurrentUser(request));
    }

    /**
     * 加载机构详情
     * 
     * @param id
     * @return
     */
    @RequestMapping(value = "/load")
    @ResponseBody
    public RespVo jsonLoadOrganization(String id, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        /*校验机构只能在管理机构内，否则属于非法越权*/
		if(!authorityService.checkAuthorityOrgaId(getCurrentUser(request),RoxBeanUtil.getId(id))){
			throw new RoxException("非法越权");
		}
        // With no id, the current user's own organization is returned.
        if (StringUtils.isEmpty(id)) {
        	User user = getCurrentUser(request).getUser();
        	Orga orga = organizationService.loadById(user.getOrgaId());
        	// toOrgaVo is given both the organization and its loaded parent, so the detail view
        	// can show the parent as well.
        	respVo.setResult(SysmgrUtil.toOrgaVo(orga, organizationService.loadById(orga.getParentOrgaId())));
            return respVo;
        }
        Orga orga = organizationService.loadById(RoxBeanUtil.getId(id));
        respVo.setResult(SysmgrUtil.toOrgaVo(orga,organizationService.loadById(orga.getParentOrgaId())));
        return respVo;
    }
    
    
    
    /**
     * 根据机构名称模糊查询
     * @param name
     * @return
     */
    @RequestMapping(value = "/likeOrgaName")
    @ResponseBody
    public RespVo loadByOrgaNameLike(String name, HttpServletRequest request){
    	CurrentUser currentUser = getCurrentUser(request);
        RespVo respVo = new RespVo();
        List<Orga> orgas = organizationService.loadByOrgaNameLike(currentUser, name);
        List<OrgaVo> list = new ArrayList<OrgaVo>();
        for (Orga orga : orgas) {
			OrgaVo o = new OrgaVo();
			// Ids are sent back in prefixed form, so id 42 becomes "ORGA_42". This matches the ids
			// the other endpoints pass through RoxBeanUtil.getId.
			o.setId("ORGA_"+ orga.getId());
			o.setName(orga.getOrgaName());
			list.add(o);
		}
        respVo.setResult(list);
        return respVo;
    }

}
