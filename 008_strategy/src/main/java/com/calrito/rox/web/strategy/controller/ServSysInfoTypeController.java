/*
 * Serves the information-type management screen and its JSON actions. The index handler evaluates
 * sixteen permission checks, spread over four groups of rights, and puts the flags into the view
 * model. The post handler picks a branch by the action code in the path. Add and update check the
 * user's right, validate the bean and reject a duplicate name before writing. Delete parses a
 * comma-separated id list and refuses if any id is still referenced by a second-level type. Every
 * add, update or delete attempt that reaches the service call writes an operate-log entry marked
 * success or failure, with the user's login name and remote address.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.ServSysInfoTypeBo;
import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeVo;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;
import com.calrito.rox.web.strategy.service.IServSysInfoTypeService;
import com.calrito.rox.web.strategy.service.ITServSysInfoTypeSeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 信息类型管理
 */
@Controller
@RequestMapping("/servSysInfoType")
public class ServSysInfoTypeController extends BaseController {

	@Autowired
	private IServSysInfoTypeService servSysInfoTypeService;
	/**
	 * Used only to look up second-level types that point at an information type, before closing it
	 * on update or deleting it.
	 */
	@Autowired
	private ITServSysInfoTypeSeService itServSysInfoTypeSeService;
	/**
	 * Backs every permission decision here: the index flags and the guard at the top of each write
	 * branch.
	 */
	@Autowired
	private ICommonAuthorityService authorityService;
	/**
	 * Receives one entry per attempted write after the service call, whether it succeeded or
	 * threw.
	 */
	@Autowired
	private IOperateLogService operateLogService;


	/**
	 * Renders the page shell only and loads no data. Each flag is AUTHORITY_YES or AUTHORITY_NO
	 * depending on whether the user holds that right, so the view can show or hide the matching
	 * controls.
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexServSysInfoType(ModelMap modelMap, HttpServletRequest request) {

        // 信息类型 权限判断
        CurrentUser user = this.getCurrentUser(request);
        modelMap.put("LOOK_TYPE",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_TYPE",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_TYPE",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_TYPE",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // 二级信息类型 权限判断
        modelMap.put("LOOK_TYPE2",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_TYPE2",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_TYPE2",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_TYPE2",
                this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // 发送策略预案 权限判断
        modelMap.put("LOOK_PLAN",
                this.authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_PLAN",
                this.authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_PLAN",
                this.authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_PLAN",
                this.authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // 移动运营商管理 权限判断
        modelMap.put("LOOK_MC",
                this.authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_MC",
                this.authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_MC",
                this.authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_MC",
                this.authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);

		// The view name is read from configuration under the request path, not hard-coded.
		return ConfigProperties.getStringValue("/servSysInfoType/index");
	}

	/**
	 * An action code that matches no branch falls through and returns a RespVo that nothing in
	 * this method has filled in.
	 */
	@RequestMapping("/post/{action}")
	@ResponseBody
	public RespVo post(ServSysInfoTypeBo bo, String id, @PathVariable Integer action, HttpServletRequest request) {

		RespVo respVo = new RespVo();
		//权限判断
		CurrentUser user = this.getCurrentUser(request);
		
		if (action == ControllerActionConstant.ACTION_ADD) {
			
			// A missing right returns code 1 with a message instead of throwing, so the client
			// gets a normal response body.
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增信息类型权限");
				return respVo;
			}

			// On validation failure the message carries one error and the result carries the full
			// error list.
			BeanValidation<ServSysInfoTypeBo> validationResult = new BeanValidation<>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// 校验其名称是否可用
			if (!this.servSysInfoTypeService.validateTypeName(bo.getInfoTypeName(), bo.getId())) {
				respVo.setCode(1);
				respVo.setMessage("信息类型名称重复");
				return respVo;
			}

			// Success and failure both log with operation code 0 and differ only in the last
			// argument. A failure is then rethrown as a RoxException that carries only the
			// original message.
			try {
				servSysInfoTypeService.insertServSysInfoType(bo);
				Object[] args = new Object[] { user.getUser().getLoginName(), bo.getInfoTypeName(), "成功" };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, "[{0}]用户新增信息类型[{1}],新增[{2}]", args);
			} catch (Exception e) {
				Object[] args = new Object[] { user.getUser().getLoginName(), bo.getInfoTypeName(), "失败" };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, "[{0}]用户新增信息类型[{1}],新增[{2}]", args);
				throw new RoxException(e.getMessage());
			}

		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改信息类型权限");
				return respVo;
			}
			
			// Update runs the same right, validation and name checks as add, against the update
			// right.
			BeanValidation<ServSysInfoTypeBo> validationResult = new BeanValidation<>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// 校验其名称是否可用
			if (!this.servSysInfoTypeService.validateTypeName(bo.getInfoTypeName(), bo.getId())) {
				respVo.setCode(1);
				respVo.setMessage("信息类型名称重复");
				return respVo;
			}
			//如果信息状态为关闭需要判断是否有被二级信息类型引用
			if(bo.getStatus().intValue()==Constants.AVAILABLE_FALSE.intValue()){
				Map<String, Object> smap=new HashMap<String, Object>();
				smap.put("id", bo.getId());
				List<TServSysInfoTypeSe> seList=this.itServSysInfoTypeSeService.findInfoTypeByOneId3(smap);
				if(seList!=null && seList.size()>0){
					for(TServSysInfoTypeSe servSysInfoTypeSe:seList ){
						if(servSysInfoTypeSe.getStatus().shortValue()==Constants.AVAILABLE_TRUE.shortValue()){
							throw new RoxException("要修改的信息类型中,有被二级信息类型引用，不能关闭状态！");
						}
					}
				}
			}
			
			// Logged with operation code 1. As with add, a failure is logged first and then
			// rethrown.
			try {
				servSysInfoTypeService.updateServSysInfoType(bo);
				Object[] args = new Object[] { user.getUser().getLoginName(), bo.getInfoTypeName(), "成功" };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改信息类型[{1}],修改[{2}]", args);
			} catch (Exception e) {
				Object[] args = new Object[] { user.getUser().getLoginName(), bo.getInfoTypeName(), "失败" };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改信息类型[{1}],修改[{2}]", args);
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_DELETE) {
			
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPE_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有删除信息类型权限");
				return respVo;
			}
			
			// The right is checked here because delete() does not check it. The raw id string, not
			// the bean, is passed on.
			return delete(id, request);
		} else if (action == ControllerActionConstant.ACTION_PAGE) {
			// Page and detail read the query values from the same bound bean and put the service
			// result straight into the response.
			PagerVo<ServSysInfoType> servSysInfoTypes = servSysInfoTypeService.queryByPage(bo);
			respVo.setResult(servSysInfoTypes);
		} else if (action == ControllerActionConstant.ACTION_DETAIL) {
			ServSysInfoType servSysInfoType = servSysInfoTypeService.queryById(bo);
			respVo.setResult(servSysInfoType);
		}
		return respVo;
	}
	/**
	 * 删除
	 */
	private RespVo delete(String id, HttpServletRequest request){
		RespVo vo=new RespVo();
		CurrentUser user = getCurrentUser(request);
				
		// An empty or null id string is rejected with code 1 before any parsing.
		if(StringUtils.isEmpty(id)){
			vo.setCode(1);
			vo.setMessage("参数值ID不能为空");
			return vo;
		}
		
		Map<String,Object> map=new HashMap<String, Object>();
		// A string made only of commas, such as ",", splits into an empty array, so it skips the
		// block and reaches the fallback at the end.
		String[] idArr=id.split(",");
		List<Long> idList=null;
		if(idArr!=null && idArr.length>0){
			idList=new ArrayList<Long>();
			for(String d:idArr){
				// A part that is not a number, such as the empty middle part of "3,,5", makes
				// Long.parseLong throw NumberFormatException. It is not caught here.
				idList.add(Long.parseLong(d.trim()));
			}
			map.put("ids", idList);
			//根据ID找到信息类型
			String messageStr="失败",idstr="";
			// For a single id the type name is fetched for the log text, and an id with no record
			// stops with code -1. For several ids only the count goes into the log, for example
			// ids 3,5 give "2" together with the batch template.
			if(idList.size()==1){
				ServSysInfoTypeBo bo=new ServSysInfoTypeBo();
				bo.setId(idList.get(0));
				ServSysInfoType dbVo=servSysInfoTypeService.queryById(bo);
				if(dbVo==null){
					vo.setCode(-1);
					vo.setMessage("找不到该记录！");
					return vo;
				}
				idstr=dbVo.getInfoTypeName();
			}
			else{
				idstr=idList.size()+"";
			}
			String operateStr="";
			operateStr=idList.size()>1?"[{0}]用户批量删除[{1}]张信息类型,删除[{2}]":"[{0}]用户删除信息类型[{1}],删除[{2}]";
			
			//先判断能否删除
			List<TServSysInfoTypeSeVo> seList=null;
			Map<String, Object> smap=null;
			// Every id is checked before anything is deleted, and the first referenced id aborts
			// the whole request. Any reference blocks deletion here, whatever its status, which is
			// stricter than the closing check on update.
			for(long did:idList){
				smap=new HashMap<String, Object>();
				smap.put("id", did);
				seList=this.itServSysInfoTypeSeService.findInfoTypeByOneId2(smap);
				if(seList!=null && seList.size()>0){
					vo.setCode(-1);
					vo.setMessage("要删除的信息类型中,有被二级信息类型引用，不能删除！");
					return vo;
				}
			}
		
			//删除		
			try{
				// The service receives the whole id list under the "ids" key in one call.
				this.servSysInfoTypeService.delete(map);
				
				// Success returns code 0 and is logged with operation code 2, using the single or
				// batch template chosen above.
				vo.setCode(0);
				messageStr="成功";
				vo.setMessage(messageStr);
				Object[] args = new Object[] { user.getUser().getLoginName(), idstr, messageStr };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 2, operateStr, args);
				return vo;
			}
			catch(Exception e){
				// A failed delete is logged but not rethrown. The error message is returned with
				// code -1.
				e.printStackTrace();
				// The failure is also written to the operate log as "失败", with the same template
				// and arguments as on success.
				this.logger.error(this.getClass().getName(),e);
				Object[] args = new Object[] { user.getUser().getLoginName(), idstr, "失败" };
				operateLogService.saveOperateLog("应用参数设置", "信息类型", user.getUser().getLoginName(),
						request.getRemoteAddr(), 2, operateStr, args);
				vo.setCode(-1);
				vo.setMessage(e.getMessage());
				return vo;
			}
				
		}
					
		// Reached when the id list came out empty.
		vo.setCode(-1);
		vo.setMessage("请选择要删除的数据");
		return vo;
	}
	

}
