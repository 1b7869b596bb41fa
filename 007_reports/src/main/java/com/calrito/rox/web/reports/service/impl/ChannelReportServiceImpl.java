/*
 * Builds the per-channel SMS billing report: it reads rows from the DAO, derives each channel's
 * total billed count and its success, failure and unknown percentages, and either returns the
 * enriched rows or streams them as an xlsx download. The query path writes the derived values back
 * into the DAO rows as numbers. The export path copies each row into an export object with rates
 * as two-decimal strings and adds a totals row. Both paths compute the percentages separately, so
 * a formula change must be made in both.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IChannelReportDao;
import com.calrito.rox.web.reports.model.vo.ChannelReportVo;
import com.calrito.rox.web.reports.model.vo.information.ExportChannelVo;
import com.calrito.rox.web.reports.service.IChannelReportService;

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
 * 资讯统计，通道短信统计
 */
@Service("channelReportService")
public class ChannelReportServiceImpl extends BaseServiceImpl implements IChannelReportService {

	@Autowired
	private IChannelReportDao channelReportDao;

	/**
	 * 根据参数查询
	 * 
	 * @throws Exception
	 */
	@Override
	public List<ChannelReportVo> selectChannelReport(Map<String, Object> params) throws Exception {
		List<ChannelReportVo> list = null;
		try {
			list = channelReportDao.selectChannelReport(params);
			if (null != list) {
				// 计算 feeSum feeSuccRate feeFailRate feeUnknownRate
				for (int i = 0; i < list.size(); i++) {
					ChannelReportVo one = list.get(i);
					// The total is the sum of the three outcome counts, e.g. 7 succeeded, 2
					// failed, 1 unknown gives 10.
					int feeSum = one.getFeeNumSucc() + one.getFeeNumFail() + one.getFeeNumUnknown();
					one.setFeeSum(feeSum);
					// 成功
					int feeNumSucc = one.getFeeNumSucc();
					// 失败
					int feeNumFail = one.getFeeNumFail();
					// 成功率
					double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0 / feeSum) : 0.00;
					// Rounds half-up to three decimals, e.g. 2 of 3 succeeded gives 66.666… and is
					// stored as 66.667.
					BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
					double fsRate = decimalSuccRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeSuccRate(fsRate);
					// 失败率
					double feeFailRate = feeSum > 0 ? feeNumFail * 100.0 / feeSum : 0.00;
					BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
					double ffRate = decimalFailRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeFailRate(ffRate);
					// 未知率
					double feeUnknownRate = 100 - feeSuccRate - feeFailRate;
					// The unknown rate is the remainder to 100 of the unrounded success and
					// failure rates, e.g. 100 − 70 − 20 = 10 for the 7/2/1 case.
					BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
					double fuRate = decimalUnknownRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
					one.setFeeUnknownRate(fuRate);
				}
			}
			return list;
		} catch (Exception e) {
			// The original exception is logged and rethrown so the caller still sees the failure.
			logger.error("<== 根据参数查询，通道短信统计，异常", e);
			throw e;
		}
	}

	/**
	 * 根据参数查询，导出操作
	 * 
	 * @throws Exception
	 */
	@Override
	public void exportChannelReport(Map<String, Object> params, HttpServletResponse response) throws Exception {
		// Reads from the DAO directly rather than through selectChannelReport, so the rates in the
		// export come only from dataList2ExportList.
		List<ChannelReportVo> channelList = channelReportDao.selectChannelReport(params);

		List<ExportChannelVo> exportList = dataList2ExportList(channelList);

		String sheetName = "资讯统计-通道短信";
		String title = "资讯统计-通道短信";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		String dateStr = sdf.format(new Date());
		response.setContentType("octets/stream");
		response.setHeader("Content-Disposition",
				"attachment;filename=" + new String((title).getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		String[] headers = { "通道名", "通道协议", "计费总量", "计费成功量", "计费失败量", "计费未知量", "上行量", "计费成功率（%）", "计费失败率（%）",
				"计费未知率（%）" };
		ExportData exportData = new ExportData();
		OutputStream out = response.getOutputStream();
		try {
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 资讯统计，通道短信统计导出，异常", e);
			throw e;
		}
	}

	/*
	 * 参数表转换为导出
	 */
	private List<ExportChannelVo> dataList2ExportList(List<ChannelReportVo> channelList) throws Exception {
		// A null input returns null; an empty input returns a list holding only a totals row with
		// zero counts.
		List<ExportChannelVo> list = null;
		if (null != channelList) {
			list = new LinkedList<ExportChannelVo>();
			// These running sums over all channels feed the trailing totals row.
			int totle = 0;
			int succTotle = 0;
			int failTotle = 0;
			int unknownTotle = 0;
			int moTotle = 0;
			for (ChannelReportVo vo : channelList) {
				ExportChannelVo exportOne = new ExportChannelVo();

				// 通道名
				exportOne.setChannelName(vo.getChannelName());
				// 通道协议
				exportOne.setGateWayName(vo.getGateWayName());
				// 计费总量
				int feeSum = vo.getFeeNumSucc() + vo.getFeeNumFail() + vo.getFeeNumUnknown();
				totle += feeSum;
				exportOne.setFeeSum(feeSum);
				// 计费成功量
				int feeNumSucc = vo.getFeeNumSucc();
				succTotle += feeNumSucc;
				exportOne.setFeeNumSucc(feeNumSucc);
				// 计费失败量
				int feeNumFail = vo.getFeeNumFail();
				failTotle += feeNumFail;
				exportOne.setFeeNumFail(feeNumFail);
				// 计费未知量
				int feeNumUnknown = vo.getFeeNumUnknown();
				unknownTotle += feeNumUnknown;
				exportOne.setFeeNumUnknown(feeNumUnknown);
				// 上行量
				exportOne.setNumMo(vo.getNumMo());
				moTotle += vo.getNumMo();
				// 计费成功率
				double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0 / feeSum) : 0.00;
				BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
				double fsRate = decimalSuccRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				// The three-decimal value is passed to formatRate, e.g. 66.667 becomes "66.67".
				exportOne.setFeeSuccRate(formatRate(fsRate));
				// 计费失败率
				double feeFailRate = feeSum > 0 ? feeNumFail * 100.0 / feeSum : 0.00;
				BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
				double ffRate = decimalFailRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				exportOne.setFeeFailRate(formatRate(ffRate));
				// 计费未知率
				double feeUnknownRate = 100 - feeSuccRate - feeFailRate;
				BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
				double fuRate = decimalUnknownRate.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				exportOne.setFeeUnknownRate(formatRate(fuRate));

				list.add(exportOne);
			}
			// The totals row sets only the name and the summed counts; its gateway name and rates
			// are left unset.
			ExportChannelVo exportTwo = new ExportChannelVo();
			// 合计
			exportTwo.setChannelName("合计");
			// 计费总量
			exportTwo.setFeeSum(totle);
			// 计费成功量
			exportTwo.setFeeNumSucc(succTotle);
			// 计费失败量
			exportTwo.setFeeNumFail(failTotle);
			// 计费未知量
			exportTwo.setFeeNumUnknown(unknownTotle);
			// 上行量
			exportTwo.setNumMo(moTotle);
			list.add(exportTwo);
		}
		return list;
	}

	// 格式化率
	private String formatRate(Double rate) throws Exception {
		// An exact zero, -0.0 included, returns "0.00" directly.
		if (rate == 0.00) {
			return "0.00";
		}
		// The "0.00" pattern always prints two decimals, e.g. 5.0 becomes "5.00".
		DecimalFormat dfFs = new DecimalFormat("0.00");
		String fsRateStr = dfFs.format(rate);
		return fsRateStr;
	}

}
