/*
 * Serves the business SMS statistics report: one endpoint resolves the list page's view name from
 * configuration, one returns the statistics wrapped in a RespVo, and one hands an export to the
 * service. The query and export endpoints run the same steps in order: check the date range only
 * when both days are given, widen the days into whole-day bounds, turn the user id into a Long,
 * then call the service. Each export attempt, whether it succeeds or fails, also records an
 * operate-log entry naming the current user and the client address.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.BusStatisReportBo;
import com.calrito.rox.web.reports.model.vo.BusStatisReportVo;
import com.calrito.rox.web.reports.service.IBusStatisReportService;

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
 * @Description: 业务短信-统计
 */
@Controller
@RequestMapping(value = "/report/BusStatisReport")
public class BusStatisReportController extends BaseController {

	/**
	 * Injected service that checks date ranges, runs the statistics query and writes the export.
	 */
	@Autowired
	private IBusStatisReportService busStatisReportService;

	/**
	 * Records the audit entry written after each export attempt.
	 */
	@Autowired
	private IOperateLogService operateLogService;


	/**
	 * 视图转发
	 *
	 * @param request HttpServletRequest
	 * @return 视图名
	 * @throws Exception
	 */
	@RequestMapping(value = "/list")
	public String toListPage(HttpServletRequest request) throws Exception {
		// The view name is looked up in configuration under the request path key rather than
		// returned directly, so the page shown depends on that property.
		return ConfigProperties.getStringValue("/report/BusStatisReport/list");
	}

	/**
	 * 查询数据
	 *
	 * @param request          HttpServletRequest
	 * @param busStatisReportBo 业务短信BO实体类
	 * @return com.calrito.rox.web.common.model.vo.RespVo
	 * @throws Exception
	 */
	@RequestMapping(value = "/queryBusStatisReportList")
	@ResponseBody
	public RespVo queryBusStatisReportList(HttpServletRequest request, BusStatisReportBo busStatisReportBo) throws Exception {
		// 得到变量
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		// A null BO skips every step below and answers code 1 with the "parameters empty" message.
		if (null != busStatisReportBo) {
			String dataDayStart = busStatisReportBo.getDataDayStart();
			String dataDayEnd = busStatisReportBo.getDataDayEnd();
			String ifUserId = busStatisReportBo.getIfUserId();

			// 校验参数
			if (null != dataDayStart && !"".equals(dataDayStart) && null != dataDayEnd && !"".equals(dataDayEnd)) {
				// The range check runs only when both days are non-empty; with one day or none the
				// query goes ahead with the missing bound left null.
				boolean falg = busStatisReportService.checkStartEndDate(dataDayStart, dataDayEnd);
				if (false == falg) {
					respVo.setCode(1);
					respVo.setMessage("日期有误");
					return respVo;
				}
			}

			// 赋值查询变量
			Map<String, Object> params = new HashMap<String, Object>();
			// Empty strings become null so the query sees no bound; a day D becomes "D 00:00:00"
			// here and "D 23:59:59" as the end, so both endpoint days are included whole.
			params.put("dataDayStart", (null != dataDayStart && !"".equals(dataDayStart)) ? dataDayStart + " 00:00:00" : null);
			params.put("dataDayEnd", (null != dataDayEnd && !"".equals(dataDayEnd)) ? dataDayEnd + " 23:59:59" : null);
			// Long.valueOf runs outside the try, so a non-numeric user id throws
			// NumberFormatException out of this method instead of producing a RespVo.
			params.put("ifUserId", (null != ifUserId && !"".equals(ifUserId)) ? Long.valueOf(ifUserId) : null);

			// 查询数据库 获得业务短信统计页面数据VO
			List<BusStatisReportVo> busStatisReportVoList = null;
			// A failed query is only logged; the list stays null, so the response keeps the
			// initial code -1 server-error message.
			try {
				busStatisReportVoList = busStatisReportService.selectBusStatisReport(params);
			} catch (Exception e) {
				logger.error("<== 根据参数查询统计，业务短信统计数据，异常", e);
			}

			// Success depends only on a non-null list, so an empty result still answers code 0.
			if (null != busStatisReportVoList) {
				respVo.setCode(0);
				respVo.setMessage("获取数据成功");
				respVo.setResult(busStatisReportVoList);
			}
		} else {
			respVo.setCode(1);
			respVo.setMessage("实例化参数为空");
		}
		return respVo;
	}

	/**
	 * 导出业务短信统计数据
	 *
	 * @param request          HttpServletRequest
	 * @param response         HttpServletResponse
	 * @param busStatisReportBo 业务短信BO实体类
	 * @return com.calrito.rox.web.common.model.vo.RespVo
	 * @throws Exception
	 */
	@RequestMapping(value = "/exportBusStatisReport")
	@ResponseBody
	public RespVo exportBusStatisReport(HttpServletRequest request, HttpServletResponse response, BusStatisReportBo busStatisReportBo) throws Exception {
		// 得到变量
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		if (null != busStatisReportBo) {
			String dataDayStart = busStatisReportBo.getDataDayStart();
			String dataDayEnd = busStatisReportBo.getDataDayEnd();
			String ifUserId = busStatisReportBo.getIfUserId();

			// 校验参数
			if (null != dataDayStart && !"".equals(dataDayStart) && null != dataDayEnd && !"".equals(dataDayEnd)) {
				boolean falg = busStatisReportService.checkStartEndDate(dataDayStart, dataDayEnd);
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
			params.put("ifUserId", (null != ifUserId && !"".equals(ifUserId)) ? Long.valueOf(ifUserId) : null);

			try {
				// The service is handed the HTTP response itself to produce the export.
				busStatisReportService.exportBusStatisReport(params, response);
				respVo.setCode(0);
				respVo.setMessage("导出数据成功");
				operateLogService.saveOperateLog("统计分析", "业务短信统计", super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]", new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "业务短信统计", "成功"});
				// On success null is returned instead of the RespVo, so the code 0 set above is
				// never sent back as a body.
				return null;
			} catch (Exception e) {
				// The failure entry matches the success entry except for "失败" in place of "成功";
				// the method then falls through and returns the default code -1 RespVo.
				operateLogService.saveOperateLog("统计分析", "业务短信统计", super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]", new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "业务短信统计", "失败"});
				logger.error("<== 根据参数查询统计，业务短信统计数据，异常", e);
			}
		} else {
			respVo.setCode(1);
			respVo.setMessage("实例化参数为空");
		}
		return respVo;
	}

}
