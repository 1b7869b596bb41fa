/*
 * Holds one row of grouped per-channel message statistics. It keeps the channel id and name,
 * billing amount, success, fail and unknown counts, success and fail rates, submit speed and the
 * unsubmitted count. Each setter stores its value unchanged, and no field is derived from another.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 分组统计 - 短信通道统计表
 */
public class GroupMessageChannelVo extends BaseEntity {

	/**
	 * Serialization version id, kept fixed so instances serialized earlier stay readable.
	 */
	private static final long serialVersionUID = -2219941841236520999L;

	// 通道ID
	private Long channelId;

	// 通道名称
	private String channelName;

	// 计费数量
	private double billingSum;

	// 成功数量
	private long successSum;

	// 失败数量
	private long failSum;

	// 未知数量
	private long unknownSum;

	// 成功率
	private int successRate;

	// 失败率
	private int failRate;

	// 提交速度
	private long speedNum;

	// 未提交数量
	private long unSendNum;

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public double getBillingSum() {
		return billingSum;
	}

	public void setBillingSum(double billingSum) {
		this.billingSum = billingSum;
	}

	public long getSuccessSum() {
		return successSum;
	}

	public void setSuccessSum(long successSum) {
		this.successSum = successSum;
	}

	public long getFailSum() {
		return failSum;
	}

	public void setFailSum(long failSum) {
		this.failSum = failSum;
	}

	public long getUnknownSum() {
		return unknownSum;
	}

	public void setUnknownSum(long unknownSum) {
		this.unknownSum = unknownSum;
	}

	/**
	 * successRate and failRate are whole ints and are not computed from the counts here, so
	 * whoever fills the row supplies them. Any fractional part is lost once a rate is stored as
	 * int.
	 */
	public int getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(int successRate) {
		this.successRate = successRate;
	}

	public int getFailRate() {
		return failRate;
	}

	public void setFailRate(int failRate) {
		this.failRate = failRate;
	}

	/**
	 * Submit speed as a long; this class sets no time unit for it.
	 */
	public long getSpeedNum() {
		return speedNum;
	}

	public void setSpeedNum(long speedNum) {
		this.speedNum = speedNum;
	}

	/**
	 * Count of messages not yet submitted, held apart from the success, fail and unknown counts.
	 */
	public long getUnSendNum() {
		return unSendNum;
	}

	public void setUnSendNum(long unSendNum) {
		this.unSendNum = unSendNum;
	}

}
