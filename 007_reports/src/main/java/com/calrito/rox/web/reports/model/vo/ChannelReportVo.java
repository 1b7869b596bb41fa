/*
 * Holds one row of a per-channel report: the channel id, channel name and gateway name, the total,
 * success, failure and unknown counts, a numMo count, and three rates. Counts are primitive ints
 * with Integer getters and both int and Integer setters. Rates are plain doubles, with an extra
 * float setter for the unknown rate, and no value is derived inside the class.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

public class ChannelReportVo extends BaseEntity {

	private static final long serialVersionUID = -227369112569636067L;
	private Long channelId;
	private String channelName;
	private String gateWayName;
	/**
	 * The counts default to 0 when unset. The Integer setters unbox their argument, so null throws
	 * a NullPointerException rather than storing null.
	 */
	private int feeSum;
	private int feeNumSucc;
	private int feeNumFail;
	private int feeNumUnknown;
	private int numMo;
	private double feeSuccRate;
	private double feeFailRate;
	private double feeUnknownRate;

	
	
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



	public String getGateWayName() {
		return gateWayName;
	}



	public void setGateWayName(String gateWayName) {
		this.gateWayName = gateWayName;
	}



	public Integer getFeeNumSucc() {
		return feeNumSucc;
	}



	public void setFeeNumSucc(Integer feeNumSucc) {
		this.feeNumSucc = feeNumSucc;
	}



	public Integer getFeeNumFail() {
		return feeNumFail;
	}



	public void setFeeNumFail(Integer feeNumFail) {
		this.feeNumFail = feeNumFail;
	}



	public Integer getFeeNumUnknown() {
		return feeNumUnknown;
	}



	public void setFeeNumUnknown(Integer feeNumUnknown) {
		this.feeNumUnknown = feeNumUnknown;
	}



	public Integer getNumMo() {
		return numMo;
	}



	public void setNumMo(Integer numMo) {
		this.numMo = numMo;
	}



	public Integer getFeeSum() {
		return feeSum;
	}



	public void setFeeSum(Integer feeSum) {
		this.feeSum = feeSum;
	}

	

	public double getFeeSuccRate() {
		return feeSuccRate;
	}



	public void setFeeSuccRate(double feeSuccRate) {
		this.feeSuccRate = feeSuccRate;
	}



	public double getFeeFailRate() {
		return feeFailRate;
	}



	public void setFeeFailRate(double feeFailRate) {
		this.feeFailRate = feeFailRate;
	}



	public double getFeeUnknownRate() {
		return feeUnknownRate;
	}



	public void setFeeUnknownRate(double feeUnknownRate) {
		this.feeUnknownRate = feeUnknownRate;
	}



	public void setFeeSum(int feeSum) {
		this.feeSum = feeSum;
	}



	public void setFeeNumSucc(int feeNumSucc) {
		this.feeNumSucc = feeNumSucc;
	}



	public void setFeeNumFail(int feeNumFail) {
		this.feeNumFail = feeNumFail;
	}



	public void setFeeNumUnknown(int feeNumUnknown) {
		this.feeNumUnknown = feeNumUnknown;
	}



	public void setNumMo(int numMo) {
		this.numMo = numMo;
	}



	/**
	 * This float overload widens to the double field, so a float such as 0.1f is stored as about
	 * 0.10000000149, not exactly 0.1. A double argument still selects the double setter.
	 */
	public void setFeeUnknownRate(float feeUnknownRate) {
		this.feeUnknownRate = feeUnknownRate;
	}



	/**
	 * Returns the serialVersionUID constant through a static accessor, so no instance is needed.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	


}
