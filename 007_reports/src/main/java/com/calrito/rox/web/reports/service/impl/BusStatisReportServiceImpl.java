/*
 * Builds a fee statistics report from DAO rows holding success, failure and unknown counts. The
 * query path sets the total and percentage rates as doubles on the DAO's own row objects; the
 * export path copies the rows into ExportBussinessVo with rates as two-decimal strings, appends a
 * total row and streams an Excel file through the servlet response. Both paths take the unknown
 * rate as whatever remains of 100 after success and failure.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IBusStatisReportDao;
import com.calrito.rox.web.reports.model.vo.BusStatisReportVo;
import com.calrito.rox.web.reports.model.vo.information.ExportBussinessVo;
import com.calrito.rox.web.reports.service.IBusStatisReportService;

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

/**
 * Extending BaseServiceImpl supplies checkStartEndDate and the shared logger.
 */
@Service("busStatisReportService")
public class BusStatisReportServiceImpl extends BaseServiceImpl implements IBusStatisReportService {

	@Autowired
	private IBusStatisReportDao busStatisReportDao;

	/**
	 * Returns the DAO's own list with feeSum and three rates filled in on each row; a null DAO
	 * result is returned as null.
	 */
	@Override
	public List<BusStatisReportVo> selectBusStatisReport(Map<String, Object> params) throws Exception {

		List<BusStatisReportVo> busStatisReportVoList = null;
		try {

			busStatisReportVoList = busStatisReportDao.selectBusStatisReport(params);
			if (null != busStatisReportVoList) {
				for (int i = 0; i < busStatisReportVoList.size(); i++) {
					BusStatisReportVo one = busStatisReportVoList.get(i);
					// The total is recomputed from the three counts, e.g. 90 success, 5 failure
					// and 5 unknown give 100.
					int feeSum = one.getFeeNumSucc() + one.getFeeNumFail()+ one.getFeeNumUnknown();
					one.setFeeSum(feeSum);
					int feeNumSucc = one.getFeeNumSucc();
					int feeNumFail = one.getFeeNumFail();
					// A zero total gives rate 0 instead of dividing by zero; 90 of 100 gives 90.0.
					double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0 / feeSum) : 0;
					BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
					// Rounding mode 4 is ROUND_HALF_UP at three decimals, so 2 of 3 gives
					// 66.666... and then 66.667.
					double fsRate = decimalSuccRate.setScale(3, 4).doubleValue();
					one.setFeeSuccRate(fsRate);
					double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0 / feeSum) : 0;
					BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
					double ffRate = decimalFailRate.setScale(3, 4).doubleValue();
					one.setFeeFailRate(ffRate);
					// The unknown rate is 100 minus the unrounded success and failure rates, so a
					// zero total yields 100.0 here, and the three rounded rates may sum to 99.999.
					double feeUnknownRate = 100.0 - feeSuccRate - feeFailRate;
					BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
					double fuRate = decimalUnknownRate.setScale(3, 4).doubleValue();
					one.setFeeUnknownRate(fuRate);

				}
			}

		} catch (Exception e) {
			logger.error("<== 根据参数统计，业务短信统计统计，异常", e);
			throw e;
		}

		return busStatisReportVoList;
	}

	@Override
	public void exportBusStatisReport(Map<String, Object> params,HttpServletResponse response) throws Exception {

		// Reads raw rows instead of calling selectBusStatisReport, so dataList2ExportList computes
		// the rates again.
		List<BusStatisReportVo> busStatisReportVoList = busStatisReportDao.selectBusStatisReport(params);
		List<ExportBussinessVo> exportList = dataList2ExportList(busStatisReportVoList);

		String sheetName = "资讯统计-业务短信";
		String title = "资讯统计-业务短信";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setContentType("octets/stream");
		// file name re-encoded from GBK bytes so the download header keeps the Chinese title
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		OutputStream out = response.getOutputStream();

		// Nine headers, in the same order as the nine values dataList2ExportList sets on each row.
		String[] headers = { "信息类型", "二级信息类型", "计费总量", "计费成功量", "计费失败量", "计费未知量", "计费成功率（%）", "计费失败率（%）", "计费未知率（%）" };

		ExportData exportData = new ExportData();
		try {
			// Only failures while writing are logged here; a DAO failure above propagates without
			// this log line.
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 资讯统计，业务短信统计，导出，异常", e);
			throw e;
		}
	}

	/**
	 * Copies each row with its counts and formatted rates, then appends one row labelled 合计 with
	 * the summed counts. A null input returns null; an empty list returns only the total row, with
	 * every sum zero.
	 */
	private List<ExportBussinessVo> dataList2ExportList(List<BusStatisReportVo> busStatisReportVoList) throws Exception {

		List<ExportBussinessVo> list = null;
		if (null != busStatisReportVoList) {

			list = new LinkedList<>();

			int totle = 0;
			int succTotle = 0;
			int failTotle = 0;
			int unknownTotle = 0;

			for (BusStatisReportVo vo : busStatisReportVoList) {

				ExportBussinessVo exportOne = new ExportBussinessVo();
				exportOne.setInfoTypeName(vo.getInfoTypeName());
				exportOne.setInfoTypeName2(vo.getInfoTypeName2());
				int feeSum = vo.getFeeNumSucc() + vo.getFeeNumFail()+ vo.getFeeNumUnknown();
				exportOne.setFeeSum(feeSum);
				totle += feeSum;

				int feeSuccNum = vo.getFeeNumSucc();
				exportOne.setFeeNumSucc(feeSuccNum);
				succTotle += feeSuccNum;
				int feeFailNum = vo.getFeeNumFail();
				exportOne.setFeeNumFail(feeFailNum);
				failTotle += feeFailNum;
				int feeUnknownNum = vo.getFeeNumUnknown();
				exportOne.setFeeNumUnknown(feeUnknownNum);
				unknownTotle += feeUnknownNum;
				double feeSuccRate = feeSum > 0 ? (feeSuccNum * 100.0 / feeSum) : 0;
				BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
				double fsRate = decimalSuccRate.setScale(3, 4).doubleValue();
				// Rounded half-up to three places first and then formatted to two, so 66.666...
				// becomes 66.667 and prints as 66.67.
				exportOne.setFeeSuccRate(formatRate(fsRate));
				double feeFailRate = feeSum > 0 ? (feeFailNum * 100.0 / feeSum) : 0;
				BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
				double ffRate = decimalFailRate.setScale(3, 4).doubleValue();
				exportOne.setFeeFailRate(formatRate(ffRate));
				// A zero-total row prints 0.00 for success and failure and 100.00 for unknown.
				double feeUnknownRate = 100.0 - feeSuccRate - feeFailRate;
				BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
				double fuRate = decimalUnknownRate.setScale(3, 4).doubleValue();
				exportOne.setFeeUnknownRate(formatRate(fuRate));
				list.add(exportOne);
			}
			// The total row sets no second type name and no rates, so those cells keep
			// ExportBussinessVo's unset values.
			ExportBussinessVo exportTwo = new ExportBussinessVo();
			exportTwo.setInfoTypeName("合计");
			exportTwo.setFeeSum(totle);
			exportTwo.setFeeNumSucc(succTotle);
			exportTwo.setFeeNumFail(failTotle);
			exportTwo.setFeeNumUnknown(unknownTotle);
			list.add(exportTwo);
		}

		return list;
	}

	/**
	 * Zero prints as "0.00". Other values use "0.00", which keeps two decimals and a leading
	 * zero, so 33.333 prints "33.33" and 0.5 prints "0.50".
	 */
	private String formatRate(Double rate) throws Exception {
		if (rate.doubleValue() == 0) {
			return "0.00";
		} else {
			// DecimalFormat uses the default locale's symbols, so some locales print a comma, as
			// in 33,33.
			DecimalFormat dfFs = new DecimalFormat("0.00");
			String fsRateStr = dfFs.format(rate);
			return fsRateStr;
		}
	}

}
