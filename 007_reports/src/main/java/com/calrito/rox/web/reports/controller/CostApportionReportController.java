/*
 * Serves the cost apportionment report under the query path: one endpoint returns the list view
 * name from configuration, the other turns the bound BO's year, moon and sheet type into a
 * parameter map for the service and wraps the result in a RespVo. Unlike the statistics
 * controllers it has no date-range check and no export.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.reports.model.bo.CostApportionReportBo;
import com.calrito.rox.web.reports.model.vo.CostApportionReportVo;
import com.calrito.rox.web.reports.service.ICostApportionReportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 费用分摊报告
 */
@Controller
@RequestMapping("/query/CostApportionReport/")
public class CostApportionReportController extends BaseController {

	@Autowired
	private ICostApportionReportService costApportionReportService;

	/**
	 * 费用分摊统计
	 *
	 * @param request
	 * @return 视图名
	 * @throws Exception
	 */
	@RequestMapping("list")
	public String toPageList(HttpServletRequest request) throws Exception {
		return ConfigProperties.getStringValue("/query/CostApportionReport/list");
	}

	/**
	 * 查询
	 *
	 * @param request HttpServletRequest
	 * @param costApportionReportBo 费用分摊BO实体类
	 * @return com.calrito.rox.web.common.model.vo.RespVo
	 * @throws Exception
	 */
	@RequestMapping("queryCostApportionReportList")
	@ResponseBody
	public RespVo queryCostApportionReportList(HttpServletRequest request, CostApportionReportBo costApportionReportBo) throws Exception {
		// 得到变量
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		String year = costApportionReportBo.getYear();
		String moon = costApportionReportBo.getMoon();
		Short sheetType = costApportionReportBo.getSheetType();

		// 赋值查询变量
		Map<String, Object> params = new HashMap<String, Object>();
		// Year and moon must both be non-empty; if either is missing all three month keys are
		// null, so the query gets no month filter at all rather than a year-only one.
		if (null != year && !"".equals(year) && null != moon && !"".equals(moon)) {
			// Joined with no separator: a four-character year and a two-character moon give a
			// six-character key, while a one-character moon would give five.
			params.put("statisticsMonth", year + moon);
			params.put("year", year);
			params.put("moon", moon);
		} else {
			params.put("statisticsMonth", null);
			params.put("year", null);
			params.put("moon", null);
		}
		// The sheet type is passed exactly as bound, so it may be null.
		params.put("sheetType", sheetType);

		// 查询数据库 获得费用分摊报告VO
		List<CostApportionReportVo> costApportionReportVoList = null;
		// A failed query is only logged; the list stays null and the response keeps code -1.
		try {
			costApportionReportVoList = costApportionReportService.selectCostApportionReportVoList(params);
		} catch (Exception e) {
			logger.error("<== 查询费用分摊统计， 异常", e);
		}

		// An empty list still counts as success and answers code 0.
		if (null != costApportionReportVoList) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(costApportionReportVoList);
		}
		return respVo;
	}
}
