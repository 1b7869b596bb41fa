/*
 * Computes per-interface SMS billing statistics and exports them as an Excel attachment. The query
 * method writes a total and three percentage rates, rounded half-up to three decimals, into each
 * row the DAO returns. The export method runs the DAO query again and converts the rows into
 * export objects with string rates through formatRate. It appends a total row and writes a single
 * sheet to the response stream. Both paths take the unknown rate as 100 minus the unrounded
 * success and failure rates.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IInterReportDao;
import com.calrito.rox.web.reports.model.vo.ReportSMSSendDayVo;
import com.calrito.rox.web.reports.model.vo.information.ExportIntefaceVo;
import com.calrito.rox.web.reports.service.IInterReportService;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("interReportService")
public class InterReportServiceImpl extends BaseServiceImpl implements IInterReportService {

	@Autowired
	private IInterReportDao interReportDao;

	/**
	 * 
	 * @Description 根据参数查询，接口统计
	 * @param params
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<ReportSMSSendDayVo> selectIfUserLeftJointReportSMSSendDay(Map<String, Object> params) throws Exception {
		// Null from the DAO is passed back unchanged, and no rates are computed.
		List<ReportSMSSendDayVo> reportSMSSendDayVoList = null;
		try {
			reportSMSSendDayVoList = interReportDao.selectIfUserLeftJointReportSMSSendDay(params);
			if (null != reportSMSSendDayVoList) {
				for (int i = 0; i < reportSMSSendDayVoList.size(); i++) {
					ReportSMSSendDayVo one = reportSMSSendDayVoList.get(i);
					// 计费总量
					int feeSum = one.getFeeNumSucc() + one.getFeeNumFail() + one.getFeeNumUnknown();
					// The total overwrites whatever the query set. For example, counts 5, 3 and 2
					// give 10.
					one.setFeeSum(feeSum);
					// 计费成功量
					int feeNumSucc = one.getFeeNumSucc();
					// 计费失败量
					int feeNumFail = one.getFeeNumFail();

					// 计算 率：计费成功率（%）
					double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0) / feeSum : 0;
					// Rounding is to three places here, where the organisation report uses two, so
					// 1 of 3 gives 33.333. A zero total gives 0 for both of these rates.
					BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
					double fsRate = decimalSuccRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeSuccRate(fsRate);

					// 计算 率：计费失败率（%）
					double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0) / feeSum : 0;
					BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
					double ffRate = decimalFailRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeFailRate(ffRate);

					// 计算 率：计费未知率（%）
					double feeUnknownRate = 100.0 - feeSuccRate - feeFailRate;
					// For counts 1, 2 and 0, the remainder of 33.333... and 66.666... is at most a
					// tiny residue, which rounds to 0.0.
					BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
					double fuRate = decimalUnknownRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeUnknownRate(fuRate);
				}
			}
		} catch (Exception e) {
			logger.error("<== 根据参数，接口短信统计，异常", e);
			throw e;
		}
		return reportSMSSendDayVoList;
	}

	@Override
	public void exportIfUserLeftJointReportSMSSendDay(Map<String, Object> params, HttpServletResponse response)
			throws Exception {
		// Rows are read straight from the DAO and converted here, so the export does not depend on
		// the rates the query method sets in place.
		List<ReportSMSSendDayVo> reportSMSSendDayVoList = interReportDao.selectIfUserLeftJointReportSMSSendDay(params);
		List<ExportIntefaceVo> exportList = dataList2ExportList(reportSMSSendDayVoList);
		// 存放标题名字
		String sheetName = "资讯统计-接口短信";// 设置工作薄名
		String title = "资讯统计-接口短信";
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String dateStr = df.format(new Date());
		response.setContentType("octets/stream");
		// The Chinese title goes out as raw GBK bytes reinterpreted as ISO-8859-1, followed by the
		// yyyyMMdd export day and ".xlsx".
		response.setHeader("Content-Disposition",
				"attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		String[] headers = { "接口名称", "计费总量", "计费成功量", "计费失败量", "计费未知量", "计费成功率（%）", "计费失败率（%）", "计费未知率（%）" };
		ExportData exportData = new ExportData();
		// The stream is taken only after the headers are set; the workbook writer then fills it.
		OutputStream out = response.getOutputStream();
		try {
			exportData.expSomePageXls(exportList, headers, sheetName, out,
					new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 资讯统计，接口短信导出，异常", e);
			throw e;
		}
	}

	/**
	 * Returns null for a null list. Otherwise it returns one row per input row plus a final 合计 row
	 * that carries only the four summed counts.
	 */
	private List<ExportIntefaceVo> dataList2ExportList(List<ReportSMSSendDayVo> reportSMSSendDayVoList) throws Exception {
		List<ExportIntefaceVo> list = null;
		if (null != reportSMSSendDayVoList) {
			list = new LinkedList<ExportIntefaceVo>();
			int totle = 0, succTotle = 0, failTotle = 0, unknownTotle = 0;
			for (ReportSMSSendDayVo vo : reportSMSSendDayVoList) {
				ExportIntefaceVo exportOne = new ExportIntefaceVo();
				exportOne.setName(vo.getName());
				// 计费总量
				int feeSum = vo.getFeeNumSucc() + vo.getFeeNumFail() + vo.getFeeNumUnknown();
				totle += feeSum;
				exportOne.setFeeSum(feeSum);
				// 成功量
				int feeNumSucc = vo.getFeeNumSucc();
				succTotle += feeNumSucc;
				exportOne.setFeeNumSucc(feeNumSucc);
				// 失败量
				int feeNumFail = vo.getFeeNumFail();
				failTotle += feeNumFail;
				exportOne.setFeeNumFail(feeNumFail);
				// 未知量
				int feeNumUnknown = vo.getFeeNumUnknown();
				unknownTotle += feeNumUnknown;
				exportOne.setFeeNumUnknown(feeNumUnknown);
				// 计算 率：计费成功率（%）
				double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0) / feeSum : 0;
				BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
				// floatValue narrows the three-place value to float and then widens it back to
				// double, so 33.333 becomes about 33.33300018. formatRate then keeps two places,
				// giving "33.33".
				double fsRate = decimalSuccRate.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
				exportOne.setFeeSuccRate(formatRate(fsRate));
				// 计算 率：计费失败率（%）
				double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0) / feeSum : 0;
				BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
				double ffRate = decimalFailRate.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
				exportOne.setFeeFailRate(formatRate(ffRate));
				// 计算 率：计费未知率（%）
				double feeUnknownRate = 100.0 - feeSuccRate - feeFailRate;
				BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
				double fuRate = decimalUnknownRate.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
				exportOne.setFeeUnknownRate(formatRate(fuRate));
				list.add(exportOne);
			}
			// 添加合计
			ExportIntefaceVo exportTwo = new ExportIntefaceVo();
			exportTwo.setName("合计");
			exportTwo.setFeeSum(totle);
			exportTwo.setFeeNumSucc(succTotle);
			exportTwo.setFeeNumFail(failTotle);
			exportTwo.setFeeNumUnknown(unknownTotle);
			list.add(exportTwo);
		}
		return list;
	}

	/**
	 * Prints two decimals with DecimalFormat's default half-even rounding, so a three-place rate
	 * such as 66.667 becomes "66.67".
	 */
	private String formatRate(Double rate) throws Exception {
		String fsRateStr;
		// Zero, -0.0 included, is spelled out as "0.00". Callers always pass a boxed primitive,
		// so the unboxing here never meets null.
		if (rate == 0) {
			fsRateStr = "0.00";
		} else {
			DecimalFormat dfFs = new DecimalFormat("0.00");
			fsRateStr = dfFs.format(rate);
		}
		return fsRateStr;
	}

}
