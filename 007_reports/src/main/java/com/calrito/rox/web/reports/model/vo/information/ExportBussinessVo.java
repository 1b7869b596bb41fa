/*
 * Holds two text labels, four integer counts (a total plus succeeded, failed and unknown) and
 * three rate strings, with a getter and setter per value and no logic of its own. The counts sit
 * in primitive int fields but are read as Integer, and each count has both an int and an Integer
 * setter that write the same field. Nothing here derives the rates from the counts, so callers
 * must set both and keep them consistent.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportBussinessVo {
	/**
	 * Null until set, unlike the count fields, which start at 0.
	 */
	private String infoTypeName;
	private String infoTypeName2;
	private int feeSum;// 交易记录总量
	private int feeNumSucc;// 提交成功量
	private int feeNumFail;// 提交失败量
	private int feeNumUnknown;// 提交状态未知量
	private String feeSuccRate;// 成功率
	private String feeFailRate;// 失败率
	private String feeUnknownRate;// 状态未知率

	public String getInfoTypeName() {
		return infoTypeName;
	}

	public void setInfoTypeName(String infoTypeName) {
		this.infoTypeName = infoTypeName;
	}

	public String getInfoTypeName2() {
		return infoTypeName2;
	}

	public void setInfoTypeName2(String infoTypeName2) {
		this.infoTypeName2 = infoTypeName2;
	}

	/**
	 * Autoboxes the primitive, so this never returns null; an unset count reads as 0.
	 */
	public Integer getFeeSum() {
		return feeSum;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException rather than clearing the
	 * count.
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

}
