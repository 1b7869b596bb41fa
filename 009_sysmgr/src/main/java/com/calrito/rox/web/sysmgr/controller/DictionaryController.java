/*
 * Serves the data-dictionary admin page and one JSON endpoint whose path number chooses listing,
 * adding, updating or deleting entries. The page handler fills four permission flags into the
 * model for the view. The post handler checks the matching permission for each action, validates
 * the bound DictionaryBo for add and update, and calls the dictionary service. It writes an
 * operate-log record on both success and failure. Service failures are logged first and then
 * rethrown as RoxException, so the failure entry is always written before the error leaves the
 * controller.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Dictionary;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.DictionaryBo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IDictionaryService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dictionary")
public class DictionaryController extends BaseController {

	@Autowired
	private IDictionaryService dictionaryService;
	@Autowired
	private IAuthorityService authorityService;
	@Autowired
	private IOperateLogService operateLogService;
	
	/**
	 * Each flag is AUTHORITY_YES or AUTHORITY_NO depending on whether the current user holds that
	 * dictionary authority; the view name is read from configuration under the key
	 * "/dictionary/index".
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexDictionary(HttpServletRequest request, ModelMap modelMap){
		CurrentUser user = getCurrentUser(request);
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_LOOK_ID)
				? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_ADD_ID)
				? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_UPDATE_ID)
				? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_DELETE_ID)
				? AUTHORITY_YES : AUTHORITY_NO);
		return ConfigProperties.getStringValue("/dictionary/index");
	}

	/**
	 * A missing permission or a validation error returns code 1 with a message instead of
	 * throwing. Listing checks no authority at all. An action number matching none of the four
	 * branches returns the empty RespVo unchanged.
	 */
	@RequestMapping(value = "/post/{action}")
	@ResponseBody
	public RespVo post(DictionaryBo dictionaryBo, @PathVariable Integer action, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (action == ControllerActionConstant.ACTION_PAGE) {
			PagerVo<Dictionary> pagerVo = dictionaryService.getPage(dictionaryBo);
			respVo.setResult(pagerVo);
		} else if (action == ControllerActionConstant.ACTION_ADD) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增字典权限");
				return respVo;
			}
			// On validation errors the first error becomes the message and the whole error
			// collection goes into the result, so the client can show every problem.
			BeanValidation<DictionaryBo> validationResult = new BeanValidation<DictionaryBo>(dictionaryBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try{
				dictionaryService.add(dictionaryBo);
				// The operation code passed for add is 0; update passes 1 and delete passes 2 or
				// 7, so the log can tell the actions apart.
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, 
						"[{0}]用户新增数据字典[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),
							dictionaryBo.getContent(), "成功" });
			}catch(Exception e){
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 0, 
						"[{0}]用户新增数据字典[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),
							dictionaryBo.getContent(), "失败" });
				// Only the message of the original exception is kept in the RoxException, and it
				// is thrown after the failure entry is logged.
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改字典权限");
				return respVo;
			}
			BeanValidation<DictionaryBo> validationResult = new BeanValidation<DictionaryBo>(dictionaryBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			try{
				dictionaryService.modify(dictionaryBo);
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改数据字典[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),
							dictionaryBo.getContent(), "成功" });
			}catch(Exception e){
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), 1, 
						"[{0}]用户修改数据字典[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),
							dictionaryBo.getContent(), "失败" });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_DELETE) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.DICTIONARY_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有删除字典权限");
				return respVo;
			}
			// A missing or empty id list is refused by throwing, unlike the permission check
			// above, which returns code 1.
			if (dictionaryBo.getId() == null || dictionaryBo.getId().isEmpty()) {
				throw new RoxException("请选择需要删除的数据字典");
			}
			String template = "[{0}]用户删除数据字典[{1}],删除[{2}]";
			int opId = 2;
			// Only the first id is looked up, to put its content into the single-delete log entry.
			// This lookup runs before any removal, even for batches.
			Dictionary dictionary = dictionaryService.find(dictionaryBo.getId().get(0));
			Object objs1[] = new Object[]{user.getUser().getLoginName(),
					dictionary.getContent(), "成功" };
			Object objs2[] = new Object[]{user.getUser().getLoginName(),
					dictionary.getContent(), "失败" };
			// For more than one id the log switches to the batch template with opId 7 and records
			// the count instead of a content; for example, ids [5, 8, 9] log a count of 3.
			if (dictionaryBo.getId().size() > 1) {
				template = "[{0}]用户批量删除[{1}]条数据字典,删除[{2}]";
				opId = 7;
				objs1 = new Object[]{user.getUser().getLoginName(),
						dictionaryBo.getId().size(), "成功" };
				objs2 = new Object[]{user.getUser().getLoginName(),
						dictionaryBo.getId().size(), "失败" };
			}
			try{
				// Removal stops at the first id whose remove throws, and the ids before it have
				// already been passed to remove. The failure entry then uses the same template and
				// arguments choice as a success would.
				for(Long id : dictionaryBo.getId()){
					dictionaryService.remove(id);
				}
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1);
			}catch(Exception e){
				operateLogService.saveOperateLog("系统管理", "数据字典", 
						user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2);
				throw new RoxException(e.getMessage());
			}
		}
		return respVo;
	}
}
