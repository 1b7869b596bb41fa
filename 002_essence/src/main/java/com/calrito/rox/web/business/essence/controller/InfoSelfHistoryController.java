/*
 * Serves the owned-information history page and a single action endpoint for it. index fills the
 * model with look, modify and remove authority flags for three areas, plus the user id and send
 * channel. The path segment picks one of four actions: paging with a date-range check, detail
 * lookup, validated update, or delete. Update and delete are allowed only for the creator or a
 * user for whom isLookSuper is true, and both record success or failure in the operate log. export
 * runs the same paged query with the same date check.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.SelfInfoBo;
import com.calrito.rox.web.business.essence.model.vo.SelfInfoVo;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/info/edit/history")
public class InfoSelfHistoryController extends BaseController {
	@Autowired
	private IInfoEditSelfService infoEditSelfService;
	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
    private IOperateLogService operateLogService;

	@RequestMapping(value = "/custom", method = RequestMethod.GET)
	public String custom(HttpServletRequest request, ModelMap modelMap) {

		// Returns the customer-detail view name from configuration, even though this controller's
		// base path is the history one.
		return ConfigProperties.getStringValue("/customerDetail/index");
	}

	/**
	 * 
	 * @Name: index
	 * @Description: 进入自有资讯首页
	 * 
	 * @param request
	 * @return String
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(HttpServletRequest request, ModelMap modelMap) {
		// Each flag below is AUTHORITY_YES or AUTHORITY_NO, decided by a single authority id.
		CurrentUser user = getCurrentUser(request);
		// 权限
		modelMap.put("LOOK_INFOEDITSELF",
				authorityService.hasAuthority(user, AuthorityConstant.INFOEDITSELF_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_INFOEDITSELF",
				authorityService.hasAuthority(user, AuthorityConstant.INFOEDITSELF_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_INFOEDITSELF",
				authorityService.hasAuthority(user, AuthorityConstant.INFOEDITSELF_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);


		modelMap.put("LOOK_INFOSELFWRITE",
				authorityService.hasAuthority(user, AuthorityConstant.INFOSELFWRITE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_INFOSELFWRITE",
				authorityService.hasAuthority(user, AuthorityConstant.INFOSELFWRITE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_INFOSELFWRITE",
				authorityService.hasAuthority(user, AuthorityConstant.INFOSELFWRITE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		
		
		modelMap.put("LOOK_INFOFILE",
				authorityService.hasAuthority(user, AuthorityConstant.INFOFILE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_INFOFILE",
				authorityService.hasAuthority(user, AuthorityConstant.INFOFILE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("USER_ID", user.getUser().getId());
		//发送渠道
        modelMap.put("sendChannel", user.getUser().getSendChannel());
		return ConfigProperties.getStringValue("/info/edit/history/index");
	}

	@RequestMapping(value = "/{action}")
	@ResponseBody
	public RespVo post(SelfInfoBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (action == ActionEnum.page) {
			Date startDate = bo.getStartTime();
			Date endDate = bo.getEndTime();
	        // The range is checked only when at least one bound is given, and a missing bound
	        // counts as now. For example, a start of tomorrow with no end compares against now and
	        // is rejected with code 1.
	        if (null != startDate || null != endDate) {
	        	startDate = (startDate != null) ?startDate :new Date();
	        	endDate = (endDate != null) ?endDate :new Date();
	        	if (true == endDate.before(startDate)) {
	        		//结束时间早于开始时间
	        		respVo.setCode(1);
	        		respVo.setMessage("开始时间不能大于结束时间");
					return respVo; 
	        	}
	        }
			
			// bo is passed unchanged, so the "now" substituted for a missing bound only affects
			// the check, not the query.
			PagerVo<SelfInfoVo> pagerVo = infoEditSelfService.listHistory(user, bo);
			respVo.setResult(pagerVo);
		}else if (action == ActionEnum.detail) {
			// The detail action returns the entity found for bo's id as the result.
			EditInfoSelf editInfoSelf = infoEditSelfService.find(bo.getId());
			respVo.setResult(editInfoSelf);
		}else if (action == ActionEnum.update) {
			BeanValidation<SelfInfoBo> validationResult = new BeanValidation<SelfInfoBo >(bo);
            // Validation errors return code 1, with the error message as the message and all
            // errors as the result.
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            EditInfoSelf old = infoEditSelfService.find(bo.getId());
            // If the stored item exists, only its creator or a user passing isLookSuper may update
            // it. When old is null, the update goes ahead.
            if (old != null && !user.getUser().getId().equals(old.getCreateUserId()) && !infoEditSelfService.isLookSuper(user)) {
                respVo.setCode(1);
                respVo.setMessage("越权操作，被拒绝");
                return respVo;
            }
            try {
				EditInfoSelf editInfoSelf = new EditInfoSelf();
				// Matching properties are copied from bo onto a fresh entity, so fields that bo
				// lacks stay at their initial values on the entity passed to update.
				BeanUtils.copyProperties(bo, editInfoSelf);
				infoEditSelfService.update(editInfoSelf);
				operateLogService.saveOperateLog("资讯编辑", "自有历史资讯",  
		                user.getUser().getLoginName(), request.getRemoteAddr(), 1,"[{0}]用户修改自有历史资讯[{1}]，修改[{2}]",  user.getUser().getLoginName(),bo.getTitle(),  "成功");
            } catch (Exception e) {
            	operateLogService.saveOperateLog("资讯编辑", "自有历史资讯",   
		                user.getUser().getLoginName(), request.getRemoteAddr(), 1,"[{0}]用户修改自有历史资讯[{1}]，修改[{2}]",  user.getUser().getLoginName(),bo.getTitle(),  "失败");
            	// The failure is logged as 失败, then rethrown as a RoxException carrying only the
            	// message.
            	throw new RoxException(e.getMessage());
            }    
		}else if (action == ActionEnum.delete) {      
			String template = "[{0}]用户删除自有历史资讯[{1}]，删除[{2}]";  
			int opId = 2;
			EditInfoSelf editInfoSelf = infoEditSelfService.find(bo.getId());
			// The same creator-or-isLookSuper rule as update applies, using the item read just
			// above.
			if (!user.getUser().getId().equals(editInfoSelf.getCreateUserId()) && !infoEditSelfService.isLookSuper(user)) {
				respVo.setCode(1);
				respVo.setMessage("越权操作，被拒绝");
				return respVo;
			}
			// Both argument arrays are built before the delete, using the content when the title
			// is null, so the catch block can log without reading the item again.
			Object[] objs1 =new Object[]{user.getUser().getLoginName(), (editInfoSelf.getTitle()==null)?editInfoSelf.getContent():editInfoSelf.getTitle(), "成功"};
			Object[] objs2 =new Object[]{user.getUser().getLoginName(), (editInfoSelf.getTitle()==null)?editInfoSelf.getContent():editInfoSelf.getTitle(), "失败"};
			
			try {
				// The delete runs first, so success is logged only after it returns, and an
				// exception is logged as a failure instead.
				infoEditSelfService.deleteByLogic(bo.getId());
            	operateLogService.saveOperateLog("资讯编辑", "自有历史资讯", user.getUser().getLoginName(),
                    	request.getRemoteAddr(), opId, template, objs1);
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯编辑", "自有历史资讯", user.getUser().getLoginName(),
						request.getRemoteAddr(), opId, template, objs2);
				throw new RoxException(e.getMessage());
			}
		}
		return respVo;
	}

	/**
	 * 
	 * @Name: export
	 * @Description: 按条件查询自有历史资讯用于导出
	 * @param bo
	 * @param request
	 * @param response
	 * @return RespVo
	 */
	@RequestMapping("/export")
	@ResponseBody
	public RespVo export(SelfInfoBo bo, HttpServletRequest request, HttpServletResponse response) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// This uses the same rule as the page action: the range is checked only when at least one
		// bound is given, with a missing bound taken as now.
		Date startDate = bo.getStartTime();
		Date endDate = bo.getEndTime();
        if (null != startDate || null != endDate) {
        	startDate = (startDate != null) ?startDate :new Date();
        	endDate = (endDate != null) ? endDate :new Date();
        	if (true == endDate.before(startDate)) {
        		//结束时间早于开始时间
        		respVo.setCode(1);
        		respVo.setMessage("开始时间不能大于结束时间");
				return respVo; 
        	}
        }

		// The same paged listHistory query as the page action is returned in the body.
		PagerVo<SelfInfoVo> pagerVo = infoEditSelfService.listHistory(user, bo);
		respVo.setResult(pagerVo);
		return respVo;
	}

}
