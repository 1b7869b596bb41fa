/*
 * Holds a name, a total, three outcome counts and three rate strings, with plain accessors and no
 * calculations. Unlike the other export classes here, the total is read as int and has only an int
 * setter, while the succeeded, failed and unknown counts are read as Integer and have both int and
 * Integer setters.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportIntefaceVo {
	private String name;
	private int feeSum;// 交易记录总量
	private int feeNumSucc;// 提交成功量
	private int feeNumFail;// 提交失败量
	private int feeNumUnknown;// 提交状态未知量
	private String feeSuccRate;// 成功率
	private String feeFailRate;// 失败率
	private String feeUnknownRate;// 状态未知率

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getFeeNumSucc() {
		return feeNumSucc;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException.
	 */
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

	/**
	 * Returns the primitive directly, so callers wanting an Integer get it autoboxed, and
	 * setFeeSum has no Integer form; an Integer passed to it is unboxed, and null throws
	 * NullPointerException.
	 */
	public int getFeeSum() {
		return feeSum;
	}

	public void setFeeSum(int feeSum) {
		this.feeSum = feeSum;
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
