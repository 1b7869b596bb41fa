/*
 * Serves the 机构用户通道策略 screens through Spring MVC. The index page gets four button-permission
 * flags, and the other endpoints answer with a RespVo built from the request. Payloads arrive as
 * JSON strings, which fastjson parses into TSendPolicyMatchBo or TSendPolicyMatchVo and validates
 * where needed; ITSendPolicyMatchService then does the reading and writing. Save, update, delete
 * and pin-to-top each write an operation log for both success and failure. Save and update also
 * call StrategyExecuteChangeAll.changeAll() when the payload's immediate flag is 1. Code 1 marks a
 * permission or input rejection and -1 a caught service failure; the only state the handlers share
 * is the injected services.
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
import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchBo;
import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchVo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyPlan;
import com.calrito.rox.web.strategy.service.ITIfUserService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;
import com.calrito.rox.web.strategy.service.ITSendPolicyMatchService;
import com.calrito.rox.web.strategy.service.ITSendPolicyPlanService;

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
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * 机构用户通道策略.
 */
@Controller
@RequestMapping("/sendPolicyMatch")
public class SendPolicyMatchController extends  BaseController{
     /**
      * Writes the single-record operation logs for save, update and showTop; delete uses the batch
      * log service instead.
      */
     @Autowired
    private IOperateLogService operateLogService;

    @Autowired
    private IOperateLogBatchService operateLogBatchService;
    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Autowired
	private ITSendPolicyMatchService itSendPolicyMatchService;
	
	@Autowired
	private ITSendPolicyPlanService itSendPolicyPlanService;
	
	@Autowired
	private ITParentChnlService itParentChnlService;
	
	@Autowired
	private ITIfUserService itIfUserService;
	
	@Autowired
	private ICommonAuthorityService authorityService;
	
	/*机构用户通道策略查询页面加载*/
	@RequestMapping(value="/index",method=RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
		// Each flag becomes AUTHORITY_YES or AUTHORITY_NO, so the page can show or hide the look,
		// add, modify and remove buttons independently.
		CurrentUser currentUser = getCurrentUser(request);
		/**
		 * 将此页右侧的按钮权限传入页面
		 */
		modelMap.put("LOOK", authorityService.hasAuthority(currentUser, AuthorityConstant.SENDPOLICYMATCH_LOOK_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(currentUser,AuthorityConstant.SENDPOLICYMATCH_ADD_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(currentUser,AuthorityConstant.SENDPOLICYMATCH_UPDATE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(currentUser,AuthorityConstant.SENDPOLICYMATCH_DELETE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
		// The view name is read from configuration under this key rather than returned literally.
		return ConfigProperties.getStringValue("/sendPolicyMatch/index");
	} 
	
	/**
	 * Parses the JSON payload and returns the service's map for its ifUserId. Empty input gives
	 * code 1 with 非法数据 and no result. A payload that parses to null leaves the result unset and
	 * the message empty. A service exception gives code -1 with the still-empty initial map as the
	 * result.
	 */
	@RequestMapping(value="/findRESERVED",method=RequestMethod.POST)
	@ResponseBody
	public RespVo findAVAILABLEByIfUserId(String tSendPolicyMatchBoStr,HttpServletRequest request){
		RespVo respVo = new  RespVo();
		TSendPolicyMatchBo tSendPolicyMatchBo = null;
		String messageStr = "";
		Map<String,Object> result = new HashMap<String,Object>();
		
		if(StringUtils.isEmpty(tSendPolicyMatchBoStr)) {
			messageStr = "非法数据";
	        respVo.setCode(1);
	    }
			if(StringUtils.isEmpty(messageStr)) {
        	tSendPolicyMatchBo = JSON.parseObject(tSendPolicyMatchBoStr,TSendPolicyMatchBo.class);
        	if (tSendPolicyMatchBo!=null) {
        		Map<String,Object> map = new HashMap<String,Object>();
        		// The id is passed with whatever type the Bo holds, whereas CheckRESERVED converts
        		// it to Long first.
        		map.put("ifUserId", tSendPolicyMatchBo.getIfUserId());
        		try {
					result = itSendPolicyMatchService.getAVAILABLEByIfUserId(map);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(this.getClass().getName(), e);
					respVo.setCode(-1);
				}
        		respVo.setResult(result);
        	}
        }
			respVo.setMessage(messageStr);
		return respVo;
	}
	
	/**
	 * Returns true when the user has no row, or when the RESERVED counter chosen by typeId (1, 2
	 * or 3) is zero or less. For example, typeId "2" with RESERVED2 = 3 gives false, and with
	 * RESERVED2 = 0 gives true. Any other typeId leaves the result false.
	 */
	@RequestMapping(value="/CheckRESERVED",method=RequestMethod.POST)
	@ResponseBody
	public RespVo CheckAVAILABLEByIfUserId(String ifUserId,String typeId,HttpServletRequest request){
		RespVo respVo = new  RespVo();
		TSendPolicyMatchBo tSendPolicyMatchBo = null;
		String messageStr = "";
		Map<String,Object> result = new HashMap<String,Object>();
		boolean resultCK=false;
		
		// isValidLong is checked here so that Long.parseLong below cannot throw on bad text.
		if(StringUtils.isEmpty(ifUserId)||StringUtils.isEmpty(typeId)||!isValidLong(ifUserId)) {
			messageStr = "非法数据";
	        respVo.setCode(1);
	    }
			if(StringUtils.isEmpty(messageStr)) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("ifUserId", Long.parseLong(ifUserId));
				try {
					result = itSendPolicyMatchService.getAVAILABLEByIfUserId(map);
					if (result==null||result.size()==0) {
						resultCK=true;
					}else{
						if("1".equals(typeId)){
							// The value is read through toString, so a missing key or a
							// non-integer value throws; the catch then sets code -1 and the result
							// stays false.
							if(Integer.valueOf(result.get("RESERVED1").toString())<=0){
								resultCK=true;
							}
						}else if("2".equals(typeId)){
							if(Integer.valueOf(result.get("RESERVED2").toString())<=0){
								resultCK=true;
							}
						}else if("3".equals(typeId)){
							if(Integer.valueOf(result.get("RESERVED3").toString())<=0){
								resultCK=true;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(this.getClass().getName(), e);
					respVo.setCode(-1);
				}
        		respVo.setResult(resultCK);
            }
			respVo.setMessage(messageStr);
		return respVo;
	}
	
	/**
	 * True exactly when Long.parseLong accepts the text. "-5" gives true; "12a", a value beyond
	 * the long range, and null give false, because parseLong throws NumberFormatException for each
	 * of them.
	 */
	public static boolean isValidLong(String text) { 
	      try { 
	              Long.parseLong(text); 
	              return true; 
	      } catch (NumberFormatException e) { 
	              return false; 
	     } 
	} 
	/**
	 * 机构用户通道策略保存
	 * @param tSendPolicyMatchBoStr
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value="/save",method=RequestMethod.POST)
	@ResponseBody
	public  RespVo sendPolicyMatchSave(String tSendPolicyMatchBoStr,Long id,HttpServletRequest request) {
		RespVo respVo = new  RespVo();
		
		CurrentUser user = this.getCurrentUser(request);
		// The permission check runs before any parsing, so an unauthorized caller gets code 1
		// whatever the payload.
		if(!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_ADD_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有新增机构用户通道策略权限");
        	return respVo;
		}
		String messageStr ="";
		TSendPolicyMatchBo tSendPolicyMatchBo = null;
		Date dateNow = new Date();
		
		if(StringUtils.isEmpty(tSendPolicyMatchBoStr)) {
			messageStr = "非法数据";
	        respVo.setCode(1);
	    }
			if(StringUtils.isEmpty(messageStr)) {
        	//转换前台数据
        	tSendPolicyMatchBo = JSON.parseObject(tSendPolicyMatchBoStr,TSendPolicyMatchBo.class);
        	
        	 //服务端验证
            BeanValidation<TSendPolicyMatchBo> validationResult = new BeanValidation<TSendPolicyMatchBo>(tSendPolicyMatchBo);
            // Returns the first validation error as the message and the full error list as the
            // result, with code 1.
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
        	
            TSendPolicyMatch tSendPolicyMatchSC=new TSendPolicyMatch();
            if (id == null || id<=0) {
        		
        		tSendPolicyMatchSC.setPolicyName(tSendPolicyMatchBo.getPolicyName());
        		// Policy names must be unique: only the name is set on the search entity before
        		// the lookup.
        		TSendPolicyMatch tSendPolicyMatche=itSendPolicyMatchService.selectRecordByName(tSendPolicyMatchSC);
        		
        		if (tSendPolicyMatche==null) {
        			// Copies matching properties from the Bo to the entity; the timestamps set
        			// next overwrite any values that were copied.
        			BeanUtils.copyProperties(tSendPolicyMatchBo, tSendPolicyMatchSC);
        			try {
        				// A new record gets the same instant for its top marker, creation date and
        				// update date.
        				tSendPolicyMatchSC.setShowTop(dateNow);
        				tSendPolicyMatchSC.setUnitedCreateDate(dateNow);
        				tSendPolicyMatchSC.setUnitedUpdateDate(dateNow);
        				tSendPolicyMatchSC.getIfUserId();
    		            // The match number is the service's current value plus one, looked up with
    		            // a null argument. A null result counts as 0, so the first record gets 1,
    		            // and a value of 7 gives 8.
    		            Integer value = itSendPolicyMatchService.findMatchNumByIfUserId(null);
    		            int maxNum = 0;
    		            if (value != null) {
    		                maxNum = value;
    		            }
        				tSendPolicyMatchSC.setMatchNum(maxNum+1);
    		               itSendPolicyMatchService.insert(tSendPolicyMatchSC);
        				messageStr = "成功";
        		        // Operation type 0 marks an add in the log.
        		        operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 0,"[{0}]用户新增机构用户通道策略[{1}],新增[{2}]",  new Object[]{user.getUser().getLoginName(),tSendPolicyMatchSC.getPolicyName(), messageStr});
        		        // The refresh runs only after a successful insert and log, and only when
        		        // immediate is exactly 1L; a null or any other value skips it.
        		        if (tSendPolicyMatchBo.getImmediate() != null && tSendPolicyMatchBo.getImmediate().equals(1L)){
        		            StrategyExecuteChangeAll.changeAll();
        		        }
        			} catch (Exception e) {
    					e.printStackTrace();
    					logger.error(this.getClass().getName(), e);
        				messageStr = "失败";
        				respVo.setCode(-1);
        				operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 0,"[{0}]用户新增机构用户通道策略[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),tSendPolicyMatchSC.getPolicyName(), messageStr});
        			}
        		}else {
        			// A name that already exists gives code 1 without touching the data.
        			messageStr = "策略名重复";
        	        respVo.setCode(1);
				}
			}
        }
			respVo.setMessage(messageStr);
		return respVo;
	}
	
	@RequestMapping(value="/update",method=RequestMethod.POST)
	@ResponseBody
	public  RespVo sendPolicyMatchUpdate(String tSendPolicyMatchBoStr,Long id,HttpServletRequest request) {
		RespVo respVo = new  RespVo();
		
		CurrentUser user = this.getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_UPDATE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有修改机构用户通道策略权限");
        	return respVo;
		}
		String messageStr ="";
		TSendPolicyMatchBo tSendPolicyMatchBo = null;
		Date dateNow = new Date();
		
		if(StringUtils.isEmpty(tSendPolicyMatchBoStr)) {
			messageStr = "非法数据";
	        respVo.setCode(1);
	    }
			if(StringUtils.isEmpty(messageStr)) {
        	//转换前台数据
        	tSendPolicyMatchBo = JSON.parseObject(tSendPolicyMatchBoStr,TSendPolicyMatchBo.class);
        	
        	 //服务端验证
            BeanValidation<TSendPolicyMatchBo> validationResult = new BeanValidation<TSendPolicyMatchBo>(tSendPolicyMatchBo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            
            // The id is checked only after validation, so a bad payload reports validation errors
            // even when the id is also missing.
            if (id == null || id<=0) {
            	respVo.setCode(1);
            	respVo.setMessage("修改失败");
            	return respVo;
    		}
            
            TSendPolicyMatch tSendPolicyMatchSC=new TSendPolicyMatch();
            BeanUtils.copyProperties(tSendPolicyMatchBo, tSendPolicyMatchSC);
            tSendPolicyMatchSC.setId(id);
            tSendPolicyMatchSC.setUnitedUpdateDate(dateNow);
            
            try {
				// Operation type 1 marks a modify in the log.
				itSendPolicyMatchService.updateByPrimaryKey(tSendPolicyMatchSC);
				 operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1,
		                  "[{0}]用户修改机构用户通道策略[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(), tSendPolicyMatchSC.getPolicyName(),"成功"});
		            if (tSendPolicyMatchBo.getImmediate() != null && tSendPolicyMatchBo.getImmediate().equals(1L)) {
		                StrategyExecuteChangeAll.changeAll();
		            }
			} catch (Exception e) {
		          operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1,
		                  "[{0}]用户修改机构用户通道策略[{1}],修改[{2}]",  new Object[]{user.getUser().getLoginName(), tSendPolicyMatchSC.getPolicyName(),"失败"});
		             
		          // Unlike the other handlers, a failure here is logged as 失败 and then rethrown as
		          // RoxException instead of being returned as code -1.
		          throw new RoxException(e.getMessage());
			}
        }
		// A successful update returns without a message.
		return respVo;
	}
	
	/**
	 * No method is set on this mapping, so any HTTP method reaches this handler.
	 */
	@RequestMapping(value = "/delete")
    @ResponseBody
    public RespVo sendPolicyMatchDelete(String id, HttpServletRequest request) {
		RespVo respVo = new  RespVo();
		
		CurrentUser user = this.getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.SENDPOLICYMATCH_DELETE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有删除机构用户通道策略权限");
        	return respVo;
		}
		// An input of "," splits into zero elements and reaches the RoxException branch. An empty
		// string splits into one empty element, which passes this check and then fails in
		// Long.valueOf before the try block.
		String[] ids = id == null ? null : id.split(",");
		if (ids != null && ids.length > 0) {
			/**
			 * 操作日志批量部分
			 */
			String ListId = operateLogBatchService.arrayToString(ids);
			String batchDetail = "id为：[ "+ListId+"]";
        	
    		String template = "[{0}]用户删除机构用户通道策略[{1}],删除[{2}]";
			int opId=2;
			// The first record is loaded only to name it in the single-delete log; if it is not
			// found, the raw id text is logged instead.
			TSendPolicyMatch sendPolicyMatchSC = itSendPolicyMatchService.selectByPrimaryKey(Long.valueOf(ids[0]));
			//操作日志
			Object[] objs1 = {user.getUser().getLoginName(),sendPolicyMatchSC != null ? sendPolicyMatchSC.getPolicyName() : ids[0],"成功"};
			//操作失败日志
			Object[] objs2 = {user.getUser().getLoginName(),sendPolicyMatchSC != null ? sendPolicyMatchSC.getPolicyName() : ids[0],"失败"};
			// For several ids the batch template and opId 7 replace the single-delete log, and the
			// count takes the place of the name.
			if (ids.length>1) {
				template = "[{0}]用户批量删除[{1}]条机构用户通道策略,删除[{2}]";
				opId=7;
				//操作日志
				objs1 = new Object[]{user.getUser().getLoginName(),ids.length,"成功"};
				//操作失败日志
				objs2 = new Object[]{user.getUser().getLoginName(),ids.length,"失败"};
			}
			try {
				// Deletes run one at a time. The first exception stops the loop, so later ids are
				// not attempted, and the failure batch log is written.
				for(String i:ids){
					itSendPolicyMatchService.deleteByPrimaryKey(Long.valueOf(i));
				}
	            /**
	             * 操作日志批量部分:
	             */
	            operateLogBatchService.saveOperateLogBatch("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), opId,
	            		template, objs1, batchDetail);
	            
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(this.getClass().getName(),e);
				/**
				 * 删除失败,方法报错了
				 */
				respVo.setCode(-1);
				operateLogBatchService.saveOperateLogBatch("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), opId,
						template, objs2, batchDetail);
			}
	        return respVo;
	    }else{
	    	// A null id or one with no elements is rejected with RoxException.
	    	throw new RoxException("请选择需要删除的机构用户通道策略");
	    }		
    }
	
	@RequestMapping(value = "/showTop",method=RequestMethod.POST)
	@ResponseBody
	public  RespVo sendPolicyMatchShowTop(Long id,HttpServletRequest request) {
		RespVo respVo = new  RespVo();
		
		CurrentUser user = this.getCurrentUser(request);
		String messageStr ="";
		TSendPolicyMatch sendPolicyMatchSC = null;
		
		// A positive id that matches no record leaves sendPolicyMatchSC null, so it falls through
		// to the same parameter error as a bad id.
		if (id != null && id>0) {
			sendPolicyMatchSC = itSendPolicyMatchService.selectByPrimaryKey(id);
			
		} else {
        	messageStr = "参数错误,置顶失败!";
            respVo.setCode(1);
        }
		if(StringUtils.isEmpty(messageStr) && sendPolicyMatchSC != null){
			sendPolicyMatchSC.setShowTop(new Date());
			try {
				itSendPolicyMatchService.updateByPrimaryKey(sendPolicyMatchSC);
				
				messageStr = "置顶成功!";
				operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 12
		                  ,"[{0}]用户置顶机构用户通道策略[{1}],置顶[{2}]", new Object[]{user.getUser().getLoginName(), sendPolicyMatchSC.getPolicyName(),messageStr});
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(this.getClass().getName(),e);
				messageStr = "置顶失败!";
				respVo.setCode(-1);
		          operateLogService.saveOperateLog("短信策略管理", "机构用户通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 12
		                  ,"[{0}]用户置顶机构用户通道策略[{1}],置顶[{2}]", new Object[]{user.getUser().getLoginName(), sendPolicyMatchSC.getPolicyName(), messageStr});
			}
		} else {
        	// Reached both for an invalid id and for an id with no record; both report code 1.
        	messageStr = "参数错误,置顶失败!";
        	respVo.setCode(1);
        }
			respVo.setMessage(messageStr);
		return respVo;
	}
	
	/**
	 * 信息详情/信息列表页面初始化信息
	 * @param sendPolicyMatchVOStr
	 * @param request
	 * @return
	 */
	@RequestMapping(value="/list",method=RequestMethod.POST)
	@ResponseBody
	public  RespVo sendPolicyMatchList(String sendPolicyMatchVOStr, HttpServletRequest request) {
		Map<String,Object> resultMap = new HashMap<String,Object>();
		RespVo respVo = new  RespVo();
		
		PagerVo<TSendPolicyMatchVo> pagerVo=null;
		if(!StringUtils.isEmpty(sendPolicyMatchVOStr)){
			TSendPolicyMatchVo recordSC = JSON.parseObject(sendPolicyMatchVOStr, TSendPolicyMatchVo.class);
			pagerVo = itSendPolicyMatchService.selectSendPolicyPlanAll(recordSC);
		}
		resultMap.put("pagerVo", pagerVo);
		
		TIfUser tIfUser=new TIfUser();
		// Only interface users with status 1 are listed.
		tIfUser.setSmsIfUserStatus(Short.valueOf("1"));
		List<TIfUsersVo> tIfUsersVos=itIfUserService.selectIfUsersArrays(tIfUser);
		resultMap.put("tIfUsersVos",tIfUsersVos);
		
		List<TSendPolicyPlan> tSendPolicyPlans=itSendPolicyPlanService.selectAll();
		resultMap.put("tSendPolicyPlans",tSendPolicyPlans);
		
		// The channel map comes from getChannelByCarr and is passed to the page as-is.
		Map channelMap =itParentChnlService.getChannelByCarr();
		resultMap.put("channelMap",channelMap);
		
		respVo.setResult(resultMap);
		return respVo;
	}
	
}
