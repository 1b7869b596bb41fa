/*
 * Entity holding one channel's figures for one month: the count of successful sends, an operator
 * cost and a platform cost, keyed by channel id and an integer month. It also inherits
 * BaseEntity's id and dates. Every value is stored as given, and no totals or rates are computed
 * from them.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 通道月成本
 */
public class ChannelMonthCost extends BaseEntity {

    private static final long serialVersionUID = 2618076529613435188L;

    /** 本月成功条数 */
    private Long acount;

    /** 运营商成本 */
    private Double carrierCcount;

    /** 日期月 */
    private Integer month;

    /** 平台成本 */
    private Double platCcount;

    /** 通道id */
    private Long channelId;


    public Long getAcount() {
        return acount;
    }

    public void setAcount(Long acount) {
        this.acount = acount;
    }

    public Double getCarrierCcount() {
        return carrierCcount;
    }

    public void setCarrierCcount(Double carrierCcount) {
        this.carrierCcount = carrierCcount;
    }

    /**
     * The month is a plain Integer, its encoding is not fixed here, and no range is checked.
     */
    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Double getPlatCcount() {
        return platCcount;
    }

    public void setPlatCcount(Double platCcount) {
        this.platCcount = platCcount;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}
