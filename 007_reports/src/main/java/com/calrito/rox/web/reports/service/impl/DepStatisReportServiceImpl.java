/*
 * Computes per-organisation SMS billing statistics and streams them as an Excel attachment. The
 * query method takes rows from the DAO, sums the success, failure and unknown counts into a total,
 * and writes three percentage rates back into those same row objects, rounded half-up to two
 * decimals. The export method runs the same DAO query and converts the raw rows itself. It picks a
 * layout with or without a source column from the smsFromType parameter. Both converters append a
 * final total row and turn rates into two-decimal strings through formatRate.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IDepStatisReportDao;
import com.calrito.rox.web.reports.model.vo.DepStatisReportVo;
import com.calrito.rox.web.reports.model.vo.information.ExportOrgaSignVo;
import com.calrito.rox.web.reports.model.vo.information.ExportOrgaVo;
import com.calrito.rox.web.reports.service.IDepStatisReportService;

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
 * 
 * @Description: 资讯统计 ： 机构统计
 */
@Service("depStatisReportService")
public class DepStatisReportServiceImpl extends BaseServiceImpl implements IDepStatisReportService {

    @Autowired
    private IDepStatisReportDao depStatisReportDao;

    /**
     * 
     * @Description 根据参数，查询统计，机构用户发送量
     * @param params
     * @return
     * @throws Exception
     */
    @Override
    public List<DepStatisReportVo> selectOrgaSysUserLeftJointReportSMSSendDay(Map<String, Object> params)
            throws Exception {
        // Stays null when the DAO returns null, and that null goes back to the caller unchanged;
        // no rates are computed in that case.
        List<DepStatisReportVo> depStatisReportVoList = null;
        try {
            depStatisReportVoList = depStatisReportDao.selectOrgaSysUserLeftJointReportSMSSendDay(params);
            if (null != depStatisReportVoList) {
                for (int i = 0; i < depStatisReportVoList.size(); i++) {
                    DepStatisReportVo one = depStatisReportVoList.get(i);
                    // The total is always recomputed as the sum of the three counts, so any total
                    // set by the query is overwritten. Example: 7 succeeded, 2 failed and 1
                    // unknown give a total of 10 and rates of 70.0, 20.0 and 10.0.
                    int feeSum = one.getFeeNumSucc() + one.getFeeNumFail() + one.getFeeNumUnknown();
                    one.setFeeSum(feeSum);
                    int feeNumSucc = one.getFeeNumSucc();
                    int feeNumFail = one.getFeeNumFail();
                    int feeNumUnknown = one.getFeeNumUnknown();
                    // 计算 率：计费成功率（%）
                    double feeSuccRate = feeSum > 0 ? (feeNumSucc * 100.0) / feeSum : 0;
                    // A zero total gives 0 for every rate rather than dividing by zero. The
                    // BigDecimal is built from the exact binary value of the double and then
                    // rounded half-up to two places. So 1 of 3 is 33.333... and becomes 33.33,
                    // while 2 of 3 becomes 66.67.
                    BigDecimal decimalSuccRate = new BigDecimal(feeSuccRate);
                    double fsRate = decimalSuccRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    one.setFeeSuccRate(fsRate);
                    // 计算 率：计费失败率（%）
                    double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0) / feeSum : 0;
                    BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
                    double ffRate = decimalFailRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    one.setFeeFailRate(ffRate);
                    // 计算 率：计费未知率（%）
                    double feeUnknownRate = feeSum > 0 ? (feeNumUnknown * 100.0) / feeSum : 0;
                    // This rate comes from the unknown count itself, not from the remainder the
                    // export converters use, so the three rounded rates need not add up to 100.
                    // Counts of 1, 1 and 1 give 33.33 three times, which sums to 99.99.
                    BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
                    double fuRate = decimalUnknownRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    one.setFeeUnknownRate(fuRate);
                }
            }
        } catch (Exception e) {
            logger.error("<== 根据参数查询统计，部门短信统计，异常", e);
            // Logging and rethrowing keeps the failure visible to the caller while recording it
            // here.
            throw e;
        }
        return depStatisReportVoList;
    }

    /**
     * 
     * @Description 导出设置，部门短信统计
     * @param params
     * @throws Exception
     */
    @Override
    public void exportDepStatisReport(Map<String, Object> params, HttpServletResponse response) throws Exception {
        // With null params nothing is queried, and no header or body is written to the response.
        if (null != params) {
            // String.valueOf turns a missing key into the text "null". That text is neither empty
            // nor "0", so it selects the per-source layout below.
            String smsFromType = String.valueOf(params.get("smsFromType"));// 短信来源
            ExportData exportData = new ExportData();
            // Rows come straight from the DAO rather than through the query method above, so the
            // converters compute the rates again from the raw counts.
            List<DepStatisReportVo> depStatisReportVoList = depStatisReportDao
                    .selectOrgaSysUserLeftJointReportSMSSendDay(params);
            String sheetName = "资讯统计-机构用户发送量";// 设置工作薄名
            String title = "资讯统计-机构用户发送量";
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String dateStr = df.format(new Date());
            response.setContentType("octets/stream");
            // The title's GBK bytes are reinterpreted as ISO-8859-1, so the header carries the raw
            // GBK bytes of the Chinese name. The export day in yyyyMMdd form and ".xlsx" are
            // appended after it.
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
            // The headers are set before the stream is taken and written, because a response's
            // headers can no longer change once its body is committed.
            OutputStream out = response.getOutputStream();
            try {
                // Any value other than empty or "0" gives the ten-column layout, whose extra 来源
                // column is filled from each row's sign. Empty or "0" gives the nine-column layout
                // without it.
                if (null != smsFromType && !"".equals(smsFromType) && !"0".equals(smsFromType)) {
                    List<ExportOrgaSignVo> exportList = dataList2OrgaSignList(depStatisReportVoList);
                    // 存储Excel行头部标题的数组
                    String[] headers = { "机构名称", "机构编码", "计费总量", "来源", "计费成功量", "计费失败量", "计费未知量", "计费成功率（%）",
                            "计费失败率（%）", "计费未知率（%）" };
                    exportData.expSomePageXls(exportList, headers, sheetName, out,
                            new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
                } else {
                    List<ExportOrgaVo> exportList = dataList2OrgaList(depStatisReportVoList);
                    // 存储Excel行头部标题的数组
                    String[] headers = { "机构名称", "机构编码", "计费总量", "计费成功量", "计费失败量", "计费未知量", "计费成功率（%）", "计费失败率（%）",
                            "计费未知率（%）" };
                    exportData.expSomePageXls(exportList, headers, sheetName, out,
                            new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
                }
            } catch (Exception e) {
                // By the time a workbook failure is logged and rethrown, the attachment headers
                // are already set on the response.
                logger.error("<== 资讯统计，按机构导出，异常", e);
                throw e;
            }
        }
    }

    /**
     * 
     * @Description 将数据转成导出所需集合（不区分：机构用户类型及短信来源）
     * @param depStatisReportVoList
     * @return
     * @throws Exception
     */
    private List<ExportOrgaVo> dataList2OrgaList(List<DepStatisReportVo> depStatisReportVoList) throws Exception {
        // A null input list gives a null result. Otherwise the result has one export row per input
        // row, followed by a total row.
        List<ExportOrgaVo> list = null;
        if (null != depStatisReportVoList) {
            list = new LinkedList<ExportOrgaVo>();
            // Running sums over every row. The total row gets only these four counts, so its code
            // and rate fields stay unset.
            int totle = 0, succTotle = 0, failTotle = 0, unknownTotle = 0;
            for (DepStatisReportVo vo : depStatisReportVoList) {
                ExportOrgaVo exportOne = new ExportOrgaVo();
                exportOne.setOrgaName(vo.getOrgaName());
                exportOne.setOrgaCode(vo.getOrgaCode());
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
                double fsRate = decimalSuccRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // formatRate turns the rounded double into a two-decimal string, so 33.33 is
                // stored as "33.33" and 5.5 as "5.50".
                exportOne.setFeeSuccRate(formatRate(fsRate));
                // 计算 率：计费失败率（%）
                double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0) / feeSum : 0;
                BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
                double ffRate = decimalFailRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                exportOne.setFeeFailRate(formatRate(ffRate));
                // 计算 率：计费未知率（%）
                double feeUnknownRate = feeSum > 0 ? 100.0 - feeSuccRate - feeFailRate : 0;
                // The unknown rate is the remainder of the unrounded success and failure rates.
                // With a zero total it is 0, like the other rates, and prints as "0.00".
                BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
                // Example: counts 1, 2 and 0 give unrounded rates of 33.333... and 66.666..., so
                // the remainder is zero or a residue far below 0.005. That rounds to 0.00. A tiny
                // negative residue rounds to -0.0, which formatRate still prints as "0.00".
                double fuRate = decimalUnknownRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                exportOne.setFeeUnknownRate(formatRate(fuRate));
                list.add(exportOne);
            }
            // 添加合计
            ExportOrgaVo exportTwo = new ExportOrgaVo();
            exportTwo.setOrgaName("合计");
            exportTwo.setFeeSum(totle);
            exportTwo.setFeeNumSucc(succTotle);
            exportTwo.setFeeNumFail(failTotle);
            exportTwo.setFeeNumUnknown(unknownTotle);
            // The total row is appended after the loop, so it is always the sheet's last row.
            list.add(exportTwo);
        }
        return list;
    }

    /**
     * 
     * @Description 将数据转成导出所需集合（包括，机构用户类型【接口，自写】）
     * @param depStatisReportVoList
     * @return
     * @throws Exception
     */
    private List<ExportOrgaSignVo> dataList2OrgaSignList(List<DepStatisReportVo> depStatisReportVoList)
            throws Exception {
        // Same conversion as dataList2OrgaList, plus a source column taken from each row's sign. A
        // null input again returns null.
        List<ExportOrgaSignVo> list = null;
        if (null != depStatisReportVoList) {
            list = new LinkedList<ExportOrgaSignVo>();
            int totle = 0, succTotle = 0, failTotle = 0, unknownTotle = 0;
            for (DepStatisReportVo vo : depStatisReportVoList) {
                ExportOrgaSignVo exportOne = new ExportOrgaSignVo();
                exportOne.setOrgaName(vo.getOrgaName());
                exportOne.setOrgaCode(vo.getOrgaCode());
                // A null sign is labelled 其他. A non-null sign that matches neither the interface
                // value nor the self-written value leaves the source column unset.
                if (null != vo.getSign()) {
                    if (vo.getSign() == EnumConstant.ExportOrgaUserSign.interface_sign.getValue()) {// 接口
                        exportOne.setArea("接口");
                    } else if (vo.getSign() == EnumConstant.ExportOrgaUserSign.writing_sign.getValue()) {// 自写
                        exportOne.setArea("自写");
                    }
                } else {// 其他
                    exportOne.setArea("其他");
                }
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
                double fsRate = decimalSuccRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                exportOne.setFeeSuccRate(formatRate(fsRate));
                // 计算 率：计费失败率（%）
                double feeFailRate = feeSum > 0 ? (feeNumFail * 100.0) / feeSum : 0;
                BigDecimal decimalFailRate = new BigDecimal(feeFailRate);
                double ffRate = decimalFailRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                exportOne.setFeeFailRate(formatRate(ffRate));
                // 计算 率：计费未知率（%）
                double feeUnknownRate = feeSum > 0 ? 100.0 - feeSuccRate - feeFailRate : 0;
                BigDecimal decimalUnknownRate = new BigDecimal(feeUnknownRate);
                double fuRate = decimalUnknownRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // As in the other converter, the unknown rate is the remainder of the unrounded
                // success and failure rates. With counts 1, 2 and 0 it prints as "0.00".
                exportOne.setFeeUnknownRate(formatRate(fuRate));
                list.add(exportOne);
            }
            // 添加合计
            ExportOrgaSignVo exportTwo = new ExportOrgaSignVo();
            exportTwo.setOrgaName("合计");
            exportTwo.setFeeSum(totle);
            exportTwo.setFeeNumSucc(succTotle);
            exportTwo.setFeeNumFail(failTotle);
            exportTwo.setFeeNumUnknown(unknownTotle);
            list.add(exportTwo);
        }
        return list;
    }

    /**
     * 
     * @Description 给excel导出里面的率字段赋值
     * @param rate
     * @return
     * @throws Exception
     */
    private String formatRate(Double rate) throws Exception {
        String fsRateStr;
        // Zero is spelled out as "0.00". The Double is unboxed for
        // this comparison; every caller passes a boxed primitive, so it is never null.
        if (rate == 0) {
            fsRateStr = "0.00";
        } else {
            // The pattern "0.00" always prints two decimals and at least one integer digit, so 0.5
            // becomes "0.50". DecimalFormat rounds half-even by default, but callers pass values
            // already rounded to two places, so this step only pads the digits.
            DecimalFormat dfFs = new DecimalFormat("0.00");
            fsRateStr = dfFs.format(rate);
        }
        return fsRateStr;
    }
}
