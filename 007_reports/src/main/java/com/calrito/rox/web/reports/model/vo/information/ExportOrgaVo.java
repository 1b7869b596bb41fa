/*
 * Holds a name, a code, four integer counts and three rate strings, with one accessor pair per
 * value and no logic. Each count is a primitive int field read as Integer and written by both an
 * int and an Integer setter that store into it. The rate strings are kept exactly as passed and
 * are never derived from the counts, so callers must supply values that agree.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportOrgaVo {
	private String orgaName;// 机构名称
	private String orgaCode;
	/**
	 * Starts at 0, so getFeeSum returns 0, never null, before any setter runs.
	 */
	private int feeSum;// 交易记录总量
	private int feeNumSucc;// 提交成功量
	private int feeNumFail;// 提交失败量
	private int feeNumUnknown;// 提交状态未知量
	private String feeSuccRate;// 成功率
	private String feeFailRate;// 失败率
	private String feeUnknownRate;// 状态未知率

	public Integer getFeeSum() {
		return feeSum;
	}

	public void setFeeSum(Integer feeSum) {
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

	/**
	 * An int argument selects this overload and an Integer argument selects the Integer form; both
	 * write the same field.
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

	/**
	 * @return the feeNumSucc
	 */
	public Integer getFeeNumSucc() {
		return feeNumSucc;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException instead of clearing the
	 * count.
	 */
	public void setFeeNumSucc(Integer feeNumSucc) {
		this.feeNumSucc = feeNumSucc;
	}

	/**
	 * @return the feeNumFail
	 */
	public Integer getFeeNumFail() {
		return feeNumFail;
	}

	/**
	 * @param feeNumFail
	 *            the feeNumFail to set
	 */
	public void setFeeNumFail(Integer feeNumFail) {
		this.feeNumFail = feeNumFail;
	}

	/**
	 * @return the feeNumUnknown
	 */
	public Integer getFeeNumUnknown() {
		return feeNumUnknown;
	}

	/**
	 * @param feeNumUnknown
	 *            the feeNumUnknown to set
	 */
	public void setFeeNumUnknown(Integer feeNumUnknown) {
		this.feeNumUnknown = feeNumUnknown;
	}

}
