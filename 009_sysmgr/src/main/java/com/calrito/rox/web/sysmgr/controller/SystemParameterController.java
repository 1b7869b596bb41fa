/*
 * Serves the system-parameter page under /system/parameter. The index page gets LOOK and SETTING
 * permission flags, and /search returns every stored parameter. /updateParameter saves one group
 * of settings, chosen by the bo's type. Saving requires the setting authority and must pass bean
 * validation. It then calls the matching ISystemParameterService method and writes a success or
 * failure entry to the operation log.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.SystemParameterBo;
import com.calrito.rox.web.sysmgr.service.ISystemParameterService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/system/parameter")
public class SystemParameterController extends BaseController {

	@Autowired
	private ISystemParameterService systemParameterService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private ICommonAuthorityService authorityService;
	
	@RequestMapping("/index")
	public String indexSystemParameter(HttpServletRequest request,ModelMap modelMap){

		CurrentUser user = getCurrentUser(request);
		
		//基本系统参数配置
		modelMap.put("LOOK", this.authorityService.hasAuthority(user, AuthorityConstant.SYSPARAMETER_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("SETTING", this.authorityService.hasAuthority(user, AuthorityConstant.SYSPARAMETER_SETTING_ID) ? AUTHORITY_YES : AUTHORITY_NO);
				
		return ConfigProperties.getStringValue("/system/parameter/index");
	}
	
	@RequestMapping("/search")
	@ResponseBody
	public RespVo searchParameter(){
		
		RespVo respVo = new RespVo();
		
		// No authority check is made; the full list from query() is returned as the result.
		List<SystemParameter> sysparams = systemParameterService.query();
		
		respVo.setResult(sysparams);
		
		return respVo;
		
	}
	
	/**
	 * Denial returns code -1 while validation errors return code 1, so a client can tell the two
	 * apart; the bo is validated up front but the outcome is read only after the authority check.
	 */
	@RequestMapping("/updateParameter")
	@ResponseBody
	public RespVo modifyParameter(SystemParameterBo bo,BindingResult result,HttpServletRequest request){
		
		HttpSession session = request.getSession(); 
		// The user is read straight from the session attribute currentUser, not through
		// getCurrentUser as the index handler does.
		CurrentUser user = (CurrentUser) session.getAttribute("currentUser");
		
		BeanValidation<SystemParameterBo> validationResult = new BeanValidation<>(bo);
		
		RespVo respVo = new RespVo();
		
		if(!this.authorityService.hasAuthority(user, AuthorityConstant.SYSPARAMETER_SETTING_ID)){
			respVo.setCode(-1);
			respVo.setMessage("没有系统参数设置权限");
			return respVo;
		}
		
		if(validationResult.hasError()){
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}
		
		// Type selects the group to save: basic configuration, offline alert settings, or anything
		// else, which returns code -1 without touching storage or the log.
		if(bo.getType() == SystemParameterConstant.TYPE_BASICPARAMETERCONFIGURATION){
			try {
				
				systemParameterService.modifyParameterConf(bo);
				// setSessionTime runs only for the basic type and only after modifyParameterConf
				// returns; if it throws, the same catch logs the save as failed.
				systemParameterService.setSessionTime(request);
				
				respVo.setCode(0);
				respVo.setMessage("基本系统参数保存成功");
				
				// The login name is passed twice, but the template reads only {0} and {2}, so the
				// entry shows the user and the outcome.
				Object[] args = new Object[] { user.getUser().getLoginName(), user.getUser().getLoginName(), "成功"};
				operateLogService.saveOperateLog("系统管理",
						"系统参数配置", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户基本系统配置[{2}]", args);
				
			} catch (Exception e) {
				respVo.setCode(-1);
				respVo.setMessage("基本系统参数保存失败");
				
				Object[] args = new Object[] { user.getUser().getLoginName(), user.getUser().getLoginName(), "失败"};
				operateLogService.saveOperateLog("系统管理",
						"系统参数配置", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户基本系统配置[{2}]", args);
				
				// The failure entry is written first, then the service's message is rethrown as a
				// RoxException.
				throw new RoxException(e.getMessage());
			}
		}else if(bo.getType() == SystemParameterConstant.TYPE_OFFLINEALERTSETTINGS){
			try {
				
				// Offline alert settings are saved by modifyRemind, without the setSessionTime
				// step the basic branch performs.
				systemParameterService.modifyRemind(bo);
				respVo.setCode(0);
				respVo.setMessage("离线提醒参数保存成功");
				
				Object[] args = new Object[] { user.getUser().getLoginName(), user.getUser().getLoginName(), "成功"};
				operateLogService.saveOperateLog("系统管理",
						"系统参数配置", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户离线提醒设置[{2}]", args);
			} catch (Exception e) {
				respVo.setCode(-1);
				respVo.setMessage("离线提醒参数保存失败");
				
				Object[] args = new Object[] { user.getUser().getLoginName(), user.getUser().getLoginName(), "失败"};
				operateLogService.saveOperateLog("系统管理",
						"系统参数配置", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户离线提醒设置[{2}]", args);
				
				throw new RoxException(e.getMessage());
			}
		}else{
			respVo.setCode(-1);
			respVo.setMessage("操作类型有误，请和管理人员说明");
		}
		
		return respVo;
		
	}
	
}
