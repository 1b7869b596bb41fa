/*
 * Handles the sensitive-word admin screen under /sensitive. The index page gets permission flags.
 * /word/filter passes text and channels to the word service and returns what it finds.
 * /post/{action} dispatches paging, add, update and delete by a numeric action code. Each write
 * path checks the caller's authority first, then validates input or checks ids, calls
 * ISensitiveWordService, and writes an operation-log entry for success or failure before returning
 * or rethrowing. Adds and updates log through IOperateLogService, while deletions use
 * IOperateLogBatchService so the affected ids are stored with the entry.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.SensitiveWord;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.SensitiveWordBo;
import com.calrito.rox.web.sysmgr.model.vo.SensitiveWordVo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.ISensitiveWordService;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sensitive")
public class SensitiveController extends BaseController {

	@Autowired
	private ISensitiveWordService sensitiveWordService;
	@Autowired
	private IAuthorityService authorityService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private IOperateLogBatchService operateLogBatchService;
	
	/**
	 * Builds eight YES/NO flags, four for words and four for word classes, each from one
	 * hasAuthority check on the request's user; the view name is looked up in configuration under
	 * the key /sensitive/index.
	 */
	@RequestMapping(value="/index",method=RequestMethod.GET)
	public String indexSensitive(ModelMap modelMap,HttpServletRequest request){
		
		CurrentUser user = getCurrentUser(request);
		
		modelMap.put("LOOK", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("LOOK_CLASS", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVECLASS_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_CLASS", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVECLASS_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_CLASS", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVECLASS_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_CLASS", this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVECLASS_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		
		return ConfigProperties.getStringValue("/sensitive/index");
	}
	
	/**
	 * Returns in result the set the word service produces for the given text and send channels,
	 * with no authority check. Any exception from the service is replaced by a RoxException
	 * carrying a fixed message.
	 */
	@RequestMapping("/word/filter")
	@ResponseBody
	public RespVo sensitiveWordFiltering(String text,String sendChannels){
		RespVo respVo = new RespVo();
		
		try {
			Set<String> set = sensitiveWordService.sensitiveWordFiltering(text,sendChannels);
			
			respVo.setResult(set);
			
		} catch (Exception e) {
			throw new RoxException("过滤敏感词出错，请联系维护人员");
		}
		
		return respVo;
	}
	
	/**
	 * The action path segment picks the branch, and an action matching none of the four constants
	 * returns the fresh RespVo untouched. Refusals and validation failures return code 1 with a
	 * message, while service failures are logged and rethrown as RoxException with the service's
	 * message.
	 */
	@RequestMapping("/post/{action}")
	@ResponseBody
	public RespVo post(SensitiveWordBo sensitiveWordBo,@PathVariable Integer action,HttpServletRequest request){

		CurrentUser user = getCurrentUser(request);
		
		RespVo respVo = new RespVo();
		
		// Paging needs no authority check; the whole bo is handed to the service as the query.
		if(action == ControllerActionConstant.ACTION_PAGE){
			PagerVo<SensitiveWordVo> pagerVo = sensitiveWordService.getPageSensitiveWord(sensitiveWordBo);

			respVo.setResult(pagerVo);
			
		}else if(action == ControllerActionConstant.ACTION_ADD){
			
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增敏感词权限");
				return respVo;
			}
			
			// Validation runs only after the authority check, so an unauthorised caller gets the
			// permission message even when the input is also invalid; getError fills message and
			// getAllErrors fills result.
			BeanValidation<SensitiveWordBo> validationResult = new BeanValidation<>(sensitiveWordBo);
			if(validationResult.hasError()){
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			
			try {
				sensitiveWordService.addSensitiveWord(sensitiveWordBo);
				
				// Operation type 0 marks an add; the template's {1} takes the word content and {2}
				// the outcome text.
				operateLogService.saveOperateLog("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增敏感词[{1}],新增[{2}]", 
						new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getContent(), "成功"});
			} catch (Exception e) {
				operateLogService.saveOperateLog("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增敏感词[{1}],新增[{2}]", 
						new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getContent(), "失败"});
				// The failure entry is written before rethrowing, so a failed add still leaves a
				// log record.
				throw new RoxException(e.getMessage());
			}
		}else if (action == ControllerActionConstant.ACTION_UPDATE) {
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改敏感词权限");
				return respVo;
			}

			BeanValidation<SensitiveWordBo> validationResult = new BeanValidation<>(sensitiveWordBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			
			try {
				sensitiveWordService.modifySensitiveWord(sensitiveWordBo);
				
				// Update entries use operation type 1, with the same content-and-outcome arguments
				// as add.
				operateLogService.saveOperateLog("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改敏感词[{1}],修改[{2}]", 
						new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getContent(), "成功"});
			} catch (Exception e) {
				operateLogService.saveOperateLog("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改敏感词[{1}],修改[{2}]", 
						new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getContent(), "失败"});
				throw new RoxException(e.getMessage());
			}
		}else if (action == ControllerActionConstant.ACTION_DELETE) {
			if (!this.authorityService.hasAuthority(user, AuthorityConstant.SENSITIVE_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有删除敏感词权限");
				return respVo;
			}

			// A missing or empty id list is rejected by exception, not by a code-1 response,
			// before anything is looked up or logged.
			if (sensitiveWordBo.getId() == null || sensitiveWordBo.getId().isEmpty()) {
				throw new RoxException("请选择需要删除的敏感词");
			}
			
			// batchDetail records every requested id as one string, so the log entry names every
			// targeted word even when the message shows only a count.
			String ListId = operateLogBatchService.arrayToString(sensitiveWordBo.getId().toArray());  
			String batchDetail = "id为：[" + ListId + "]";
			
			int opId = 2;
			String template = "[{0}]用户删除敏感词[{1}],删除[{2}]";
			
			// Only the first id's word is loaded, to supply its content for the single-delete
			// message; it is looked up before the removal loop runs.
			SensitiveWord sensitiveWord = sensitiveWordService.find(sensitiveWordBo.getId().get(0));
			Object[] objs1 = new Object[]{user.getUser().getLoginName(), sensitiveWord.getContent(), "成功"};
			Object[] objs2 = new Object[]{user.getUser().getLoginName(), sensitiveWord.getContent(), "失败"};
			
			// several ids are logged as one batch deletion
			if (sensitiveWordBo.getId().size() > 1) {
				// For ids [5, 9] the entry uses opId 7 and {1} becomes the count 2 instead of a
				// word's content.
				template = "[{0}]用户批量删除[{1}]条敏感词,删除[{2}]";
				opId = 7;
				objs1 = new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getId().size(), "成功"};
				objs2 = new Object[]{user.getUser().getLoginName(), sensitiveWordBo.getId().size(), "失败"};
			}
			
			try {
				// Ids are removed one at a time; an exception on any id stops the loop, logs the
				// whole batch as failed with every id in batchDetail, and rethrows.
				for (Long id : sensitiveWordBo.getId()) {
					sensitiveWordService.removeSensitiveWord(id);
				}
				operateLogBatchService.saveOperateLogBatch("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, batchDetail);
			} catch (Exception e) {
				operateLogBatchService.saveOperateLogBatch("系统管理", "敏感词管理", 
						user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, batchDetail);
				throw new RoxException(e.getMessage());
			}
		}
		
		return respVo;
		
	}
	
}
