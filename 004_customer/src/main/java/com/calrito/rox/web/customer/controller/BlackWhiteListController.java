/*
 * Serves the black-list and white-list management screens under /blackWhiteList. One handler
 * renders the page with per-action authority flags, and another parses an uploaded file into
 * customer keys. The rest load an entry's handling history and cancel, add, update or page
 * entries, each delegating to the black-list or white-list service. Most mutating handlers first
 * check the user's functional authority and then a data-scope check on the targeted entries, and
 * report a refusal as code 1 with a message. Cancel, add and update write an operation log entry
 * for success or for failure; on failure they rethrow the service error as RoxException.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.ListDataWhite;
import com.calrito.rox.web.common.model.entity.ListHandleLog;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.customer.model.bo.BlackWhiteLogPageBo;
import com.calrito.rox.web.customer.model.bo.ListDataBlackBo;
import com.calrito.rox.web.customer.model.bo.ListDataWhiteBo;
import com.calrito.rox.web.customer.model.vo.ListDataBlackVo;
import com.calrito.rox.web.customer.model.vo.ListDataWhiteVo;
import com.calrito.rox.web.customer.service.IBlacklistService;
import com.calrito.rox.web.customer.service.ICustomerService;
import com.calrito.rox.web.customer.service.IWhitelistService;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/blackWhiteList")
public class BlackWhiteListController extends BaseController {
	/**
	 * Values that the tab parameter of loadLog is compared against: 0 selects the black list and 1
	 * the white list. indexList uses the same digits as the suffixes of its authority flag keys.
	 */
	private final static Integer TAB_BLACK = 0;
	private final static Integer TAB_WHITE = 1;

	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
	private IBlacklistService blacklistService;
	/**
	 * Used here only to turn an uploaded file into an array of customer keys.
	 */
	@Autowired
	private ICustomerService customerViewService;
	@Autowired
	private IWhitelistService whitelistService;
	/**
	 * Writes the add and update logs. Cancel logs go through the batch service below, which also
	 * records the full list of affected keys.
	 */
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private IOperateLogBatchService operateLogBatchService;

	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexList(ModelMap modelMap,HttpServletRequest request){
		// The flags are recomputed on every page load from the current user. The _0 keys cover the
		// black list and the _1 keys the white list, so the view can choose flags by tab index.
		CurrentUser user = getCurrentUser(request);
		// 黑名单权限
		modelMap.put("LOOK_0", authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_0", authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_0", authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("CANCEL_0", authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_CANCEL_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		
		// 白名单权限
		modelMap.put("LOOK_1", authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_1", authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_1", authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("CANCEL_1", authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_CANCEL_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		
		// The view name is looked up in configuration under the request path key, not returned as
		// a literal.
		return ConfigProperties.getStringValue("/blackWhiteList/index");
	}

	/****************
	 * upload from file
	 ***************/
	@RequestMapping("/upload")
	@ResponseBody
	public RespVo upload(BlackWhiteLogPageBo bo,HttpServletResponse response) {
		RespVo respVo = new RespVo();
		// The file and its type both come from the bound bo, and the service's parsed array
		// becomes the response result.
		String[] list = customerViewService.getCustomerFromFileArr(bo.getFile(),bo.getType());
		respVo.setResult(list);
		// The JSON text is written straight to the response, so the method returns null instead of
		// a body for @ResponseBody to write a second time. A garbage collection is requested once
		// the upload has been handled.
		RequestUtil.writeText(response, respVo);
		System.gc();
		return null;
	}

	/****************
	 * 加载一个黑名单或白名单的历史信息
	 ***************/
	@RequestMapping("/load/log")
	@ResponseBody
	public RespVo loadLog(BlackWhiteLogPageBo bo, Integer tab, HttpServletRequest request) {
		// Starts as code -1 with the internal-error message. If tab matches neither TAB_BLACK nor
		// TAB_WHITE, neither branch touches it, and that is what the caller gets back.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		CurrentUser currentUser = getCurrentUser(request);
		if (null != bo && null != bo.getId()) {
			// The single id is wrapped in a one-element list because the data-scope checks take a
			// list of ids.
			List<Long> ids = new ArrayList<Long>();
			ids.add(bo.getId());
			if (tab == TAB_BLACK) {
				boolean dataAuth = blacklistService.checkListDataBlack(currentUser, ids);
				// A false result means the entry lies outside the user's data scope, so no history
				// is returned.
				if (false == dataAuth) {
					respVo.setCode(1);
					respVo.setMessage("非法越权");
					return respVo;
				}
				// The bo carries both the entry id and the paging parameters for the history
				// query.
				PagerVo<ListHandleLog> pagerVo = blacklistService.loadBlackLog(bo);
				respVo.setCode(0);
				respVo.setResult(pagerVo);
			} else if (tab == TAB_WHITE) {
				boolean dataAuth = whitelistService.checkListDataWhite(currentUser, ids);
				if (false == dataAuth) {
					respVo.setCode(1);
					respVo.setMessage("非法越权");
					return respVo;
				}
				PagerVo<ListHandleLog> pagerVo = whitelistService.loadWhiteLog(bo);
				respVo.setCode(0);
				respVo.setResult(pagerVo);
			}
			return respVo;
		} else {
			// Reached when the request bound no bo or no id.
			respVo.setCode(1);
			respVo.setMessage("参数有误");
			return respVo;
		}
	}

	/****************
	 * 黑效取消
	 ***************/
	@RequestMapping("/cancel/black")
	@ResponseBody
	public RespVo cancelBlacklist(ListDataBlackBo bo, Integer tab, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// 权限验证
		if (!authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_CANCEL_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有取消黑名单权限");
			return respVo;
		}
		boolean dataAuth = blacklistService.checkListDataCancelBlack(user, bo);
		if (false == dataAuth) {
			respVo.setCode(1);
			respVo.setMessage("您没有取消该用户黑名单权限");
			return respVo;
		}
		// 验证结束
		String BatchDetail = null;// 批量操作
		String SingleOrBatch = null;// 单用户操作还是批量操作
		Object[] args1 = null;
		Object[] args2 = null;
		// postType selects the key kind: 0 for mobiles, 1 for customer codes, 2 for entry ids. Any
		// other value leaves all four variables null, so the detail becomes " id为：[null]".
		if (bo.getPostType() == 0) {
			// 手机号取消黑名单
			List<String> list = bo.getMobile();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			// Example: three mobiles give the count template with args [login, 3, 成功], while one
			// mobile logs the number itself. An empty list falls into the else branch, where
			// get(0) throws before the try block, so nothing is logged.
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条黑名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				SingleOrBatch = "[{0}]用户取消黑名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"失败" };
			}
		} else if (bo.getPostType() == 1) {
			// 用户编码取消黑名单
			List<String> list = bo.getCustomerCode();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条黑名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				SingleOrBatch = "[{0}]用户取消黑名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"失败" };
			}
		} else if (bo.getPostType() == 2) {
			// 通过黑名单id取消
			List<Long> list = bo.getId();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条黑名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				// For a single id the entry is read so the log can name its mobile. If no entry is
				// found, the raw id is logged instead.
				ListDataBlack black = blacklistService.getListDataBlackByid(list.get(0));
				SingleOrBatch = "[{0}]用户取消黑名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),black != null ? black.getMobile() : list.get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),black != null ? black.getMobile() : list.get(0),"失败" };
			}
		}
		// Any exception, including one thrown by the success log call, reaches the catch. There a
		// failure entry is written and a RoxException carrying only the original message is
		// thrown.
		try {
			blacklistService.cancelBlacklist(bo, user);
			operateLogBatchService.saveOperateLogBatch("客户管理", "黑白名单", user.getUser().getLoginName(),
					request.getRemoteAddr(), 11, SingleOrBatch, args1, " id为：[" + BatchDetail + "]");
		} catch (Exception e) {
			operateLogBatchService.saveOperateLogBatch("客户管理", "黑白名单", user.getUser().getLoginName(),
					request.getRemoteAddr(), 11, SingleOrBatch, args2, " id为：[" + BatchDetail + "]");
			throw new RoxException(e.getMessage());
		}
		return respVo;
	}

	/****************
	 * 白效取消
	 ***************/
	@RequestMapping("/cancel/white")
	@ResponseBody
	public RespVo cancelWhitelist(ListDataWhiteBo bo, Integer tab, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// 权限验证
		if (!authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_CANCEL_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有取消白名单权限");
			return respVo;
		}
		boolean dataAuth = whitelistService.checkListDataCancelWhite(user, bo);
		if (false == dataAuth) {
			respVo.setCode(1);
			respVo.setMessage("非法越权");
			return respVo;
		}
		// 验证结束
		String BatchDetail = null;// 批量操作
		String SingleOrBatch = null;// 单用户操作还是批量操作
		Object[] args1 = null;
		Object[] args2 = null;
		// The same postType meaning applies: 0 for mobiles, 1 for customer codes, 2 for entry ids;
		// any other value leaves the log fields null.
		if (bo.getPostType() == 0) {
			// 手机号取消白名单
			List<String> list = bo.getMobile();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条白名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				SingleOrBatch = "[{0}]用户取消白名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"失败" };
			}
		} else if (bo.getPostType() == 1) {
			// 用户编码取消白名单
			List<String> list = bo.getCustomerCode();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条白名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				SingleOrBatch = "[{0}]用户取消白名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"失败" };
			}
		} else if (bo.getPostType() == 2) {
			// 通过白名单id取消
			List<Long> list = bo.getId();
			BatchDetail = operateLogBatchService.arrayToString(list.toArray());
			if (list.size() > 1) {
				SingleOrBatch = "[{0}]用户取消[{1}]条白名单,取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),list.size(),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),list.size(),"失败" };
			} else {
				// The single-id lookup supplies the stored white-list number, with the raw id as
				// the fallback when nothing is found.
				ListDataWhite white = whitelistService.getListDataWhiteByid(list.get(0));
				SingleOrBatch = "[{0}]用户取消白名单[{1}],取消[{2}]";
				args1 = new Object[] { user.getUser().getLoginName(),white != null ? white.getWhiteListNum() : list.get(0),"成功" };
				args2 = new Object[] { user.getUser().getLoginName(),white != null ? white.getWhiteListNum() : list.get(0),"失败" };
			}
		}
		// The cancel is followed by a success log; any exception here writes the failure log and
		// is rethrown as RoxException.
		try {
			whitelistService.cancelWhitelist(bo, user);
			operateLogBatchService.saveOperateLogBatch("客户管理", "黑白名单", user.getUser().getLoginName(),
					request.getRemoteAddr(), 11, SingleOrBatch, args1, " id为：[" + BatchDetail + "]");
		} catch (Exception e) {
			operateLogBatchService.saveOperateLogBatch("客户管理", "黑白名单", user.getUser().getLoginName(),
					request.getRemoteAddr(), 11, SingleOrBatch, args2, " id为：[" + BatchDetail + "]");
			throw new RoxException(e.getMessage());
		}
		return respVo;
	}

	/****************
	 * 新增，或修改，或分页，更具action区分
	 ***************/
	@RequestMapping("/post/black/{action}")
	@ResponseBody
	public RespVo postBlack(ListDataBlackBo bo, @PathVariable Integer action, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// The user is attached to bo before branching, so the service calls below can read it from
		// bo; getPage receives nothing else.
		bo.setCurrentUser(user);
		// action chooses add, update or page. Any other value returns the response untouched.
		if (action == ControllerActionConstant.ACTION_ADD) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增黑名单权限");
				return respVo;
			}
			// 表单验证
			BeanValidation<ListDataBlackBo> validationResult = new BeanValidation<ListDataBlackBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// 数据验证
			if(StringUtils.isEmpty(bo.getSendChannel())){
				respVo.setCode(1);
				respVo.setMessage("黑名单渠道不能为空");
				return respVo;
			}
			List<String> codes = bo.getCustomerCode();
			List<String> phones = bo.getMobile();
			String SingleOrBatch = null;
			Object[] args1 = null;
			Object[] args2 = null;
			// Codes are examined first and mobiles second. When both are present the mobile block
			// overwrites the template and args, so the log describes the mobiles. When both are
			// empty, the log gets a null template.
			if (codes != null && codes.size() > 0) {
				if (codes.size() > 1) {
					SingleOrBatch = "[{0}]用户加入[{1}]条黑名单,加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),codes.size(),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),codes.size(),"失败" };
				} else {
					SingleOrBatch = "[{0}]用户加入黑名单[{1}],加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"失败" };
				}
			}
			if (phones != null && phones.size() > 0) {
				if (phones.size() > 1) {
					SingleOrBatch = "[{0}]用户加入[{1}]条黑名单,加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),phones.size(),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),phones.size(),"失败" };
				} else {
					SingleOrBatch = "[{0}]用户加入黑名单[{1}],加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"失败" };
				}
			}
			try {
				// The insert comes before the log call, so a failed insert leads to the failure
				// entry in the catch.
				blacklistService.insertBlack(bo, user);
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, SingleOrBatch, args1);
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, SingleOrBatch, args2);
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改黑名单权限");
				return respVo;
			}
			// Every id in bo is checked against the user's data scope before any field validation.
			boolean dataAuth = blacklistService.checkListDataBlack(user, bo.getId());
			if (false == dataAuth) {
				respVo.setCode(1);
				respVo.setMessage("非法越权");
				return respVo;
			}
			// 表单验线
			BeanValidation<ListDataBlackBo> validationResult = new BeanValidation<ListDataBlackBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			if(StringUtils.isEmpty(bo.getSendChannel())){
				respVo.setCode(1);
				respVo.setMessage("黑名单渠道不能为空");
				return respVo;
			}
			// 记录日志
			ListDataBlack listDataBlack = blacklistService.getListDataBlackByid(bo.getId().get(0));
			try {
				blacklistService.updateBlack(bo, user);
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改黑名单[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(),listDataBlack.getMobile(),"成功" });
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改黑名单[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(),listDataBlack.getMobile(),"失败" });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_PAGE) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.BLACKLIST_LOOK_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有查看黑名单权限");
				return respVo;
			}
			// Paging needs only view authority; any narrowing by user is up to getPage, using the
			// user set on bo.
			PagerVo<ListDataBlackVo> pagerVo = blacklistService.getPage(bo);
			respVo.setResult(pagerVo);
		}
		return respVo;
	}

	/**************
	 * 对白名单的新增、修改、分页
	 **************/
	@RequestMapping("/post/white/{action}")
	@ResponseBody
	public RespVo postWhite(ListDataWhiteBo bo, @PathVariable Integer action, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		bo.setCurrentUser(user);
		// The same action dispatch as postBlack applies, except that white entries have no
		// send-channel requirement.
		if (action == ControllerActionConstant.ACTION_ADD) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新增白名单权限");
				return respVo;
			}
			// 表单验证
			BeanValidation<ListDataWhiteBo> validationResult = new BeanValidation<ListDataWhiteBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			List<String> codes = bo.getCustomerCode();
			List<String> phones = bo.getMobile();
			String SingleOrBatch = null;
			Object[] args1 = null;
			Object[] args2 = null;
			if (codes != null && codes.size() > 0) {
				if (codes.size() > 1) {
					SingleOrBatch = "[{0}]用户加入[{1}]条白名单,加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),codes.size(),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),codes.size(),"失败" };
				} else {
					SingleOrBatch = "[{0}]用户加入白名单[{1}],加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),bo.getCustomerCode().get(0),"失败" };
				}
			}
			// When both lists are given, mobiles again override codes in the log text.
			if (phones != null && phones.size() > 0) {
				if (phones.size() > 1) {
					SingleOrBatch = "[{0}]用户加入[{1}]条白名单,加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),phones.size(),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),phones.size(),"失败" };
				} else {
					SingleOrBatch = "[{0}]用户加入白名单[{1}],加入[{2}]";
					args1 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"成功" };
					args2 = new Object[] { user.getUser().getLoginName(),bo.getMobile().get(0),"失败" };
				}
			}
			try {
				whitelistService.insertWhite(bo, user);
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, SingleOrBatch, args1);
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 0, SingleOrBatch, args2);
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_UPDATE) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改白名单权限");
				return respVo;
			}
			// As for black entries, every id must fall inside the user's data scope before
			// anything else is checked.
			boolean dataAuth = whitelistService.checkListDataWhite(user, bo.getId());
			if (false == dataAuth) {
				respVo.setCode(1);
				respVo.setMessage("非法越权");
				return respVo;
			}
			// 表单验线
			BeanValidation<ListDataWhiteBo> validationResult = new BeanValidation<ListDataWhiteBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			// 记录日志
			ListDataWhite listDataWhite = whitelistService.getListDataWhiteByid(bo.getId().get(0));
			try {
				whitelistService.updateWhite(bo, user);
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改白名单[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(),listDataWhite.getWhiteListNum(),"成功" });
			} catch (Exception e) {
				operateLogService.saveOperateLog("客户管理", "黑白名单", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1, "[{0}]用户修改白名单[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(),listDataWhite.getWhiteListNum(),"失败" });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ControllerActionConstant.ACTION_PAGE) {
			// 权限
			if (!authorityService.hasAuthority(user, AuthorityConstant.WHITELIST_LOOK_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有查看白名单权限");
				return respVo;
			}
			// Requires only view authority. The user attached to bo is available for getPage to
			// filter by.
			PagerVo<ListDataWhiteVo> pagerVo = whitelistService.getPage(bo);
			respVo.setResult(pagerVo);
		}
		return respVo;
	}
}
