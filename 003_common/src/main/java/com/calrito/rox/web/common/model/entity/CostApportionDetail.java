/*
 * Entity for one organisation's line in a cost apportionment report. It holds SMS and MMS counts,
 * costs and totals, each beside a modified value, plus an organisation total modification and an
 * SMS count total. It refers to its report both by id and by an embedded CostApportionReport, and
 * to the organisation both by orgaInfoId and by an Orga object. All fields are stored as set, with
 * no computation. Its own updateTime is separate from the inherited unitedUpdateDate.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 分成成本Model
 */
public class CostApportionDetail extends BaseEntity{

    private static final long serialVersionUID = -6974760506061350764L;
    //短信条数总记录值
    private Double ccountTotalValue;
    
    /**
     * This total is a Double, while the per-type counts smsNum and mmsNum are Long. It is stored
     * as given, not summed from them.
     */
    public Double getCcountTotalValue() {
        return ccountTotalValue;
    }

    public void setCcountTotalValue(Double ccountTotalValue) {
        this.ccountTotalValue = ccountTotalValue;
    }

    /**
     * 分成成本报表主键
     */
    private Long costApportionReportId;

    /**
     * 彩信成本
     */
    private Double mmsCost;

    /**
     * 彩信成本修改值
     */
    private Double mmsCostModifyValue;

    /**
     * 彩信条数
     */
    private Long mmsNum;

    /**
     * 彩信条数修改值
     */
    private Long mmsNumModifyValue;

    /**
     * 彩信总金额修改值
     */
    private Double mmsTotalModifyValue;

    /**
     * 彩信总金额
     */
    private Double mmsTotalValue;

    /**
     * 外部部门id
     */
    private Long orgaInfoId;

    /**
     * 部门修改值
     */
    private Double orgaTotalModifyValue;

    /**
     * 短信成本
     */
    private Double smsCost;

    /**
     * 短信成本修改值
     */
    private Double smsCostModifyValue;

    /**
     * 短信条数
     */
    private Long smsNum;

    /**
     * 短信条数修改值
     */
    private Long smsNumModifyValue;

    /**
     * 短信总金额
     */
    private Double totalValue;

    /**
     * 更新时间
     */
    private Date updateTime;
    
    //部门信息对象
    private Orga orga;
    //主记录(分层号码段成本)
    public CostApportionReport costApportionReport;
    public Long getCostApportionReportId() {
        return costApportionReportId;
    }

    /**
     * This setter and setCostApportionReportId further down both write the same field. Their names
     * differ only in the case of the final letter, so bean properties named costApportionReportid
     * and costApportionReportId both resolve to this value.
     */
    public void setCostApportionReportid(Long costApportionReportId) {
        this.costApportionReportId = costApportionReportId;
    }

    public Double getMmsCost() {
        return mmsCost;
    }

    public void setMmsCost(Double mmsCost) {
        this.mmsCost = mmsCost;
    }

    /**
     * Each cost, count and total keeps its original and its modified value in separate fields.
     * Nothing here copies one into the other or derives a total from cost times count.
     */
    public Double getMmsCostModifyValue() {
        return mmsCostModifyValue;
    }

    public void setMmsCostModifyValue(Double mmsCostModifyValue) {
        this.mmsCostModifyValue = mmsCostModifyValue;
    }

    public Long getMmsNum() {
        return mmsNum;
    }

    public void setMmsNum(Long mmsNum) {
        this.mmsNum = mmsNum;
    }

    public Long getMmsNumModifyValue() {
        return mmsNumModifyValue;
    }

    public void setMmsNumModifyValue(Long mmsNumModifyValue) {
        this.mmsNumModifyValue = mmsNumModifyValue;
    }

    public Double getMmsTotalModifyValue() {
        return mmsTotalModifyValue;
    }

    public void setMmsTotalModifyValue(Double mmsTotalModifyValue) {
        this.mmsTotalModifyValue = mmsTotalModifyValue;
    }

    public Double getMmsTotalValue() {
        return mmsTotalValue;
    }

    public void setMmsTotalValue(Double mmsTotalValue) {
        this.mmsTotalValue = mmsTotalValue;
    }

    public Double getOrgaTotalModifyValue() {
        return orgaTotalModifyValue;
    }

    public void setOrgaTotalModifyValue(Double orgaTotalModifyValue) {
        this.orgaTotalModifyValue = orgaTotalModifyValue;
    }

    public Double getSmsCost() {
        return smsCost;
    }

    public void setSmsCost(Double smsCost) {
        this.smsCost = smsCost;
    }

    public Double getSmsCostModifyValue() {
        return smsCostModifyValue;
    }

    public void setSmsCostModifyValue(Double smsCostModifyValue) {
        this.smsCostModifyValue = smsCostModifyValue;
    }

    public Long getSmsNum() {
        return smsNum;
    }

    public void setSmsNum(Long smsNum) {
        this.smsNum = smsNum;
    }

    public Long getSmsNumModifyValue() {
        return smsNumModifyValue;
    }

    public void setSmsNumModifyValue(Long smsNumModifyValue) {
        this.smsNumModifyValue = smsNumModifyValue;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setCostApportionReportId(Long costApportionReportId) {
        this.costApportionReportId = costApportionReportId;
    }
    public Long getOrgaInfoId() {
        return orgaInfoId;
    }

    public void setOrgaInfoId(Long orgaInfoId) {
        this.orgaInfoId = orgaInfoId;
    }

    /**
     * orga and orgaInfoId are independent, so setting one leaves the other unchanged.
     */
    public Orga getOrga() {
        return orga;
    }

    public void setOrga(Orga orga) {
        this.orga = orga;
    }

    /**
     * The field behind this getter is public, so it can also be read or replaced directly,
     * bypassing these accessors.
     */
    public CostApportionReport getCostApportionReport() {
        return costApportionReport;
    }

    public void setCostApportionReport(CostApportionReport costApportionReport) {
        this.costApportionReport = costApportionReport;
    }

}
