/*
 * Holds one channel's consumption amount for a month, with a sort value beside the channel name;
 * it adds only plain accessors to BaseEntity.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 
 * 描述:通道每月消费金额统计vo
 */
public class ReportChannelMonthCostVo extends BaseEntity {

    private static final long serialVersionUID = 9174089332215706759L;

    private String channelName;

    private Double carrierCcount;// 消费金额
    /**
     * Boxed Integer, so a channel whose sort value was never set reads as null.
     */
    private Integer channelSort;

    public String getChannelName() {
	return channelName;
    }

    public void setChannelName(String channelName) {
	this.channelName = channelName;
    }

    public Double getCarrierCcount() {
	return carrierCcount;
    }

    public void setCarrierCcount(Double carrierCcount) {
	this.carrierCcount = carrierCcount;
    }

    public Integer getChannelSort() {
	return channelSort;
    }

    public void setChannelSort(Integer channelSort) {
	this.channelSort = channelSort;
    }

}
