/*
 * Serves the channel strategy pages and their JSON endpoints under /multiChannelPolicyManage: an
 * index view carrying permission flags, then POST actions to pin, delete, create, update and list
 * policy records through the policy service. Delete, save and update first check a permission
 * through the authority service and return code 1 with a message if it is missing. Each write then
 * records a success or failure entry through the operate log services. Save and update parse a
 * JSON string into a Bo, run BeanValidation on it and copy its properties onto the entity. When
 * the write succeeded and the Bo's immediate flag is 1, they call
 * StrategyExecuteChangeAll.changeAll().
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.bo.TMultiChannelPolicyManageBo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelPolicyManage;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.service.ITIfUserService;
import com.calrito.rox.web.strategy.service.ITMultiChannelPolicyManageService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 功能概要：MultiChannelPolicyManageController
 */
@Controller
@RequestMapping(value = "/multiChannelPolicyManage")
public class MultiChannelPolicyManageController extends BaseController {

	/**
	 * Writes one audit entry per single-record action (pin, save, update) with an operation type
	 * number and a message template.
	 */
	@Autowired
	private IOperateLogService operateLogService;
	
	/**
	 * Used only by delete, both to turn the id array into a string and to write the audit entry
	 * with that string as batch detail.
	 */
	@Autowired
	private IOperateLogBatchService operateLogBatchService;
	
	/**
	 * Built from getClass(), so a subclass logs under its own name.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Autowired
	private ITMultiChannelPolicyManageService itMultiChannelPolicyManageService;
	
	@Autowired
	private ITIfUserService itIfUserService;
	
	@Autowired
	private ICommonAuthorityService authorityService;
	
	@Autowired
	private ITParentChnlService itParentChnlService;

	/**
	 * 
	 * 功能描述：进入渠道策略管理首页
	 * @param modelMap
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
		// Each flag is AUTHORITY_YES or AUTHORITY_NO from BaseController, so the page can decide
		// which buttons to show.
		CurrentUser user = getCurrentUser(request);
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// The view name is not hard-coded; it is read from configuration under the request path as
		// key.
		return ConfigProperties.getStringValue("/multiChannelPolicyManage/index");
	}
	
	/**
	 * 
	 * 功能描述：置顶记录
	 * @return
	 */
	@RequestMapping(value = "/showTop", method = RequestMethod.POST)
	@ResponseBody
	public RespVo multiPolicyManageShowTop(Long id,HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user =this.getCurrentUser(request);
		// Only positive ids reach the lookup; a null, zero or negative id gets code 1 without
		// touching the service or the log.
		if(id!=null && id>0){
			TMultiChannelPolicyManage tMultiChannelPolicyManage = itMultiChannelPolicyManageService.selectByPrimaryKey(id);
			try{
				if(tMultiChannelPolicyManage==null){
					respVo.setCode(1);
					respVo.setMessage("置顶失败,数据不存在!");
				}else{
					// Pinning only overwrites showTop with the current time and rewrites the whole
					// record. This endpoint checks no permission.
					tMultiChannelPolicyManage.setShowTop(new Date());
					itMultiChannelPolicyManageService.updateByPrimaryKey(tMultiChannelPolicyManage);
					respVo.setCode(0);
					respVo.setMessage("置顶成功!");
					// Operation type 12 marks a pin in the log; on failure the catch logs the same
					// template with "失败".
					operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 12, "[{0}]用户置顶渠道策略[{1}],置顶[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),"成功"});
				}
			}catch(Exception e){
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 12, "[{0}]用户置顶渠道策略[{1}],置顶[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),"失败"});
				respVo.setCode(-1);
				respVo.setMessage("置顶失败!");
			}
		}else{
			respVo.setCode(1);
			respVo.setMessage("置顶失败!");
		}
		return respVo;
	}

	/**
	 * 
	 * 功能描述：删除一个或多个渠道策略
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public RespVo multiPolicyManageDelete(String id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user =this.getCurrentUser(request);
		if (!authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_DELETE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有删除渠道策略权限");
			return respVo;
		}
		// A comma-separated string such as "3,8,11" becomes three ids; a null id skips to the
		// RoxException at the end.
		String[] ids = id == null ? null : id.split(",");
		if (ids != null && ids.length > 0) {
			String ListId = operateLogBatchService.arrayToString(ids);
			String batchDetail = "id为：[ "+ListId+"]";
			String template = "[{0}]用户删除渠道策略[{1}],删除[{2}]";
			int opId = 2;
			// Only the first id is looked up, to put a readable policy name in the single-delete
			// log. A non-numeric value throws NumberFormatException here, before the try block, so
			// it propagates and produces no -1 response.
			Long mId = Long.valueOf(ids[0]);
			TMultiChannelPolicyManage multiChannel = itMultiChannelPolicyManageService.selectByPrimaryKey(mId);
			// If the first record is gone, the raw id text stands in for the name in the log
			// arguments.
			Object[] objs1 = {user.getUser().getLoginName(),multiChannel == null ? ids[0] : multiChannel.getMultiPolicyName(),"成功"};
			Object[] objs2 = {user.getUser().getLoginName(),multiChannel == null ? ids[0] : multiChannel.getMultiPolicyName(),"失败"};
			// With more than one id the log switches to the batch template and type 7 and records
			// the count instead of a name. For "3,8,11" the arguments become login name, 3, "成功".
			if(ids.length>1){
				template = "[{0}]用户批量删除[{1}]条渠道策略,删除[{2}]";
				opId = 7;
				objs1 = new Object[]{user.getUser().getLoginName(),ids.length,"成功"};
				objs2 = new Object[]{user.getUser().getLoginName(),ids.length,"失败"};
			}
			try{
				//允许删除多个
				for (String i : ids) {
					itMultiChannelPolicyManageService.deleteByPrimaryKey(Long.valueOf(i));
				}
				respVo.setCode(0);
				respVo.setMessage("删除成功!");
				operateLogBatchService.saveOperateLogBatch("应用服务",
						"渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1,
						batchDetail);
			}catch(Exception e){
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				operateLogBatchService.saveOperateLogBatch("应用服务",
						"渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2,
						batchDetail);
				respVo.setCode(-1);
				respVo.setMessage("删除失败!");
			}
			return respVo;
		} else {
			throw new RoxException("请选择需要删除的渠道策略");
		}
	}

	/**
	 * 
	 * 功能描述：保存一个渠道策略
	 * @param tMultiPolicyManageBoStr
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public RespVo multiPolicyManageSave(String tMultiPolicyManageBoStr, Long id,HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user =this.getCurrentUser(request);
		// Save requires the add permission even though it also receives an id.
		if (!authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_ADD_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有新增渠道策略权限");
			return respVo;
		}
		TMultiChannelPolicyManageBo tMultiChannelPolicyManageBo = null;
		TMultiChannelPolicyManage tMultiChannelPolicyManage = new TMultiChannelPolicyManage();
		String operateMessage = "";
		if(!StringUtils.isEmpty(tMultiPolicyManageBoStr)){
			tMultiChannelPolicyManageBo = JSON.parseObject(tMultiPolicyManageBoStr, TMultiChannelPolicyManageBo.class);
			// operateMessage is still empty at this point, so validation always runs. Validation
			// errors return code 1 with the first error as message and all errors as result.
			if (StringUtils.isEmpty(operateMessage)) {
				BeanValidation<TMultiChannelPolicyManageBo> validationResult = new BeanValidation<TMultiChannelPolicyManageBo>(tMultiChannelPolicyManageBo);
				if(validationResult.hasError()){
					respVo.setCode(1);
					respVo.setMessage(validationResult.getError());
					respVo.setResult(validationResult.getAllErrors());
					return respVo;
				}
			}
			Date dateNow = new Date();
			//转换属性，转换有效数据		
			BeanUtils.copyProperties(tMultiChannelPolicyManageBo, tMultiChannelPolicyManage);
			//证明是实际的更新
			if (id != null && id > 0) {
				respVo.setCode(1);
				respVo.setMessage("保存失败!");
			} else {
				TMultiChannelPolicyManage tMultiChannelPolicyManageSC = new TMultiChannelPolicyManage();
				tMultiChannelPolicyManageSC.setMultiPolicyName(tMultiChannelPolicyManageBo.getMultiPolicyName());
				// The lookup is filtered by name only; any record found blocks the insert as a
				// duplicate.
				List<TMultiChannelPolicyManage> tMultiChannelPolicyManages = itMultiChannelPolicyManageService.selectRecordByPolicyName(tMultiChannelPolicyManageSC);
				if (CollectionUtils.isEmpty(tMultiChannelPolicyManages)) {
					tMultiChannelPolicyManage.setUnitedCreateDate(dateNow);
					tMultiChannelPolicyManage.setUnitedUpdateDate(dateNow);
					// A new record starts pinned, since showTop gets the same timestamp as its
					// create and update dates.
					tMultiChannelPolicyManage.setShowTop(dateNow);
					try {
						// matchNum is one above the value the service returns for a null interface
						// user. If it returns 4 the new record gets 5; if it returns null the
						// record gets 0.
						Integer value = itMultiChannelPolicyManageService.findMatchNumByIfUserId(null);
						Integer maxNum = 0;
						if(value!=null){
							maxNum = value+1;
						}
						tMultiChannelPolicyManage.setMatchNum(maxNum);
						itMultiChannelPolicyManageService.insert(tMultiChannelPolicyManage);
						// operateMessage is set to "成功" only after insert returns; the changeAll
						// check below keys on this value.
						operateMessage = "成功";
						respVo.setResult("保存成功");
						operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增渠道策略[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),operateMessage});
					} catch (Exception e) {
						e.printStackTrace();
						logger.error(this.getClass().getName(), e);
						operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增渠道策略[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),"失败"});
						respVo.setCode(1);
						respVo.setMessage("保存失败!");
					}
				} else {
					respVo.setCode(1);
					respVo.setMessage("保存失败,请勿新增重复记录!");
				}
				//立即生效时才执行策略变更
				if("成功".equals(operateMessage) && Long.valueOf(1l).equals(tMultiChannelPolicyManageBo.getImmediate())){
					StrategyExecuteChangeAll.changeAll();
				}
			}
		}else{
			// A missing or empty JSON string returns code 1 at once with this message; nothing is
			// logged.
			operateMessage = "参数值错误";	
			respVo.setCode(1);
			respVo.setMessage(operateMessage);
			return respVo;
		}
		return respVo;
	}

	/**
	 * 
	 * 功能描述：修改一个渠道策略
	 * @param tMultiPolicyManageBoStr
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public RespVo multiPolicyManageUpdate(String tMultiPolicyManageBoStr, Long id,HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user =this.getCurrentUser(request);
		if (!authorityService.hasAuthority(user, AuthorityConstant.MULTICHANNELPOLICY_UPDATE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有修改渠道策略权限");
			return respVo;
		}
		TMultiChannelPolicyManageBo tMultiChannelPolicyManageBo = null;
		TMultiChannelPolicyManage tMultiChannelPolicyManage = new TMultiChannelPolicyManage();
		String operateMessage = "";
		if(!StringUtils.isEmpty(tMultiPolicyManageBoStr)){
			tMultiChannelPolicyManageBo = JSON.parseObject(tMultiPolicyManageBoStr, TMultiChannelPolicyManageBo.class);
			if (StringUtils.isEmpty(operateMessage)) {
				BeanValidation<TMultiChannelPolicyManageBo> validationResult = new BeanValidation<TMultiChannelPolicyManageBo>(tMultiChannelPolicyManageBo);
				if(validationResult.hasError()){
					respVo.setCode(1);
					respVo.setMessage(validationResult.getError());
					respVo.setResult(validationResult.getAllErrors());
					return respVo;
				}
			}
			// Without a positive id the update is refused with code 1 and no lookup.
			if (id != null && id > 0) {
				TMultiChannelPolicyManage tMultiChannelPolicyManageSC = new TMultiChannelPolicyManage();
				tMultiChannelPolicyManageSC.setMultiPolicyName(tMultiChannelPolicyManageBo.getMultiPolicyName());
				tMultiChannelPolicyManageSC.setId(id);
				// Both name and id go into the lookup. Any record it returns counts as a name
				// clash, and the update is refused with "策略名已存在".
				List<TMultiChannelPolicyManage> tMultiChannelPolicyManages = itMultiChannelPolicyManageService.selectRecordByPolicyName(tMultiChannelPolicyManageSC);
				if(CollectionUtils.isEmpty(tMultiChannelPolicyManages)){
					Date dateNow = new Date();
					//转换属性，转换有效数据				
					BeanUtils.copyProperties(tMultiChannelPolicyManageBo, tMultiChannelPolicyManage);
					tMultiChannelPolicyManage.setUnitedUpdateDate(dateNow);
					try {
						itMultiChannelPolicyManageService.updateByPrimaryKey(tMultiChannelPolicyManage);
						operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改渠道策略[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),"成功"});
						// The success path sets no code, so the check below relies on the code
						// RespVo starts with. The catch sets code 1, which skips changeAll.
						respVo.setMessage("保存成功");
					}catch(Exception e){
						e.printStackTrace();
						logger.error(this.getClass().getName(), e);
						operateLogService.saveOperateLog("应用服务", "渠道策略管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改渠道策略[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),tMultiChannelPolicyManage.getMultiPolicyName(),"失败"});
						respVo.setCode(1);
						respVo.setMessage("保存失败!");
					}
					//立即生效时才执行策略变更
					if(respVo.getCode() == 0 && Long.valueOf(1l).equals(tMultiChannelPolicyManageBo.getImmediate())){
						StrategyExecuteChangeAll.changeAll();
					}
				}else{
					respVo.setCode(1);
					respVo.setMessage("修改失败,策略名已存在!");
				}
			}else{
				respVo.setCode(1);
				respVo.setMessage("修改失败!");
			}
		}else{
			operateMessage = "参数值错误";	
			respVo.setCode(1);
			respVo.setMessage(operateMessage);
			return respVo;
		}
		return respVo;
	}

	/**
	 * 
	 * 功能描述：查询渠道策略列表
	 * @param tMultiPolicyManageBoStr
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseBody
	public RespVo multiPolicyManageList(String tMultiPolicyManageBoStr, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		PagerVo<TMultiChannelPolicyManage> pagerVo = null;
		try {
			// With an empty filter string no paged query runs, and pagerVo stays null in the
			// result. The dropdown lists below are still loaded.
			if (!StringUtils.isEmpty(tMultiPolicyManageBoStr)) {
				TMultiChannelPolicyManage recordSC = JSON.parseObject(tMultiPolicyManageBoStr, TMultiChannelPolicyManage.class);
				pagerVo = itMultiChannelPolicyManageService.selectRecordAll(recordSC);
			}
			//查询启用的接口用户列表并返回
			TIfUser tIfUser = new TIfUser();
			// Status 1 limits the interface user list to those the comment above calls enabled.
			tIfUser.setSmsIfUserStatus(Short.valueOf("1"));
			List<TIfUsersVo> ifUsersVos = itIfUserService.selectIfUsersArrays(tIfUser);
			// One search object is reused for both channel queries. Only channelSendType changes
			// between them: 2 feeds the app list and 1 the WeChat list.
			TParentChnl tParentChnlSC=new TParentChnl();
			//查询并返回应用渠道下拉列表
			tParentChnlSC.setChannelSendType(2l);
			tParentChnlSC.setAvailable(Short.valueOf("1"));
			List<TChannelInfoListBo> tAppBackChnlList = itParentChnlService.getBackTParentChnlList(tParentChnlSC);
			//查询并返回微信渠道下拉列表
			tParentChnlSC.setChannelSendType(1l);
			tParentChnlSC.setAvailable(Short.valueOf("1"));
			List<TChannelInfoListBo> wechatChnlList = itParentChnlService.getBackTParentChnlList(tParentChnlSC);
			// The page reads these four keys from the result map; renaming one needs a matching
			// change on the client side.
			resultMap.put("ifUsersVos", ifUsersVos);
			resultMap.put("pagerVo", pagerVo);
			resultMap.put("appChnlList", tAppBackChnlList);
			resultMap.put("wechatChnlList", wechatChnlList);
			respVo.setResult(resultMap);
		}catch(Exception e){
			e.printStackTrace();
			logger.error(this.getClass().getName(), e);
			respVo.setCode(-1);
			respVo.setMessage("查询失败!");
		}
		return respVo;
	}
}
