/*
 * Serves the business monitor page and three JSON lookups: message types, interface users and
 * organizations. Each lookup passes straight through to the business monitor service and wraps the
 * list in a RespVo. A service exception is logged and answered as a code -1 response rather than
 * an HTTP error.
 */
package com.calrito.rox.web.monitor.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.monitor.model.vo.BusinessInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.BusinessMessageTypeVo;
import com.calrito.rox.web.monitor.model.vo.BusinessOrgaVo;
import com.calrito.rox.web.monitor.service.IBusinessMonitorService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/monitor/businessMonitor/")
public class BusinessMonitorController extends BaseController {

	@Autowired
	private IBusinessMonitorService businessMonitorService;

	@RequestMapping("index")
	public String toPage(HttpServletRequest request) throws Exception {
		// The view name is looked up in configuration under a key equal to the request path, not
		// returned directly.
		return ConfigProperties.getStringValue("/monitor/businessMonitor/index");
	}
	
	
	@RequestMapping("queryMessageTypeList")
	@ResponseBody
	public RespVo queryMessageTypeList(HttpServletRequest request) throws Exception {
		// Starts as the failure response (code -1). It is switched to success only below, so a
		// caught service exception returns it unchanged.
		RespVo respVo=new RespVo(-1,"服务器内部错误");
		List<BusinessMessageTypeVo> list = null;
		try{
			 list = businessMonitorService.queryMessageTypeList();
		}catch(Exception e){
			logger.error("<== 监控统计，业务监控统计，查询信息类型，异常",e);
		}
		// A null list, whether from a caught exception or from the service itself, keeps the
		// failure response. An empty list still counts as success with code 0.
		if(null!=list){
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}
	
	
	@RequestMapping("queryInterfaceUserList")
	@ResponseBody
	public RespVo queryInterfaceUserList(HttpServletRequest request) throws Exception {
		RespVo respVo=new RespVo(-1,"服务器内部错误");
		List<BusinessInterfaceUserVo> list = null;
		try{
			list = businessMonitorService.queryInterfaceUserList();
		}catch(Exception e){
			logger.error("<== 监控统计，业务监控统计，查询查询接口用户，异常",e);
		}
		if(null!=list){
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}
	
	
	@RequestMapping("queryOrgaList")
	@ResponseBody
	public RespVo queryOrgaList(HttpServletRequest request) throws Exception {
		RespVo respVo=new RespVo(-1,"服务器内部错误");
		List<BusinessOrgaVo> list = null;
		try{
			list = businessMonitorService.queryOrgaList();
		}catch(Exception e){
			logger.error("<== 监控统计，业务监控统计，查询机构，异常",e);
		}
		if(null!=list){
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}
	
	
	
}
