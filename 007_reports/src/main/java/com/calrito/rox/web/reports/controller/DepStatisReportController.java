/*
 * Serves the department SMS statistics report: a page route, a JSON query and a file export. Query
 * and export read the same optional request parameters. When both ends of the date range are
 * given, they check it through the service first. They then build one parameter map with the same
 * keys (dataDayStart, dataDayEnd, orgaIds, smsFromType, channelArray) and pass it to the service.
 * Each response starts as code -1; a rejected range returns code 1 at once, and code 0 is set only
 * after the service call succeeds. Export also writes an operation log entry for both outcomes.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.vo.DepStatisReportVo;
import com.calrito.rox.web.reports.service.IDepStatisReportService;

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
 * <p>ClassName: DepStatisReportController</p>
 * <p>Description： 部门统计</p>
 */
@Controller
@RequestMapping("/report/DepStatisReport")
public class DepStatisReportController extends BaseController {

	/**
	 * 部门统计业务接口
	 */
	@Autowired
	private IDepStatisReportService depStatisReportService;

	/**
	 * Used only by the export, to record who exported the report and whether it succeeded.
	 */
	@Autowired
	private IOperateLogService operateLogService;

	@RequestMapping(value = "/list")
	public String toPage() throws Exception {
		// The view name is read from configuration under the route key rather than written here.
		return ConfigProperties.getStringValue("/report/DepStatisReport/list");
	}

	@RequestMapping(value = "/queryDepStatisReportList")
	@ResponseBody
	public RespVo queryDepStatisReportList(HttpServletRequest request) throws Exception {
		String dataDayStart = request.getParameter("dataDayStart");
		String dataDayEnd = request.getParameter("dataDayEnd");
		String orgaId = request.getParameter("orgaId");
		String smsFromType = request.getParameter("smsFromType");
		String channelStr = request.getParameter("channelStr");

		List<Long> orgaIds = null;
		RespVo respVo = new RespVo(-1, "服务器内部错误");

		// The service check runs only when both dates are present; with one end missing, the other
		// is passed on unchecked.
		if ((null != dataDayStart && !"".equals(dataDayStart)) && (null != dataDayEnd && !"".equals(dataDayEnd))) {
			boolean falg = depStatisReportService.checkStartEndDate(dataDayStart, dataDayEnd);
			if (false == falg) {
				respVo.setCode(1);
				respVo.setMessage("日期有误");
				return respVo;
			}
		}
		if (null != orgaId && !"".equals(orgaId)) {
			// Each comma-separated item must parse as a long: an input such as "3,,5" yields an
			// empty item, and Long.valueOf throws outside any try, so the exception leaves the
			// method.
			String[] orgaIdArray = orgaId.split(",");
			if (null != orgaIdArray && !"".equals(orgaIdArray)) {
				orgaIds = new ArrayList<>();
				for (String oId : orgaIdArray) {
					orgaIds.add(Long.valueOf(oId));
				}
			}
		}
		String[] channelArray = null;
		if (null != channelStr && !"".equals(channelStr)) {
			channelArray = channelStr.split(",");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// Dates are widened to whole days: the start gets midnight appended and the end the last
		// second of its day, so both end days are included.
		params.put("dataDayStart",
				null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart + " 00:00:00" : null);
		params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd + " 23:59:59" : null);
		// An input of only commas, such as ",", splits into an empty array, so the list stays
		// empty and the key is set to null rather than an empty list.
		params.put("orgaIds", (null != orgaIds && orgaIds.size() > 0) ? orgaIds : null);
		params.put("smsFromType", (null != smsFromType && !"".equals(smsFromType)) ? smsFromType : null);
		params.put("channelArray", channelArray);

		List<DepStatisReportVo> depStatisReportVoList = null;
		// Service failures are logged and swallowed; the list stays null, so the caller sees the
		// initial code -1.
		try {
			depStatisReportVoList = depStatisReportService.selectOrgaSysUserLeftJointReportSMSSendDay(params);
		} catch (Exception e) {
			logger.error("<== 根据参数查询统计，部门短信统计，异常", e);
		}
		// An empty list still counts as success; only null means failure.
		if (null != depStatisReportVoList) {
			respVo.setCode(0);
			respVo.setMessage("获取部门短信统计成功");
			respVo.setResult(depStatisReportVoList);
		}
		return respVo;
	}

	@RequestMapping(value = "/exportDepStatisReport")
	@ResponseBody
	public RespVo exportDepStatisReport(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String dataDayStart = request.getParameter("dataDayStart");
		String dataDayEnd = request.getParameter("dataDayEnd");
		String orgaId = request.getParameter("orgaId");
		String smsFromType = request.getParameter("smsFromType");
		String channelStr = request.getParameter("channelStr");
		List<Long> orgaIds = null;
		RespVo respVo = new RespVo(-1, "服务器内部错误");

		if ((null != dataDayStart && !"".equals(dataDayStart)) && (null != dataDayEnd && !"".equals(dataDayEnd))) {
			boolean falg = depStatisReportService.checkStartEndDate(dataDayStart, dataDayEnd);
			if (false == falg) {
				respVo.setCode(1);
				respVo.setMessage("日期有误");
				return respVo;
			}
		}
		if (null != orgaId && !"".equals(orgaId)) {
			String[] orgaIdArray = orgaId.split(",");
			if (null != orgaIdArray && !"".equals(orgaIdArray)) {
				orgaIds = new ArrayList<>();
				for (String oId : orgaIdArray) {
					orgaIds.add(Long.valueOf(oId));
				}
			}
		}
		String[] channelArray = null;
		if (null != channelStr && !"".equals(channelStr)) {
			channelArray = channelStr.split(",");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dataDayStart",
				null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart + " 00:00:00" : null);
		params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd + " 23:59:59" : null);

		params.put("orgaIds", (null != orgaIds && orgaIds.size() > 0) ? orgaIds : null);
		params.put("smsFromType", (null != smsFromType && !"".equals(smsFromType)) ? smsFromType : null);
		params.put("channelArray", channelArray);

		try {
			// The service writes the export into the response itself; returning null afterwards
			// leaves that output as the body instead of a serialized RespVo.
			depStatisReportService.exportDepStatisReport(params, response);
			respVo.setCode(0);
			respVo.setMessage("导出成功");
			// The template's three placeholders are filled from the array: login name, report name
			// and outcome.
			operateLogService.saveOperateLog("统计分析", "机构用户发送量统计",
					super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",
					new Object[] { super.getCurrentUser(request).getUser().getLoginName(), "机构用户发送量统计", "成功" });
			return null;
		} catch (Exception e) {
			operateLogService.saveOperateLog("统计分析", "机构用户发送量统计",
					super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",
					new Object[] { super.getCurrentUser(request).getUser().getLoginName(), "机构用户发送量统计", "失败" });
			logger.error("<== 根据参数查询，导出部门短信统计，异常", e);
		}
		return respVo;
	}

}
