/*
 * Builds the monthly cost apportionment rows shown in the report. selectCostApportionReportVoList
 * first totals the month's carrier cost for each message kind (sms or mms). When the sheet type is
 * report it regenerates the month's detail rows through getData01; when it is query it reads the
 * stored rows through queryData. getData01 spreads the sms and mms totals over organisations
 * flagged for apportionment, in proportion to their message counts, writes the details back and
 * appends a summary row with id -1. queryData sums the stored rows into a summary row and adds an
 * extra row built by getNewCostApportionDetail, and every resulting row is flattened into a
 * CostApportionReportVo.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.ChannelMonthCost;
import com.calrito.rox.web.common.model.entity.CostApportionDetail;
import com.calrito.rox.web.common.model.entity.CostApportionReport;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.util.RoxStringUtils;
import com.calrito.rox.web.reports.dao.IChannelMonthCostDao;
import com.calrito.rox.web.reports.dao.ICostApportionReportDao;
import com.calrito.rox.web.reports.dao.IOrgaDao;
import com.calrito.rox.web.reports.dao.IParentChnlDao;
import com.calrito.rox.web.reports.model.vo.CostApportionReportVo;
import com.calrito.rox.web.reports.model.vo.ReportChannelMonthCostVo;
import com.calrito.rox.web.reports.service.ICostApportionReportService;
import com.calrito.rox.web.reports.service.ICostApportionService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service registered as costApportionReportService; its fields hold only injected
 * collaborators, and each call works on its own local maps and lists.
 */
@Service("costApportionReportService")
public class CostApportionReportServiceImpl extends BaseServiceImpl implements ICostApportionReportService {
    @Autowired
    private ICostApportionReportDao  costApportionReportDao;
    @Autowired
    private IChannelMonthCostDao  channelMonthCostDao;
    @Autowired
    private IParentChnlDao  parentChnlDao;
    @Autowired
    private IOrgaDao  orgaDao;
    /**
     * Used only to clear the month's stored details before getData01 regenerates and inserts them.
     */
    @Autowired
    private ICostApportionService  costApportionService;

    /**
     * Reads statisticsMonth and sheetType from params, plus year and moon for queries. Returns
     * null rather than an empty list when no detail rows result. Each non-null detail becomes one
     * VO whose totals come from the rounded modified values.
     */
    @Override
    public List<CostApportionReportVo> selectCostApportionReportVoList(Map<String, Object> params) throws Exception{
        List<CostApportionReportVo> costApportionReportVoList = null;
        // Starts empty so the size check at the end still works when sheetType matches neither
        // branch.
        List<CostApportionDetail> pageList  = new ArrayList<CostApportionDetail>();
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("month", params.get("statisticsMonth"));
        // Per-channel cost records for the month; for any channel they cover, they take precedence
        // over the report figures loaded next.
        List<ChannelMonthCost> channelMonthCostList = channelMonthCostDao.selectList(paraMap);
        paraMap.clear();
        paraMap.put("monthStart", params.get("statisticsMonth"));
        paraMap.put("monthEnd", params.get("statisticsMonth"));
        // Report-level channel costs for the same month, queried as a one-month range by passing
        // the month as both start and end.
        List<ReportChannelMonthCostVo> reportChannelMonthCostVoList = channelMonthCostDao.selectReportChannelMonCost(paraMap);
        List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
        double  all = 0;
        for(ReportChannelMonthCostVo reportChannelMonthCostVo :reportChannelMonthCostVoList){
            Map<String, Object> mapObj = new HashMap<String, Object>();
            mapObj.put("channelSort", reportChannelMonthCostVo.getChannelSort());
            mapObj.put("id", reportChannelMonthCostVo.getId());
            mapObj.put("channelName", reportChannelMonthCostVo.getChannelName());
            double tempCount = 0.00D;
            // A missing carrier cost counts as zero, so a channel with no figure adds nothing to
            // the totals.
            tempCount = (null == reportChannelMonthCostVo.getCarrierCcount()) ? 0.00D : reportChannelMonthCostVo.getCarrierCcount().doubleValue();
            mapObj.put("carrierCcount", tempCount);
            all += tempCount;
            list.add(mapObj);
        }

        // Records, by its string form, each channel id that has a ChannelMonthCost entry, so the
        // second loop does not count that channel twice.
        Map<String, String> textMap = new HashMap<String, String>();

        double smsMoneyStr = 0.00;
        double mmsMoneyStr = 0.00;
        Map<String, Object> paramsMap = new HashMap<>();
        // Classifies each cost record by the channel sort of its parent channel, using only the
        // first parent found. Records with no parent, or with a sort that is neither sms nor mms,
        // add to neither total but are still marked as seen.
        for (ChannelMonthCost channelMonthCost : channelMonthCostList) {
            paramsMap.put("id", channelMonthCost.getChannelId());
            List<ParentChnl> parentChnlList = parentChnlDao.selectParentChnlList(paramsMap);
            if (null != parentChnlList && parentChnlList.size() > 0) {
                ParentChnl parentChnl = parentChnlList.get(0);
                if (null != parentChnl) {
                    if (parentChnl.getChannelSort().shortValue() == EnumConstant.ChannelSortType.sms.getValue()) {
                        smsMoneyStr += channelMonthCost.getCarrierCcount();
                    } else if (parentChnl.getChannelSort().shortValue() == EnumConstant.ChannelSortType.mms.getValue()) {
                        mmsMoneyStr += channelMonthCost.getCarrierCcount();
                    }
                }
            }
            textMap.put(channelMonthCost.getChannelId().toString(), "1");
        }
        // Adds report figures only for channels not seen above, and here any sort other than sms
        // goes to the mms total. Example: records give channel 7 a cost of 50 as sms, and the
        // report list holds channel 7 at 50 and channel 9 (mms) at 30. The sms total ends at 50
        // and mms at 30, not 100 and 30.
        for(Map<String, Object> tempMap :list){
            if(null != textMap.get(tempMap.get("id").toString()) && "1".equals(textMap.get(tempMap.get("id").toString()))){
                continue;
            }else {
                if (EnumConstant.ChannelSortType.sms.getValue() == Short.valueOf(tempMap.get("channelSort").toString()).shortValue()) {
                    smsMoneyStr += Double.parseDouble(tempMap.get("carrierCcount").toString());
                } else{
                    mmsMoneyStr += Double.parseDouble(tempMap.get("carrierCcount").toString());
                }
            }
        }
        // sheetType report recomputes and saves the month's details; sheetType query only reads
        // what was saved.
        if(params.get("sheetType").equals(EnumConstant.SheetType.report.getValue())){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("statisticsMonth", params.get("statisticsMonth"));
            List<CostApportionReport> costApportionReportList = costApportionReportDao.selectCostApportionReport(map);
            CostApportionReport costApportionReport = null;
            if (null != costApportionReportList && costApportionReportList.size() > 0) {
                costApportionReport = costApportionReportList.get(0);
            }
            // The month's report, possibly null, is handed to deleteDetailed. Regeneration runs
            // only when that call returns true; otherwise pageList stays empty and the method
            // returns null.
            boolean deleteResult = costApportionService.deleteDetailed(costApportionReport);
            if(true == deleteResult){
                Map<String, Object> reportMapParam = new HashMap<String, Object>();
                reportMapParam.put("statisticsMonth", params.get("statisticsMonth"));
                // getData01 is chosen whenever the DAO returns a list, even an empty one; only a
                // null result leads to getData02.
                List<CostApportionReport> costApportionReports = costApportionReportDao.selectCostApportionReport(reportMapParam);
                if(null != costApportionReports){
                    pageList = getData01(params.get("statisticsMonth").toString(), smsMoneyStr, mmsMoneyStr, pageList);
                }else {
                    pageList = getData02(params.get("statisticsMonth").toString(), smsMoneyStr, mmsMoneyStr, pageList);
                }
            }
        }else if(params.get("sheetType").equals(EnumConstant.SheetType.query.getValue())){
            pageList = queryData(params.get("year").toString(), params.get("moon").toString(), pageList);
        }

        if(pageList.size() > 0){
            costApportionReportVoList = new ArrayList<>();
            // Null entries are skipped, since queryData appends a null row when the month has no
            // extra detail record.
            for(CostApportionDetail detail:pageList){
                CostApportionReportVo costApportionReportVo = new CostApportionReportVo();
                if(null != detail){
                    // Availability is the organisation's apportionment flag; ccountTotalValue and
                    // mmsTotalValue take the rounded modified totals.
                    costApportionReportVo.setOrgaCode(detail.getOrga().getOrgaCode());
                    costApportionReportVo.setOrgaName(detail.getOrga().getOrgaName());
                    costApportionReportVo.setAvailable(detail.getOrga().getCostApportion());
                    costApportionReportVo.setSmsNum(detail.getSmsNum());
                    costApportionReportVo.setMmsNum(detail.getMmsNum());
                    costApportionReportVo.setCcountTotalValue(detail.getOrgaTotalModifyValue());
                    costApportionReportVo.setMmsTotalValue(detail.getMmsTotalModifyValue());
                    costApportionReportVoList.add(costApportionReportVo);
                }
            }
        }
        return costApportionReportVoList;
    }


    /**
     * Recomputes each organisation's share of smsMoneyStr and mmsMoneyStr, inserts the updated
     * details and appends them to pageList, followed by a summary row. It works in two passes over
     * the details. The first finds the message counts of apportioned organisations, and the second
     * applies the per-message averages.
     */
    private List<CostApportionDetail> getData01(String statisticsMonth,double smsMoneyStr,double mmsMoneyStr, List<CostApportionDetail> pageList) throws Exception {
        DecimalFormat df = new DecimalFormat("0.00");
        double smsaverage = 0.00;
        double mmsaverage = 0.00;
        double smsNum = 0.00;
        double mmsNum = 0.00;
        double smsMoney = 0.00;
        double mmsMoney = 0.00;
        double smsMo = 0.00;
        double mmsMo = 0.00;
        long allSmsNum =  0;
        long allMmsNum =  0;
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("statisticsMonth", statisticsMonth);
        List<CostApportionReport> costApportionReportList = costApportionReportDao.selectCostApportionReport(paraMap);
        CostApportionReport costApportionReport = null;
        if (null != costApportionReportList && costApportionReportList.size() > 0) {
            costApportionReport = costApportionReportList.get(0);
        }
        List<CostApportionDetail> costApportionDetailList = new ArrayList<CostApportionDetail>();
        // Without a saved report for the month, the detail list stays empty, so no rows and no
        // summary row are added.
        if (null != costApportionReport) {
            paraMap.clear();
            paraMap.put("costApportionReportId", costApportionReport.getId());
            costApportionDetailList = costApportionReportDao.selectCostApportionDetailLeftJoinOrga(paraMap);
        }
        for (CostApportionDetail costApportionDetail : costApportionDetailList) {
            // The overall counts include every detail, but the divisors smsNum and mmsNum include
            // only organisations whose flag is yes.
            allSmsNum +=  costApportionDetail.getSmsNum();
            allMmsNum +=  costApportionDetail.getMmsNum();
            Map<String, Object> orgaMap = new HashMap<String, Object>();
            orgaMap.put("id", costApportionDetail.getOrgaInfoId());
            List<Orga> orgaList = orgaDao.selectList(orgaMap);
            Orga orga = null;
            if (null != orgaList && orgaList.size() > 0) {
                orga = orgaList.get(0);
            }
            if(null != orga && EnumConstant.IsCostApportion.yes.getValue() == orga.getCostApportion().shortValue()) {
                smsNum += costApportionDetail.getSmsNum();
                mmsNum += costApportionDetail.getMmsNum();
            }
        }
        // A zero divisor leaves the average at 0, so apportioned organisations then get 0.00
        // instead of an infinite or NaN share.
        if(0.00 != smsNum){
            smsaverage = smsMoneyStr/smsNum;
        }
        if(0.00!= mmsNum){
            mmsaverage = mmsMoneyStr/mmsNum;
        }
        for(int i=0;i<costApportionDetailList.size();i++){
            CostApportionDetail costApportionDet = costApportionDetailList.get(i);
            Map<String, Object> orgaMap = new HashMap<String, Object>();
            orgaMap.put("id", costApportionDet.getOrgaInfoId());
            List<Orga> orgaList = orgaDao.selectList(orgaMap);
            Orga orga = null;
            if (null != orgaList && orgaList.size() > 0) {
                orga = orgaList.get(0);
            }
            if (null != orga) {
                if(EnumConstant.IsCostApportion.yes.getValue() == orga.getCostApportion().intValue()) {//分摊
                    // Share is count times average, rounded to two decimals by formatting and
                    // parsing back. Example: 1000.00 of sms cost over 400 apportioned messages
                    // gives 2.5 per message, so an organisation with 120 messages gets 300.00.
                    costApportionDet.setCcountTotalValue(Double.parseDouble(df.format(costApportionDet.getSmsNum().longValue() * smsaverage)));
                    costApportionDet.setMmsTotalValue(Double.parseDouble(df.format(costApportionDet.getMmsNum().longValue() * mmsaverage)));
                }
                // Organisations that are not apportioned keep the totals already stored on the
                // detail, only rounded; the overall total is the sum of the two rounded parts.
                costApportionDet.setMmsTotalModifyValue(Double.parseDouble(df.format(costApportionDet.getMmsTotalValue())));
                costApportionDet.setOrgaTotalModifyValue(Double.parseDouble(df.format(costApportionDet.getCcountTotalValue())));
                costApportionDet.setTotalValue(Double.parseDouble(df.format(costApportionDet.getOrgaTotalModifyValue() + costApportionDet.getMmsTotalModifyValue())));
                // Each detail with a known organisation is written back with
                // insertCostApportionDetail, after the caller has run deleteDetailed for the
                // month.
                costApportionReportDao.insertCostApportionDetail(costApportionDet);
                // Code and name are shortened with getIn15Str for display; this happens after the
                // insert has been issued, on the separate Orga object.
                orga.setOrgaName(RoxStringUtils.getIn15Str(orga.getOrgaName()));
                orga.setOrgaCode(RoxStringUtils.getIn15Str(orga.getOrgaCode()));
                costApportionDet.setOrga(orga);
            }
            // The summary sums cover every detail, including those whose organisation was not
            // found and which were neither recomputed nor inserted.
            smsMoney += costApportionDet.getSmsCostModifyValue();
            mmsMoney +=  costApportionDet.getMmsCostModifyValue();
            smsMo += costApportionDet.getOrgaTotalModifyValue();
            mmsMo += costApportionDet.getMmsTotalModifyValue();
            pageList.add(costApportionDet);
        }
        // The summary row has id -1 and an empty code and name. It carries the overall message
        // counts and the summed values.
        if(null !=pageList && pageList.size() > 0){
            CostApportionDetail costApportionDetail = new CostApportionDetail();
            Orga orga = new Orga();
            orga.setOrgaCode("");
            orga.setOrgaName("");
            costApportionDetail.setId(-1L);
            costApportionDetail.setOrga(orga);
            costApportionDetail.setMmsCostModifyValue(mmsMoney);
            costApportionDetail.setSmsCostModifyValue(smsMoney);
            costApportionDetail.setSmsNum(allSmsNum);
            costApportionDetail.setMmsNum(allMmsNum);
            costApportionDetail.setOrgaTotalModifyValue(smsMo);
            costApportionDetail.setMmsTotalModifyValue(mmsMo);
            pageList.add(costApportionDetail);
        }
        return pageList;
    }

    private List<CostApportionDetail> getData02(String statisticsMonth,double smsMoneyStr,double mmsMoneyStr, List<CostApportionDetail> pageList) throws Exception {
        return null;
    }

    /**
     * Reads the saved details of the month formed from yearStr and moonStr. It then appends the
     * extra row from selectCostApportionDetail and a summary row labelled 合计 with id -1.
     */
    private List<CostApportionDetail> queryData(String yearStr,String moonStr, List<CostApportionDetail> pageList) throws Exception{
        DecimalFormat df = new DecimalFormat("0.00");
        Map<String, Object> params = new HashMap<String, Object>();
        // The two strings are joined before parsing, so their digits together must form the stored
        // month key; a non-numeric part throws NumberFormatException.
        params.put("statisticsMonth",Integer.parseInt(yearStr + moonStr));
        List<CostApportionReport> costApportionReportList = costApportionReportDao.selectCostApportionReport(params);
        CostApportionReport costApportionReport =null;
        if(null != costApportionReportList && costApportionReportList.size()>0){
            costApportionReport = costApportionReportList.get(0);
        }
        // With no saved report, id 0 is used so that the detail queries still run with a report
        // id.
        if(null == costApportionReport){
            costApportionReport = new CostApportionReport();
            costApportionReport.setId(0L);
        }
        params.clear();
        params.put("costApportionReportId", costApportionReport.getId());
        // The passed-in pageList is replaced by the query result, so the caller's list is not
        // extended here.
        pageList = costApportionReportDao.selectCostApportionDetailLeftJoinOrga(params);

        CostApportionDetail  temp = new CostApportionDetail();
        Orga  tempo = new Orga();
        tempo.setOrgaCode("合计");
        tempo.setOrgaName(" ");
        temp.setId(-1L);
        temp.setOrga(tempo);
        temp.setMmsCostModifyValue(0.00);
        temp.setSmsCostModifyValue(0.00);
        temp.setSmsNum(0L);
        temp.setMmsNum(0L);
        temp.setOrgaTotalModifyValue(0.00);
        temp.setMmsTotalModifyValue(0.00);
        // Each running sum is rounded to two decimals after every addition, so the summary can
        // differ slightly from a single rounding of the final sum.
        for(CostApportionDetail tempc:pageList){
            temp.setMmsCostModifyValue(Double.parseDouble(df.format(temp.getMmsCostModifyValue().doubleValue() + tempc.getMmsCostModifyValue().doubleValue())));
            temp.setSmsCostModifyValue(Double.parseDouble(df.format(temp.getSmsCostModifyValue().doubleValue() + tempc.getSmsCostModifyValue().doubleValue())));
            temp.setSmsNum(temp.getSmsNum() + tempc.getSmsNum());
            temp.setMmsNum(temp.getMmsNum() + tempc.getMmsNum());
            temp.setOrgaTotalModifyValue(Double.parseDouble(df.format(temp.getOrgaTotalModifyValue().doubleValue() + tempc.getOrgaTotalModifyValue().doubleValue())));
            temp.setMmsTotalModifyValue(Double.parseDouble(df.format(temp.getMmsTotalModifyValue().doubleValue() + tempc.getMmsTotalModifyValue().doubleValue())));
        }
        // Uses the same report id but without the organisation join; only the first row is used,
        // rebuilt as the 其他 row by getNewCostApportionDetail.
        List<CostApportionDetail> costtempList = costApportionReportDao.selectCostApportionDetail(params);
        CostApportionDetail costTemp = null;

        if(null != costtempList && costtempList.size() > 0){
            costTemp = getNewCostApportionDetail(costtempList.get(0));
        }
        if(null != costTemp) {
            temp.setMmsCostModifyValue(Double.parseDouble(df.format(temp.getMmsCostModifyValue().doubleValue() + costTemp.getMmsCostModifyValue().doubleValue())));
            temp.setSmsCostModifyValue(Double.parseDouble(df.format(temp.getSmsCostModifyValue().doubleValue() + costTemp.getSmsCostModifyValue().doubleValue())));
            // For this row the summary adds the modified message counts, not the raw counts used
            // for organisation rows. It then copies the resulting counts into its own
            // modified-count fields.
            temp.setSmsNum(temp.getSmsNum() + costTemp.getSmsNumModifyValue());
            temp.setMmsNum(temp.getMmsNum() + costTemp.getMmsNumModifyValue());
            temp.setSmsNumModifyValue(temp.getSmsNum());
            temp.setMmsNumModifyValue(temp.getMmsNum());
            temp.setOrgaTotalModifyValue(Double.parseDouble(df.format(temp.getOrgaTotalModifyValue().doubleValue() + costTemp.getOrgaTotalModifyValue().doubleValue())));
            temp.setMmsTotalModifyValue(Double.parseDouble(df.format(temp.getMmsTotalModifyValue().doubleValue() + costTemp.getMmsTotalModifyValue().doubleValue())));
        }
        // costTemp is still null when the query returned no rows; it is appended anyway and later
        // skipped by the caller's null check.
        pageList.add(costTemp);
        pageList.add(temp);
        return pageList;
    }
    /**
     * Builds the extra 其他 row: detail id -2, distinct from the -1 summary row, and an Orga with id
     * -1 whose code and name are 其他. When cost is null, only this labelled shell is returned, with
     * none of the copied fields set. Otherwise counts, costs, modified values, totals, update time
     * and report reference are copied field by field.
     */
    public CostApportionDetail getNewCostApportionDetail(CostApportionDetail cost) throws Exception {
        CostApportionDetail costTemp = new CostApportionDetail();
        Orga organInfo = new Orga();
        organInfo.setId((long)-1);
        costTemp.setId((long)-2);
        organInfo.setOrgaCode("其他");
        organInfo.setOrgaName("其他");
        costTemp.setOrga(organInfo);
        if(null == cost){
            return costTemp;
        }
        //免扣费
        costTemp.setSmsNum(cost.getSmsNum());
        costTemp.setMmsNum(cost.getMmsNum());
        costTemp.setSmsCost(cost.getSmsCost());
        costTemp.setMmsCost(cost.getMmsCost());
        //免扣费分摊后
        costTemp.setSmsNumModifyValue(cost.getSmsNumModifyValue());
        costTemp.setMmsNumModifyValue(cost.getMmsNumModifyValue());
        costTemp.setSmsCostModifyValue(cost.getSmsCostModifyValue());
        costTemp.setMmsCostModifyValue(cost.getMmsCostModifyValue());
        costTemp.setCcountTotalValue(cost.getCcountTotalValue());
        costTemp.setOrgaTotalModifyValue(cost.getOrgaTotalModifyValue());
        costTemp.setMmsTotalValue(cost.getMmsTotalValue());
        costTemp.setMmsTotalModifyValue(cost.getMmsTotalModifyValue());
        costTemp.setTotalValue(cost.getTotalValue());
        costTemp.setUpdateTime(cost.getUpdateTime());
        costTemp.setCostApportionReport(cost.getCostApportionReport());
        return costTemp;
    }


}
