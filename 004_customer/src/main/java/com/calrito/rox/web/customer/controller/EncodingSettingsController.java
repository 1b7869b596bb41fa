/*
 * Manages encoding settings. index renders the page with four permission flags. A single post
 * handler dispatches on the action path segment to page, detail, add, update or delete. Each
 * action first checks the matching authority for the current user and returns code 1 with a
 * message if it is missing. Add and update then run BeanValidation. Add, update and delete write
 * an operation log entry for success or failure, then rethrow any failure as RoxException. Any
 * other ActionEnum value falls through and returns an empty RespVo.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EncodingSettings;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.customer.model.bo.EncodingSettingsBo;
import com.calrito.rox.web.customer.model.vo.EncodingSettingsVo;
import com.calrito.rox.web.customer.service.IEncodingSettingsService;
import com.calrito.rox.web.log.service.IOperateLogService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 编码设置
 * 
 *
 */
@Controller
@RequestMapping("/encodingSettings")
public class EncodingSettingsController extends BaseController {
	/**
	 * 权限服务
	 */
	@Autowired
	private ICommonAuthorityService authorityService;
	/**
	 * 编码服务
	 */
	@Autowired
	private IEncodingSettingsService encodingSettingsService;
	@Autowired
	private IOperateLogService operateLogService;

	/**
	 * 编码设置首页
	 * 
	 * @param modelMap
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(ModelMap modelMap, HttpServletRequest request) {
		CurrentUser user = this.getCurrentUser(request);
		// Each flag is AUTHORITY_YES or AUTHORITY_NO, and the page uses them to show or hide its
		// look, add, modify and remove controls. The page is still served when all four flags are
		// NO.
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		return ConfigProperties.getStringValue("/encodingSettings/index");
	}

	/**
	 * 编码设置请求
	 * 
	 * @param bo
	 * @param action
	 *          页面请求操作
	 * @param request
	 * @return
	 */
	@RequestMapping("/{action}")
	@ResponseBody
	public RespVo post(EncodingSettingsBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// page and detail share the look authority, so this one check covers both before the
		// branches below.
		if ((action == ActionEnum.page || action == ActionEnum.detail) && !authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_LOOK_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有查看编码权限");
			return respVo;
		}
		if (action == ActionEnum.page) {
			PagerVo<EncodingSettingsVo> pagerVo = encodingSettingsService.queryByPage(bo);
			respVo.setResult(pagerVo);
		} else if (action == ActionEnum.detail) {
			// detail reads only the first id in the list.
			EncodingSettings encodingSettings = encodingSettingsService.find(bo.getId().get(0));
			respVo.setResult(encodingSettings);
		} else if (action == ActionEnum.add) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增编码权限");
				return respVo;
			}
			// Validation comes after the authority check, so a user without add rights gets the
			// permission message even when the bo is invalid.
			BeanValidation<EncodingSettingsBo> validationResult = new BeanValidation<EncodingSettingsBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try {
				encodingSettingsService.save(user, bo);
				// The log entry is written only after save returns. Both add entries pass
				// operation type 0, and the template fills in the login name, the code and the
				// outcome.
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增编码[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),bo.getCode(),"成功"});
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增编码[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),bo.getCode(),"失败"});
				// The failure is logged first and then rethrown as RoxException with the original
				// message, so the caller gets an error and no RespVo.
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.update) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改编码权限");
				return respVo;
			}
			BeanValidation<EncodingSettingsBo> validationResult = new BeanValidation<EncodingSettingsBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try {
				// Update follows the add pattern, and both of its log entries pass operation type
				// 1.
				encodingSettingsService.update(user, bo);
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改编码[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),bo.getCode(),"成功"});
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改编码[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),bo.getCode(),"失败"});
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.delete) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.ENCODINGSETTINGS_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有删除编码权限");
				return respVo;
			}
			// A missing or empty id list is rejected here, because the find below needs at least
			// one id.
			if (bo.getId() == null || bo.getId().isEmpty()) {
				throw new RoxException("请选择需要删除的编码");
			}
			String template = "[{0}]用户删除编码[{1}],删除[{2}]";
			int opId = 2;
			// The single-delete log names the code of the setting behind the first id, which is
			// looked up before the delete call.
			EncodingSettings encodingSettings = encodingSettingsService.find(bo.getId().get(0)); 
			Object[] objs1 = new Object[]{user.getUser().getLoginName(),encodingSettings.getCode(),"成功"};
			Object[] objs2 = new Object[]{user.getUser().getLoginName(),encodingSettings.getCode(),"失败"};
			// With more than one id, the entry switches to the batch template and operation type 7
			// and logs the count instead of a code. For example, deleting ids 4, 9 and 12 logs 3.
			if (bo.getId().size() > 1) {
				template = "[{0}]用户批量删除[{1}]条编码,删除[{2}]";
				opId = 7;
				objs1 = new Object[]{user.getUser().getLoginName(),bo.getId().size(),"成功"};
				objs2 = new Object[]{user.getUser().getLoginName(),bo.getId().size(),"失败"};
			}
			try {
				// Every id goes to delete in one call, and the success entry is written only after
				// that call returns.
				encodingSettingsService.delete(bo.getId());
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1);
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "互动管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2);
				throw new RoxException(e.getMessage());
			}
		} 
		// Only a successful page, detail, add, update or delete reaches this line, and add, update
		// and delete leave the result empty.
		return respVo;
	}
}
