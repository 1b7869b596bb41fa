/*
 * Serves the web pages and JSON endpoints for SMS send-policy plans: a page view with per-action
 * permission flags, plus POST handlers to pin, create, update, delete and list plans. The create,
 * update and delete handlers first check the user's authority for that action and return code 1
 * with a message if it is missing. Create and update parse a JSON string into a TSendPolicyPlanBo,
 * validate it, copy it into a TSendPolicyPlan and call the plan service. Each change writes an
 * operation-log entry with the outcome. Pin and create report caught failures as code -1, while
 * update and delete log the failure and rethrow it as RoxException.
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
import com.calrito.rox.web.strategy.model.bo.TSendPolicyPlanBo;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyPlan;
import com.calrito.rox.web.strategy.service.ITSendPolicyPlanService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sendPolicyPlan")
public class SendPolicyPlanController extends BaseController {
	
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private IOperateLogBatchService operateLogBatchService;
	@Autowired
	private ICommonAuthorityService authorityService;
	/**
	 * Used only in the catch blocks of the pin and create handlers, next to the stack trace print.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private ITSendPolicyPlanService itSendPolicyPlanService;
	
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
		CurrentUser user = getCurrentUser(request);

		// The view reads these four flags to decide which actions to offer; each is AUTHORITY_YES
		// or AUTHORITY_NO for one authority ID.
		modelMap.put("LOOK", (authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO));
		modelMap.put("ADD", (authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO));
		modelMap.put("MODIFY", (authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO));
		modelMap.put("REMOVE", (authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO));
		// The view name comes from configuration under this key, so changing the page template
		// needs no code change.
		return ConfigProperties.getStringValue("/sendPolicyPlan/index");
	}
	
	@RequestMapping(value = "/showTop", method = RequestMethod.POST)
	@ResponseBody
	public RespVo sendPolicyPlanShowTop(Long id,HttpServletRequest request){
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		
		String messageStr = "";
		TSendPolicyPlan sendPolicyPlanSC=null;
		// A null, zero or negative id skips the lookup and returns code 1 with the parameter-error
		// message.
		if(id !=null && id>0){
			sendPolicyPlanSC = itSendPolicyPlanService.selectByPrimaryKey(id);
			// messageStr is still empty at this point, so this branch depends only on whether a
			// record with that id exists.
			if (StringUtils.isEmpty(messageStr) && sendPolicyPlanSC != null) {
				// Pinning sets showTop to the current time and then writes the whole loaded record
				// back by primary key.
				sendPolicyPlanSC.setShowTop(new Date());
				try {
					itSendPolicyPlanService.updateByPrimaryKey(sendPolicyPlanSC);
					messageStr = "成功";
					// Operation type 12 marks a pin in the log; the failure path below logs the
					// same template with the failure word.
					operateLogService.saveOperateLog("应用参数设置", "短信方案", user.getUser().getLoginName(),
							request.getRemoteAddr(), 12,
							"[{0}]用户置顶短信方案[{1}],置顶[{2}]",
							new Object[] { user.getUser().getLoginName(), sendPolicyPlanSC.getPlanName(), messageStr });
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(getClass().getName(), e);
					messageStr = "失败";
					respVo.setCode(-1);
					operateLogService.saveOperateLog("应用参数设置","短信方案", user.getUser().getLoginName(),
							request.getRemoteAddr(), 12,"[{0}]用户置顶短信方案[{1}],置顶[{2}]",
							new Object[] { user.getUser().getLoginName(), sendPolicyPlanSC.getPlanName(), messageStr });
				}
			}else{
				messageStr = "参数错误,置顶失败!";
				respVo.setCode(1);
			}
		}else{
			messageStr = "参数错误,置顶失败!";
			respVo.setCode(1);
		}
		respVo.setMessage(messageStr);
		return respVo;
	}

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public RespVo sendPolicyPlanSave(String tSendPolicyPlanBoStr,Long id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_ADD_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有新增短信方案权限");
			return respVo;
		}

		String messageStr = "";
		TSendPolicyPlanBo tSendPolicyPlanBo=null;
		Date dateNow = new Date();

		// An empty body sets code 1 and leaves messageStr non-empty, so the parsing block below is
		// skipped.
		if (StringUtils.isEmpty(tSendPolicyPlanBoStr)) {
			messageStr = "非法数据";
			respVo.setCode(1);
		}

		if (StringUtils.isEmpty(messageStr)) {
			tSendPolicyPlanBo = JSON.parseObject(tSendPolicyPlanBoStr, TSendPolicyPlanBo.class);
			BeanValidation<TSendPolicyPlanBo> validationResult = new BeanValidation<>(tSendPolicyPlanBo);
			// Validation errors return at once, with the first error as the message and the full
			// error list as the result.
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			
			TSendPolicyPlan TSendPolicyPlanSC=new TSendPolicyPlan();
			
			// Only a missing or non-positive id creates a plan; a positive id skips this block and
			// returns an empty message.
			if(id ==null || id<=0){
				
				TSendPolicyPlanSC.setPlanName(tSendPolicyPlanBo.getPlanName());

				// Duplicates are detected by plan name alone: the probe entity carries only the
				// name before the lookup.
				TSendPolicyPlan sendPolicyPlan = itSendPolicyPlanService.selectRecordByName(TSendPolicyPlanSC);
				if (sendPolicyPlan != null) { //名称重复
					messageStr = "短信策略方案重复";
					respVo.setCode(1);
				}else{
					
					// Bo properties are copied only after the name check passes, so the probe's
					// name field is overwritten with the same value.
					BeanUtils.copyProperties(tSendPolicyPlanBo, TSendPolicyPlanSC);
					try {
						// showTop, create date and update date all get the same timestamp.
						TSendPolicyPlanSC.setShowTop(dateNow);
						TSendPolicyPlanSC.setUnitedCreateDate(dateNow);
						TSendPolicyPlanSC.setUnitedUpdateDate(dateNow);
						itSendPolicyPlanService.insert(TSendPolicyPlanSC);
						
						messageStr = "成功";
						operateLogService.saveOperateLog("应用参数设置","短信方案",user.getUser().getLoginName(),request.getRemoteAddr(), 0,
								"[{0}]用户新增短信方案[{1}],新增[{2}]",new Object[]{user.getUser().getLoginName(),TSendPolicyPlanSC.getPlanName(),messageStr});
					} catch (Exception e) {
						e.printStackTrace();
						logger.error(getClass().getName(), e);
						messageStr = "失败";
						operateLogService.saveOperateLog("应用参数设置","短信方案",user.getUser().getLoginName(),request.getRemoteAddr(), 0,
								"[{0}]用户新增短信方案[{1}],新增[{2}]",new Object[]{user.getUser().getLoginName(),TSendPolicyPlanSC.getPlanName(),messageStr});
						respVo.setCode(-1);
					}
				}
				
			}
		}
		respVo.setMessage(messageStr);
		return respVo;
	}

	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public RespVo sendPolicyPlanUpdate(String tSendPolicyPlanBoStr,Long id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_UPDATE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有修改短信方案权限");
			return respVo;
		}

		String messageStr = "";
		TSendPolicyPlanBo tSendPolicyPlanBo=null;
		Date dateNow = new Date();

		if (StringUtils.isEmpty(tSendPolicyPlanBoStr)) {
			messageStr = "非法数据";
			respVo.setCode(1);
		}

		if (StringUtils.isEmpty(messageStr)) {
			tSendPolicyPlanBo = JSON.parseObject(tSendPolicyPlanBoStr, TSendPolicyPlanBo.class);
			BeanValidation<TSendPolicyPlanBo> validationResult = new BeanValidation<>(tSendPolicyPlanBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			
			TSendPolicyPlan sendPolicyPlanSC=new TSendPolicyPlan();
			
			BeanUtils.copyProperties(tSendPolicyPlanBo, sendPolicyPlanSC);
			// The id comes from the request parameter and replaces any id copied from the JSON
			// body.
			sendPolicyPlanSC.setId(id);
			// Only the update date is stamped here; the create date is whatever the copy from the
			// Bo produced.
			sendPolicyPlanSC.setUnitedUpdateDate(dateNow);
			try {
				itSendPolicyPlanService.updateByPrimaryKey(sendPolicyPlanSC);
				operateLogService.saveOperateLog("应用参数设置", "短信方案", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改短信方案[{1}],修改[{2}]",
						new Object[] { 
								user.getUser().getLoginName(), 
								sendPolicyPlanSC.getPlanName(), 
								"成功" });
			} catch (Exception e) {
					operateLogService.saveOperateLog("应用参数设置","短信方案",user.getUser().getLoginName(),
							request.getRemoteAddr(), 1, "[{0}]用户修改短信方案[{1}],修改[{2}]",
							new Object[] { 
									user.getUser().getLoginName(), 
									sendPolicyPlanSC.getPlanName(), 
									"失败" });
					// After the failure is logged, the exception is rethrown as RoxException; on
					// success messageStr stays empty.
					throw new RoxException(e.getMessage());
			}
		}
		respVo.setMessage(messageStr);
		return respVo;
	}

	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public RespVo sendPolicyPlanDelete(String id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYPLAN_DELETE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有删除短信方案权限");
			return respVo;
		}

		// A comma list such as "3,8" gives two ids; an empty string splits into one empty id,
		// which fails in Long.valueOf below.
		String[] ids = id == null ? null : id.split(",");
		if (ids == null || ids.length<=0) {
			throw new RoxException("请选择需要删除的短信方案");
		}
		
		
		// batchDetail records every requested id in the batch log entry, whether the batch had one
		// id or many.
		String ListId = operateLogBatchService.arrayToString(ids);
		String batchDetail = "id为：[ " + ListId + "]";
        String template = "[{0}]用户删除短信方案[{1}],删除[{2}]";
        int opId = 2;
        // Only the first id is looked up, so a single-delete log entry can show the plan name. If
        // that plan is missing, the log shows the raw id string.
        TSendPolicyPlan sendPolicyPlan = itSendPolicyPlanService.selectByPrimaryKey(Long.valueOf(ids[0]));

        Object[] objs1 = new Object[]{ user.getUser().getLoginName(), sendPolicyPlan == null ? ids[0] : sendPolicyPlan.getPlanName(),"成功"};
        Object[] objs2 = new Object[]{ user.getUser().getLoginName(), sendPolicyPlan == null ? ids[0] : sendPolicyPlan.getPlanName(),"失败"};

        // For "3,8" the log switches to the batch template with operation type 7 and the count 2
        // in place of a plan name.
        if(ids.length > 1){
            template = "[{0}]用户批量删除[{1}]条短信方案,删除[{2}]";
            opId = 7;
            objs1 = new Object[]{ user.getUser().getLoginName(), ids.length,"成功"};
            objs2 = new Object[]{ user.getUser().getLoginName(), ids.length,"失败"};
        }
		try {
			// Ids are deleted one by one in request order; the first exception stops the loop,
			// logs the failure entry and is rethrown.
			for(String i:ids){
				itSendPolicyPlanService.deleteByPrimaryKey(Long.valueOf(i));
			}
			operateLogBatchService.saveOperateLogBatch("应用参数设置",
					"短信方案", user.getUser().getLoginName(), request.getRemoteAddr(), opId,
					template, objs1, batchDetail);

		} catch (Exception e) {
			operateLogBatchService.saveOperateLogBatch("应用参数设置",
					"短信方案", user.getUser().getLoginName(), request.getRemoteAddr(), opId,
					template, objs2, batchDetail);
			throw new RoxException(e.getMessage());
		}

		return respVo;
	}

	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseBody
	public RespVo sendPolicyPlanList(String params, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		PagerVo<TSendPolicyPlan> pagerVo = null;

		// With empty params no query runs and the response result is null.
		if (!StringUtils.isEmpty(params)) {
			// The parsed entity is handed to the service as the search criteria for the paged
			// result.
			TSendPolicyPlan recordSC = JSON.parseObject(params, TSendPolicyPlan.class);
			pagerVo = itSendPolicyPlanService.selectSendPolicyPlan(recordSC);
		}
		respVo.setResult(pagerVo);
		return respVo;
	}
}
