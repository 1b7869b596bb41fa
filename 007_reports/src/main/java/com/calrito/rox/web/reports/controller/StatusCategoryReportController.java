/*
 * Serves the SMS status category report through three endpoints: a list page, a JSON query and a
 * file export. Both data endpoints read a start day, an end day and a channel id from the bound
 * StatusCategoryReportBo. They reject the request when both days are given and checkStartEndDate
 * returns false. They then build the same three-key parameter map for the service. The reply
 * starts as code -1 with a server-error message and is changed as steps succeed: code 1 marks bad
 * input and 0 marks success. An export writes to the response itself and records an operate-log
 * entry whether it succeeds or fails.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.StatusCategoryReportBo;
import com.calrito.rox.web.reports.model.vo.StatusCategoryReportVo;
import com.calrito.rox.web.reports.service.IStatusCategoryReportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * 短信状态分类统计
 * 
 */
@Controller
@RequestMapping("/report/StatusCategoryReport/")
public class StatusCategoryReportController extends BaseController {
	
	@Autowired
	private IStatusCategoryReportService statusCategoryReportService;
	
	@Autowired
	private IOperateLogService operateLogService;
	
	@RequestMapping("list")
	public String toListPage(HttpServletRequest request) throws Exception {
		// The view name is looked up in configuration under a key equal to the mapped path, rather
		// than returned as a literal.
		return ConfigProperties.getStringValue("/report/StatusCategoryReport/list");
	}
	
	@RequestMapping("queryStatusCategoryReportList")
	@ResponseBody
	public RespVo queryStatusCategoryReportList(HttpServletRequest request,StatusCategoryReportBo statusCategoryReportBo) throws Exception {
			// Default reply, which is returned unchanged when the service throws or returns null.
			RespVo respVo = new RespVo(-1,"服务器内部错误");
			if(null != statusCategoryReportBo){
				String dataDayStart = statusCategoryReportBo.getDataDayStart();
				String dataDayEnd = statusCategoryReportBo.getDataDayEnd();
				String channelId = statusCategoryReportBo.getChannelId();
				//查询时，验证时间的有效性;
				if(null != dataDayStart && !"".equals(dataDayStart) &&  null != dataDayEnd && !"".equals(dataDayEnd)){
					// This check runs only when both days are non-empty; a single bound skips it
					// and gives an open-ended range.
					boolean falg = statusCategoryReportService.checkStartEndDate(dataDayStart,dataDayEnd);
					if(false == falg){
						respVo.setCode(1);
						respVo.setMessage("日期有误");
						return respVo;
					}
				}
				
				Map<String,Object> params = new HashMap<String, Object>();
				
				// A day D is widened to the whole day, D 00:00:00 through D 23:59:59, so the end
				// day is included; an empty or missing day becomes null.
				params.put("dataDayStart",null != dataDayStart && !"".equals(dataDayStart)? (dataDayStart + " 00:00:00") : null);
				params.put("dataDayEnd",null != dataDayEnd && !"".equals(dataDayEnd)? (dataDayEnd + " 23:59:59") : null);
				// A non-numeric channel id makes Long.valueOf throw here, before the try block, so
				// the exception leaves the method instead of producing a RespVo.
				params.put("channelId",null != channelId && !"".equals(channelId)? Long.valueOf(channelId) : null);
				
				List<StatusCategoryReportVo> statusCategoryReportVoList = null;
				// A failed query is only logged, so the list stays null and the code -1 default is
				// returned.
				try{
					statusCategoryReportVoList = statusCategoryReportService.selectStatusCategoryReport(params);
				}catch(Exception e){
					logger.error("<== 根据参数查询，短信状态分类统计，异常",e);
				}
				// An empty list still counts as success; only null keeps the error reply.
				if(null != statusCategoryReportVoList){
					respVo.setCode(0);
					respVo.setMessage("获取数据成功");
					respVo.setResult(statusCategoryReportVoList);
				}
				
			}else{
				respVo.setCode(1);
				respVo.setMessage("传递参数为空");
			}
		return respVo;
		
	}
	
	@RequestMapping("exportStatusCategoryReport")
	@ResponseBody
	public RespVo exportStatusCategoryReport(HttpServletRequest request,HttpServletResponse response,StatusCategoryReportBo statusCategoryReportBo) throws Exception {
		RespVo respVo = new RespVo(-1,"服务器内部错误");
		if(null != statusCategoryReportBo){
			String dataDayStart = statusCategoryReportBo.getDataDayStart();
			String dataDayEnd = statusCategoryReportBo.getDataDayEnd();
			String channelId = statusCategoryReportBo.getChannelId();
			
			//导出时，验证时间的有效性;
			if(null != dataDayStart && !"".equals(dataDayStart) &&  null != dataDayEnd && !"".equals(dataDayEnd)){
				boolean falg = statusCategoryReportService.checkStartEndDate(dataDayStart,dataDayEnd);
				if(false == falg){
					respVo.setCode(1);
					respVo.setMessage("日期有误");
					return respVo;
				}
			}
			
			Map<String,Object> params = new HashMap<String, Object>();
			
			params.put("dataDayStart",null != dataDayStart && !"".equals(dataDayStart)? (dataDayStart + " 00:00:00") : null);
			params.put("dataDayEnd",null != dataDayEnd && !"".equals(dataDayEnd)? (dataDayEnd + " 23:59:59") : null);
			params.put("channelId",null != channelId && !"".equals(channelId)? Long.valueOf(channelId) : null);
			
			try{
				// The service writes the exported content straight into the servlet response.
				statusCategoryReportService.exportStatusCategoryReport(params, response);
				respVo.setCode(0);
				respVo.setMessage("导出数据成功");
				operateLogService.saveOperateLog("统计分析", "短信状态分类统计",
						super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
						"[{0}]用户导出[{1}]数据,导出[{2}]", new Object[] { super.getCurrentUser(request).getUser().getLoginName(),
										"短信状态分类统计","成功"});
				// Returning null keeps Spring from writing a JSON body after the content the
				// service already wrote.
				return null;
			}catch(Exception e){
				// The failure is recorded in the operate log with the current login name and
				// client address before the stack trace is logged; the reply then keeps code -1.
				operateLogService.saveOperateLog("统计分析", "短信状态分类统计",
						super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
						"[{0}]用户导出[{1}]数据,导出[{2}]", new Object[] { super.getCurrentUser(request).getUser().getLoginName(),
										"短信状态分类统计","失败"});
				logger.error("<== 根据参数查询，短信状态分类导出，异常",e);
			}
		}else{
			respVo.setCode(1);
			respVo.setMessage("传递参数为空");
		}
		// Reached after a failed export, with code -1, or when no parameter object was bound, with
		// code 1.
		return respVo;
	}

}
