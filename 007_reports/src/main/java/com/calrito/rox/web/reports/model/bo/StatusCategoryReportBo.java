/*
 * Holds the filters for a status category report: a start and an end day as unparsed strings, and
 * one channel id. All are set and read through plain accessors.
 */
package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 状态分类报表bo
 */
public class StatusCategoryReportBo extends BaseEntity{
	
	private static final long serialVersionUID = -434191291948202538L;
	
	//查询条件
	private String dataDayStart;//开始时间
	private String dataDayEnd;//结束时间
	/**
	 * A single channel id kept as a string; it stays null until its setter is called.
	 */
	private String channelId;//通道id
		
	
	public String getDataDayStart() {
		return dataDayStart;
	}

	public void setDataDayStart(String dataDayStart) {
		this.dataDayStart = dataDayStart;
	}

	public String getDataDayEnd() {
		return dataDayEnd;
	}

	public void setDataDayEnd(String dataDayEnd) {
		this.dataDayEnd = dataDayEnd;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

}
