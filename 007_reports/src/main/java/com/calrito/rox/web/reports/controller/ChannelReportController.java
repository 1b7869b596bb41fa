/*
 * Serves the channel SMS statistics report with the same flow as the business statistics
 * controller, but reads the start and end days straight from request parameters instead of a bound
 * BO and applies no user filter. Query and export both validate the range only when both days are
 * given, build whole-day bounds and call the channel report service. The export additionally
 * writes an operate-log entry for the current user whether it succeeds or fails.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.vo.ChannelReportVo;
import com.calrito.rox.web.reports.service.IChannelReportService;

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
 * 通道短信统计
 */
@Controller
@RequestMapping("/report/ChannelReport/")
public class ChannelReportController extends BaseController {

	/**
	 * Service used for the range check, the query and the export.
	 */
	@Autowired
	private IChannelReportService channelReportService;

	@Autowired
	private IOperateLogService operateLogService;

	/**
	 * 通道短信统计
	 *
	 * @param request
	 * @return 视图名
	 * @throws Exception
	 */
	@RequestMapping("list")
	public String toListPage(HttpServletRequest request) throws Exception {
		// Resolves the view name from configuration under the request path key.
		return ConfigProperties.getStringValue("/report/ChannelReport/list");
	}

	/**
	 * 查数据语句
	 *
	 * @param request HttpServletRequest
	 * @return com.calrito.rox.web.common.model.vo.RespVo
	 * @throws Exception
	 */
	@RequestMapping("queryChannelReportList")
	@ResponseBody
	public RespVo queryChannelReportList(HttpServletRequest request) throws Exception {
		// 得到变量
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		// An absent parameter arrives as null and is handled the same way as an empty string
		// below.
		String dataDayStart = request.getParameter("dataDayStart");
		String dataDayEnd = request.getParameter("dataDayEnd");

		// 校验参数
		if (null != dataDayStart && !"".equals(dataDayStart) && null != dataDayEnd && !"".equals(dataDayEnd)) {
			// Validated only when both days are present; otherwise the query runs with the missing
			// bound null.
			boolean falg = channelReportService.checkStartEndDate(dataDayStart, dataDayEnd);
			if (false == falg) {
				respVo.setCode(1);
				respVo.setMessage("日期有误");
				return respVo;
			}
		}

		// 赋值查询变量
		Map<String, Object> params = new HashMap<String, Object>();
		// A day D becomes "D 00:00:00" and the end day "D 23:59:59", so the whole of both endpoint
		// days is covered.
		params.put("dataDayStart", (null != dataDayStart && !"".equals(dataDayStart)) ? dataDayStart + " 00:00:00" : null);
		params.put("dataDayEnd", (null != dataDayEnd && !"".equals(dataDayEnd)) ? dataDayEnd + " 23:59:59" : null);

		// 查询数据库 获得通道统计报告VO
		List<ChannelReportVo> channelReportVoList = null;
		// A thrown exception is only logged, leaving the list null and the code -1 server-error
		// response in place.
		try {
			channelReportVoList = channelReportService.selectChannelReport(params);
		} catch (Exception e) {
			logger.error("<== 根据参数统计，通道短信统计，异常", e);
		}

		// An empty list is non-null, so it still answers code 0.
		if (null != channelReportVoList) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(channelReportVoList);
		}
		return respVo;
	}

	/**
	 * 导出数据
	 *
	 * @param request  HttpServletRequest
	 * @param response HttpServletResponse
	 * @return com.calrito.rox.web.common.model.vo.RespVo
	 * @throws Exception
	 */
	@RequestMapping("exportChannelReport")
	@ResponseBody
	public RespVo exportChannelReport(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 得到变量
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		String dataDayStart = request.getParameter("dataDayStart");
		String dataDayEnd = request.getParameter("dataDayEnd");

		// 校验参数
		if (null != dataDayStart && !"".equals(dataDayStart) && null != dataDayEnd && !"".equals(dataDayEnd)) {
			boolean falg = channelReportService.checkStartEndDate(dataDayStart, dataDayEnd);
			if (false == falg) {
				respVo.setCode(1);
				respVo.setMessage("日期有误");
				return respVo;
			}
		}

		// 赋值查询变量
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dataDayStart", (null != dataDayStart && !"".equals(dataDayStart)) ? dataDayStart + " 00:00:00" : null);
		params.put("dataDayEnd", (null != dataDayEnd && !"".equals(dataDayEnd)) ? dataDayEnd + " 23:59:59" : null);
		try {
			// The export is given the response directly rather than returning data to wrap.
			channelReportService.exportChannelReport(params, response);
			respVo.setCode(0);
			respVo.setMessage("导出数据成功");
			operateLogService.saveOperateLog("统计分析", "通道短信统计", super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]", new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "通道短信统计", "成功"});
			// Returning null means the code 0 RespVo set above is not what the client receives.
			return null;
		} catch (Exception e) {
			// Same audit entry as on success but marked "失败"; the default code -1 RespVo is then
			// returned.
			operateLogService.saveOperateLog("统计分析", "通道短信统计", super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]", new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "通道短信统计", "失败"});
			logger.error("<== 根据参数统计，通道短信导出，异常", e);
		}
		return respVo;
	}
}
