/*
 * Serves the carrier default-strategy page and its AJAX operations. The GET index handler checks
 * the current user against many authority IDs and puts a YES or NO flag for each into the model,
 * then returns a view name read from configuration. The post handler dispatches on the path action
 * to update, detail or find-all, and each branch first checks a permission, returning code 1 with
 * a message if it is denied. Update writes an operation-log entry on both success and failure.
 * Detail and find-all combine strategy records with available parent-channel lists in the response
 * result.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.CarrDefaChnl;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.CarrDefaChnlBo;
import com.calrito.rox.web.strategy.service.ICarrDefaChnlService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 运营商默认策略
 */
@Controller
@RequestMapping("/carrDefaChnl")
public class CarrDefaChnlController extends BaseController {
	/**
	 * Spring-injected services; the controller keeps no other state, so each request works only
	 * through these services and its own locals.
	 */
	@Autowired
	private ICarrDefaChnlService carrDefaChnlService;
	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private ITParentChnlService tParentChnlService;

	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexCarrDefaChnl(ModelMap modelMap, HttpServletRequest request) {
		// The user is resolved from the request by BaseController, and every flag below is
		// computed for this user.
		CurrentUser user = getCurrentUser(request);

		// Flags cover five strategy groups (organisation user, interface, specific number range,
		// load balance and carrier default), so this one page can show or hide controls for all of
		// them.
		modelMap.put("LOOK_ORGAUSER", authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);//查看运营商通道匹配策略
		modelMap.put("ADD_ORGAUSER", authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);//添加运营商通道匹配策略
		modelMap.put("MODIFY_ORGAUSER", authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//修改运营商通道匹配策略
		modelMap.put("REMOVE_ORGAUSER", authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//删除运营商通道匹配策略

		modelMap.put("LOOK_INTERFACE", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);//查看接口策略
		modelMap.put("ADD_INTERFACE", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);//添加接口策略
		modelMap.put("MODIFY_INTERFACE", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//修改接口策略
		modelMap.put("REMOVE_INTERFACE", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//删除接口策略

		modelMap.put("LOOK_SPEC", authorityService.hasAuthority(user, AuthorityConstant.SPECNUMCHNL_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);//查看特定号段策略
		modelMap.put("ADD_SPEC", authorityService.hasAuthority(user, AuthorityConstant.SPECNUMCHNL_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);//添加特定号段策略
		modelMap.put("MODIFY_SPEC", authorityService.hasAuthority(user, AuthorityConstant.SPECNUMCHNL_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//修改特定号段策略
		modelMap.put("REMOVE_SPEC", authorityService.hasAuthority(user, AuthorityConstant.SPECNUMCHNL_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//删除特定号段策略
		
		modelMap.put("LOOK_LOAD", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);//查看应用服务-负载均衡策略
		modelMap.put("ADD_LOAD", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);//添加应用服务-负载均衡策略
		modelMap.put("MODIFY_LOAD", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//修改应用服务-负载均衡策略
		modelMap.put("REMOVE_LOAD", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//删除应用服务-负载均衡策略
		
		// The carrier default group gets only look and modify flags, which matches the post
		// handler offering update but no add or delete.
		modelMap.put("LOOK_CARR", authorityService.hasAuthority(user, AuthorityConstant.CARRDEFACHNL_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);//查看应用服务-运营商默认策略
		modelMap.put("MODIFY_CARR", authorityService.hasAuthority(user, AuthorityConstant.CARRDEFACHNL_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);//修改应用服务-运营商默认策略
		// The view name comes from a configuration key rather than a literal, so moving the page
		// means changing that property.
		return ConfigProperties.getStringValue("/carrDefaChnl/index");
	}

	/**
	 * No method is given in the mapping, so any HTTP method is accepted; bo is bound from the
	 * request parameters.
	 */
	@RequestMapping(value = "/post/{action}")
	@ResponseBody
	public RespVo post(CarrDefaChnlBo bo, @PathVariable Integer action, HttpServletRequest request) throws Exception {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);

		// An action matching none of the three constants falls through and returns the RespVo just
		// as it was constructed.
		if (action == ControllerActionConstant.ACTION_UPDATE) {
			// The permission is checked before any lookup or write, and code 1 marks the refusal.
			if(!authorityService.hasAuthority(user, AuthorityConstant.CARRDEFACHNL_UPDATE_ID)){
				respVo.setCode(1);
				respVo.setMessage("您没有修改运营商默认策略权限");
				return respVo;
			}
			String carrierMarkName = null;
			// The stored record is loaded before validation and update, so the log names the
			// carrier of the stored record.
			CarrDefaChnl tempCarrDefaChnl = carrDefaChnlService.getCarrDefaChnlById(bo);
			Integer carrierMark = tempCarrDefaChnl.getCarrierMark();
			// Mark 1 gives the first name and 2 the second, and any other non-null value gives the
			// third; a null mark leaves the name null, and null is what the log receives.
			if(null != carrierMark){
				if(carrierMark.intValue()==1){
					carrierMarkName = "中国移动";
				}else if (carrierMark.intValue()==2){
					carrierMarkName = "中国联通";
				}else{
					carrierMarkName = "中国电信";
				}
				
			}

			// On validation errors the method returns code 1 with the first error and the full
			// error list, without updating or logging.
			BeanValidation<CarrDefaChnlBo> validationResult = new BeanValidation<CarrDefaChnlBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// Success and failure are both logged with the same pattern, and only the third
			// argument differs between them.
			try{
				carrDefaChnlService.updateCarrDefaChnl(bo);
				
				Object [] args = new Object[3];
				args[0] = user.getUser().getLoginName();
				args[1] = carrierMarkName;
				args[2] = "成功";
				operateLogService.saveOperateLog("应用服务", "运营商默认策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}]运营商默认策略,修改[{2}]", args);
			}catch (Exception e) {
				Object [] args = new Object[3];
				args[0] = user.getUser().getLoginName();
				args[1] = carrierMarkName;
				args[2] = "失败";
				operateLogService.saveOperateLog("应用服务", "运营商默认策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}]运营商默认策略,修改[{2}]", args);
				// After the failure is logged it is rethrown as RoxException, and only the message
				// string is passed on.
				throw new RoxException(e.getMessage());
			}
			
		} else if (action == ControllerActionConstant.ACTION_DETAIL) {
			if(!authorityService.hasAuthority(user, AuthorityConstant.CARRDEFACHNL_LOOK_ID)){
				respVo.setCode(1);
				respVo.setMessage("您没有查看运营商默认策略权限");
				return respVo;
			}
			// The detail result is a map holding the record and every available parent channel,
			// under the keys varrDefaChnl and tParentChnls.
			CarrDefaChnl varrDefaChnl = carrDefaChnlService.getCarrDefaChnlById(bo);
			List<Map> tParentChnls = tParentChnlService.getChannelArraysByAvailable();
			Map map = new HashMap();
			map.put("tParentChnls", tParentChnls);
			map.put("varrDefaChnl", varrDefaChnl);
			respVo.setResult(map);
		} else if (action == ControllerActionConstant.ACTION_FIND_ALL) {
			if(!authorityService.hasAuthority(user, AuthorityConstant.CARRDEFACHNL_LOOK_ID)){
				respVo.setCode(1);
				respVo.setMessage("您没有查看运营商默认策略权限");
				return respVo;
			}
			Map<String, Object> resultMap = new HashMap<>();
			// All strategy records go under the key data.
			List<CarrDefaChnl> carrDefaChnls = carrDefaChnlService.getCarrDefaChnl();
			resultMap.put("data", carrDefaChnls);
			Map<String, Object> params = new HashMap<>();
			List<Map<String, Object>> moveList = null;
			List<Map<String, Object>> unicomList = null;
			List<Map<String, Object>> telcomList = null;
			// The three queries share one params map, and each step removes the previous carrier
			// flag before adding the next. As a result each query carries exactly one carrier flag
			// plus the available and SMS filters; for example, the second sees available,
			// channelSendType and unicomChannel.
			try {
				params.put("available", EnumConstant.ChannelAvailableStatus.yes.getValue());
				params.put("moveChannel", EnumConstant.IsOk.yes.getValue());
				params.put("channelSendType", EnumConstant.ChannelSendType.sms.getValue());
				moveList = tParentChnlService.getChannelArraysByAvailableByChnnlType(params);

				params.remove("moveChannel");
				params.put("unicomChannel", EnumConstant.IsOk.yes.getValue());
				unicomList = tParentChnlService.getChannelArraysByAvailableByChnnlType(params);

				params.remove("unicomChannel");
				params.put("telcomChannel", EnumConstant.IsOk.yes.getValue());
				telcomList = tParentChnlService.getChannelArraysByAvailableByChnnlType(params);
			} catch (Exception e) {
				logger.error("<== 根据通道类型查询，通道数据，异常", e);
			}
			// params is cleared and reused to hold the three lists, which are nested under
			// tParentChnls.
			params.clear();
			params.put("moveList", moveList);
			params.put("unicomList", unicomList);
			params.put("telcomList", telcomList);
			resultMap.put("tParentChnls", params);
			respVo.setResult(resultMap);
		}
		return respVo;
	}

}
