/*
 * Describes one rule that links a source channel to a destination channel. It holds the
 * measurements arriveSpeed, failRate and queueSmsSum, the transfer settings transferNum and
 * transferType, and the ID and display name of both channels. The class only stores values, with
 * no validation, and names are not derived from IDs. toString prints all ten fields.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

public class LoadBalancePolicy extends BaseEntity{
	private static final long serialVersionUID = 1L;

	private Integer arriveSpeed;
	
	/**
	 * failRate and transferNum are boxed Doubles, so they may be null. Code comparing them should
	 * allow for floating-point rounding, and no unit or range is enforced here.
	 */
	private Double failRate;
	
	private Integer queueSmsSum;
	
	private Double transferNum;
	
	private Integer transferType;
	
	private String destChannelName;
	
	private String sourceChannelName;
	
	private Long destChannelId;
	
	private Long sourceChannelId;
	
	/**
	 * The Date reference passed in is stored and returned as is, so a caller that changes that
	 * Date also changes this policy's value.
	 */
	private Date showTop;

	public Integer getArriveSpeed() {
		return arriveSpeed;
	}

	public void setArriveSpeed(Integer arriveSpeed) {
		this.arriveSpeed = arriveSpeed;
	}

	public Double getFailRate() {
		return failRate;
	}

	public void setFailRate(Double failRate) {
		this.failRate = failRate;
	}

	public Integer getQueueSmsSum() {
		return queueSmsSum;
	}

	public void setQueueSmsSum(Integer queueSmsSum) {
		this.queueSmsSum = queueSmsSum;
	}

	public Double getTransferNum() {
		return transferNum;
	}

	public void setTransferNum(Double transferNum) {
		this.transferNum = transferNum;
	}

	public Integer getTransferType() {
		return transferType;
	}

	public void setTransferType(Integer transferType) {
		this.transferType = transferType;
	}

	public String getDestChannelName() {
		return destChannelName;
	}

	public void setDestChannelName(String destChannelName) {
		this.destChannelName = destChannelName;
	}

	public String getSourceChannelName() {
		return sourceChannelName;
	}

	public void setSourceChannelName(String sourceChannelName) {
		this.sourceChannelName = sourceChannelName;
	}

	public Long getDestChannelId() {
		return destChannelId;
	}

	public void setDestChannelId(Long destChannelId) {
		this.destChannelId = destChannelId;
	}

	public Long getSourceChannelId() {
		return sourceChannelId;
	}

	public void setSourceChannelId(Long sourceChannelId) {
		this.sourceChannelId = sourceChannelId;
	}

	public Date getShowTop() {
		return showTop;
	}

	public void setShowTop(Date showTop) {
		this.showTop = showTop;
	}

	@Override
	public String toString() {
		// Each channel's ID is printed before its name, which differs from the declaration order;
		// a null Date or field prints as null.
		return "LoadBalancePolicy [arriveSpeed=" + arriveSpeed + ", failRate=" + failRate + ", queueSmsSum="
				+ queueSmsSum + ", transferNum=" + transferNum + ", transferType=" + transferType + ", destChannelId="
				+ destChannelId + ", destChannelName=" + destChannelName + ", sourceChannelId=" + sourceChannelId
				+ ", sourceChannelName=" + sourceChannelName + ", showTop=" + showTop + "]";
	}

	
}
