/*
 * Serves the organisation and user send-volume report through a list page, a JSON query and a file
 * export. Both data endpoints take several values from DepStatisReportBo: a day range,
 * comma-separated organisation ids, one user id and an SMS-source flag. They also read a raw
 * "channelStr" request parameter. They validate the range as the status report does and build one
 * parameter map. The SMS-source flag then picks one of two service methods, either the plain
 * report or the one grouped by SMS source. Replies use the same codes: -1 server error, 1 bad
 * input, 0 success.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.DepStatisReportBo;
import com.calrito.rox.web.reports.model.vo.UserSendReportVo;
import com.calrito.rox.web.reports.service.IUserSendReportService;

import java.util.ArrayList;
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
 * 提供机构和用户发送量统计服务
 * 
 */
@Controller
@RequestMapping("/report/UserSendReport")
public class UserSendReportController extends BaseController {
	@Autowired
	private IUserSendReportService userSendReportService;
	
	@Autowired
	private IOperateLogService operateLogService;
	
	@RequestMapping("/list")
	public String toListPage() throws Exception {
		// The view name comes from configuration, keyed by the mapped path.
		return ConfigProperties.getStringValue("/report/UserSendReport/list");
	}

	@RequestMapping("/queryUserSendReportList")
	@ResponseBody
	public RespVo queryUserSendReportList(HttpServletRequest request,DepStatisReportBo depStatisReportBo) throws Exception {
		RespVo respVo = new RespVo(-1,"服务器内部错误");
		if(null != depStatisReportBo){
			String dataDayStart = depStatisReportBo.getDataDayStart();
			String dataDayEnd = depStatisReportBo.getDataDayEnd();
			String jgId = depStatisReportBo.getOrgaId();
			String jgyhId = depStatisReportBo.getUserId();
			Short area = depStatisReportBo.getSmsFromType();
			
			// Channels are not part of the bound object, so they are read straight from the
			// request as one comma-separated string.
			String channelStr = request.getParameter("channelStr");
			
			//查询时，验证时间的有效性;
			if(null != dataDayStart && !"".equals(dataDayStart) &&  null != dataDayEnd && !"".equals(dataDayEnd)){
				boolean falg = userSendReportService.checkStartEndDate(dataDayStart,dataDayEnd);
				if(false == falg){
					respVo.setCode(1);
					respVo.setMessage("日期有误");
					return respVo;
				}
			}
			
			String[] channelArray = null;
			if(null != channelStr && !"".equals(channelStr)){
				// Channel ids are kept as untrimmed strings; "a,b" becomes two entries, and a
				// value of only commas yields an empty array that is later stored as null.
				channelArray = channelStr.split(",");
			}
		
			List<Long> jgList = null;
			if(null != jgId && !"".equals(jgId)){
				jgList = new ArrayList<Long>();
				String[] jgArray = jgId.split(",");
				for(String id:jgArray){
					// Each organisation id must parse as a long. For "1,,2" the empty middle entry
					// makes parseLong throw, and this happens outside the try, so the exception
					// leaves the method. A trailing comma, as in "1,2,", is dropped by split and
					// is harmless.
					jgList.add(Long.parseLong(id));
				}
			}
			
			Map<String,Object> params = new HashMap<String, Object>();
			
			params.put("dataDayStart",null != dataDayStart && !"".equals(dataDayStart)? (dataDayStart + " 00:00:00") : null);
			params.put("dataDayEnd",null != dataDayEnd && !"".equals(dataDayEnd)? (dataDayEnd + " 23:59:59") : null);
			// A jgId of only commas splits to an empty array, leaving an empty list that is stored
			// as null so no organisation filter applies.
			params.put("jgId",null != jgList && jgList.size() > 0? jgList : null);
			params.put("jgyhId",null != jgyhId && !"".equals(jgyhId)? Long.valueOf(jgyhId) : null);
			// These two keys are always null from this endpoint; organisation and user filtering
			// go through jgId and jgyhId instead.
			params.put("orgaIds",null);
			params.put("userId",null);
			params.put("channelArray",null != channelArray && channelArray.length > 0? channelArray : null);
			
			List<UserSendReportVo> userSendReportVoList = null;
			try{
				// A flag equal to IsOk.no runs the plain report and IsOk.yes runs the report by
				// SMS source. A null or other flag runs no query, so the list stays null and the
				// -1 reply is returned.
				if(null != area && EnumConstant.IsOk.no.getValue() == area){
					userSendReportVoList = userSendReportService.selectUserSendReport(params);
				}else if(null != area && EnumConstant.IsOk.yes.getValue() == area){
					userSendReportVoList = userSendReportService.selectUserSendReportBySmsFromType(params);
				}
			}catch(Exception e){
				logger.error("<== 根据参数统计，用户发送量统计统计，异常",e);
			}
			// An empty list is still a success; only null keeps the error reply.
			if(null != userSendReportVoList){
				respVo.setCode(0);
				respVo.setMessage("获取数据成功");
				respVo.setResult(userSendReportVoList);
			}	
		}else{
			respVo.setCode(1);
			respVo.setMessage("参数为空");
		}
		return respVo;
		
	}
	
	@RequestMapping("/exportUserSendReport")
	@ResponseBody
	public RespVo exportUserSendReport(HttpServletRequest request,HttpServletResponse response,DepStatisReportBo depStatisReportBo) throws Exception {
		RespVo respVo = new RespVo(-1,"服务器内部错误");
		if(null != depStatisReportBo){
			String dataDayStart = depStatisReportBo.getDataDayStart();
			String dataDayEnd = depStatisReportBo.getDataDayEnd();
			String jgId = depStatisReportBo.getOrgaId();
			String jgyhId = depStatisReportBo.getUserId();
			Short area = depStatisReportBo.getSmsFromType();
			
			// Channels are read from the raw request parameter, not the bound object, exactly as
			// in the query endpoint.
			String channelStr = request.getParameter("channelStr");
			
			//导出时，验证时间的有效性;
			if(null != dataDayStart && !"".equals(dataDayStart) &&  null != dataDayEnd && !"".equals(dataDayEnd)){
				boolean falg = userSendReportService.checkStartEndDate(dataDayStart,dataDayEnd);
				if(false == falg){
					respVo.setCode(1);
					respVo.setMessage("日期有误");
					return respVo;
				}
			}
			
			String[] channelArray = null;
			if(null != channelStr && !"".equals(channelStr)){
				channelArray = channelStr.split(",");
			}
		
			List<Long> jgList = null;
			if(null != jgId && !"".equals(jgId)){
				jgList = new ArrayList<Long>();
				String[] jgArray = jgId.split(",");
				for(String id:jgArray){
					jgList.add(Long.parseLong(id));
				}
			}
			
			Map<String,Object> params = new HashMap<String, Object>();
			
			params.put("dataDayStart",null != dataDayStart && !"".equals(dataDayStart)? (dataDayStart + " 00:00:00") : null);
			params.put("dataDayEnd",null != dataDayEnd && !"".equals(dataDayEnd)? (dataDayEnd + " 23:59:59") : null);
			params.put("jgId",null != jgList && jgList.size() > 0? jgList : null);
			params.put("jgyhId",null != jgyhId && !"".equals(jgyhId)? Long.valueOf(jgyhId) : null);
			params.put("orgaIds",null);
			params.put("userId",null);
			params.put("channelArray",null != channelArray && channelArray.length > 0? channelArray : null);
			
			try{
				if(null != area && EnumConstant.IsOk.no.getValue() == area){
					userSendReportService.exportUserSendReport(params, response);
				}else if(null != area && EnumConstant.IsOk.yes.getValue() == area){
					userSendReportService.exportUserSendReportBySmsFromType(params, response);
				}else{
					// An unmatched or null flag returns the default -1 reply with nothing exported
					// and no operate-log entry.
					return respVo;
				}
				
				respVo.setCode(0);
				respVo.setMessage("导出成功");
				operateLogService.saveOperateLog("统计分析", "机构用户发送量统计",
						super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
						"[{0}]用户导出[{1}]数据,导出[{2}]", new Object[] { super.getCurrentUser(request).getUser().getLoginName(),
										"机构用户发送量统计","成功"});
				// Null is returned because the service has already written the file into the
				// response, so no JSON body follows.
				return null;
			}catch(Exception e){
				// The failed export is recorded in the operate log before the stack trace is
				// logged, and the reply keeps code -1.
				operateLogService.saveOperateLog("统计分析", "机构用户发送量统计",
						super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
						"[{0}]用户导出[{1}]数据,导出[{2}]", new Object[] { super.getCurrentUser(request).getUser().getLoginName(),
										"机构用户发送量统计","失败"});
				logger.error("<== 根据参数统计，用户发送量统计统计，异常",e);
			}
		}else{
			respVo.setCode(1);
			respVo.setMessage("参数为空");
		}
		// Reached after a failed export, with code -1, or when no parameter object was bound, with
		// code 1.
		return respVo;
	}

}
