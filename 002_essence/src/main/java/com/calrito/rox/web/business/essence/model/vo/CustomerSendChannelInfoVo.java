/*
 * Holds one per-customer, per-channel send record for an info item. It carries the keys (id,
 * customer code, info id and type, channel id), the send type and status report as Integer codes,
 * and both send and receive times. There is no logic beyond getters and setters.
 */
package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

public class CustomerSendChannelInfoVo {
	
	private Long id;
	
	private String customerCode;//客户编号
	
	/**
	 * Held as a String, unlike the numeric id and channelId.
	 */
	private String infomationId;//资讯ID
	
	private String infomationType;//资讯类型
	
	private Long channelId;//渠道ID
	
	private Integer channelSendType;//发送渠道
	
	/**
	 * A String, while receiveTime is a Date; any parsing or formatting between the two happens
	 * outside this class.
	 */
	private String sendTime;//发送时间
	
	/**
	 * An Integer wrapper, so a record with no status report yet reads as null instead of a code.
	 */
	private Integer statusReport;//状态报告
	
	private Date receiveTime;// 接收时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getInfomationId() {
		return infomationId;
	}

	public void setInfomationId(String infomationId) {
		this.infomationId = infomationId;
	}

	public String getInfomationType() {
		return infomationType;
	}

	public void setInfomationType(String infomationType) {
		this.infomationType = infomationType;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public Integer getChannelSendType() {
		return channelSendType;
	}

	public void setChannelSendType(Integer channelSendType) {
		this.channelSendType = channelSendType;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getStatusReport() {
		return statusReport;
	}

	public void setStatusReport(Integer statusReport) {
		this.statusReport = statusReport;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
	
	
}
