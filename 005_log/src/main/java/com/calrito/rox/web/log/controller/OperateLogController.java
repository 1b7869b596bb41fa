/*
 * Serves the operate-log page and its search endpoint, both gated by the log-view authority. The
 * index handler puts a LOOK flag into the model for the page to use and returns the view name read
 * from configuration. The search handler turns away users without the authority with code 1, and
 * otherwise hands filtering and paging to the log service and wraps its pager in a RespVo.
 */
package com.calrito.rox.web.log.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.log.model.bo.LogPageBo;
import com.calrito.rox.web.log.model.vo.OperateLogVo;
import com.calrito.rox.web.log.service.IOperateLogService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/log")
public class OperateLogController extends BaseController{
	
	@Autowired
	private IOperateLogService operateLogService;//操作日志服务
	
	@Autowired
	private ICommonAuthorityService authorityService;//有关权限的服务

	@RequestMapping("/index")
	public String indexOrganization(ModelMap modelMap,HttpServletRequest request){
		CurrentUser user = getCurrentUser(request);
		modelMap.put("LOOK",authorityService.hasAuthority(user, AuthorityConstant.LOG_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		return ConfigProperties.getStringValue("/log/index");
	}
	
	
	/**
	 * 查询详细日志：按关键字，或按功能、用户/机构、起止日期筛选，返回分页结果
	 */
	@RequestMapping("/search")
	@ResponseBody
	public RespVo post(LogPageBo logPageBo,HttpServletRequest request)  {
		
		RespVo respVo=new RespVo();
		CurrentUser user = getCurrentUser(request);
		// The check is repeated here rather than relying on the page flag, because the search URL
		// can be called directly; a denied request returns code 1 with a message and no result.
		if(!authorityService.hasAuthority(user, AuthorityConstant.LOG_LOOK_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有查看日志权限");
			return respVo;
		}
		// The service reads the filter type and paging fields from the bound LogPageBo; the
		// current user is passed on for the organization lookup inside the service.
		PagerVo<OperateLogVo> pagerVo=operateLogService.getPageLog(logPageBo,user);
		respVo.setResult(pagerVo);
		return respVo;
	}

}
