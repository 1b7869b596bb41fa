/*
 * Holds a channel name and identifier, five integer counts and three rate strings, with one getter
 * and setter per value and no logic. Each count is a primitive int field read through an Integer
 * getter and written by both an int and an Integer setter. Getters therefore return 0, never null,
 * for counts not yet set, while the string fields stay null. Nothing links the rate strings to the
 * counts; callers fill both.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportChannelVo {
	private String channelName;
	private String gateWayName;// 通道标识
	private int feeSum;// 交易记录总量
	private int feeNumSucc;// 提交成功量
	private int feeNumFail;// 提交失败量
	private int feeNumUnknown;// 提交状态未知量
	/**
	 * Has no matching rate string; like the other counts it starts at 0 and has both setter forms.
	 */
	private int numMo;
	private String feeSuccRate;// 成功率
	private String feeFailRate;// 失败率
	private String feeUnknownRate;// 状态未知率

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

	public Integer getFeeSum() {
		return feeSum;
	}

	/**
	 * Unboxes its argument, so a null Integer throws NullPointerException instead of leaving the
	 * count unset.
	 */
	public void setFeeSum(Integer feeSum) {
		this.feeSum = feeSum;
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

	public String getFeeSuccRate() {
		return feeSuccRate;
	}

	public void setFeeSuccRate(String feeSuccRate) {
		this.feeSuccRate = feeSuccRate;
	}

	public String getFeeFailRate() {
		return feeFailRate;
	}

	public void setFeeFailRate(String feeFailRate) {
		this.feeFailRate = feeFailRate;
	}

	public String getFeeUnknownRate() {
		return feeUnknownRate;
	}

	public void setFeeUnknownRate(String feeUnknownRate) {
		this.feeUnknownRate = feeUnknownRate;
	}

	/**
	 * Overload resolution picks this form for int arguments and the Integer form above for Integer
	 * arguments; both store the same value in the same field.
	 */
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

}
