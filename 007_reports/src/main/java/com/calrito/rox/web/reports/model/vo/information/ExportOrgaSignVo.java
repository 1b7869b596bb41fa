/*
 * Holds a name, a code, an area, four integer counts and three rate strings as one record, with
 * accessors only. The field declarations are split around the feeSum accessors, but they all
 * belong to the same object and none has an initializer. Counts are primitive int fields read
 * through Integer getters and written by int and Integer setters alike; the rate strings are
 * stored exactly as given and are never computed from the counts.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportOrgaSignVo {

	private String orgaName;
	private String orgaCode;
	private int feeSum;// 交易记录总量
	/**
	 * String field alongside name and code; null until set.
	 */
	private String area;

	public Integer getFeeSum() {
		return feeSum;
	}

	/**
	 * Unboxes the argument, so a null Integer throws NullPointerException.
	 */
	public void setFeeSum(Integer feeSum) {
		this.feeSum = feeSum;
	}

	/**
	 * Declared after the accessors above, which has no effect because no field has an initializer:
	 * every count starts at 0 and every string at null.
	 */
	private int feeNumSucc;// 提交成功量
	private int feeNumFail;// 提交失败量
	private int feeNumUnknown;// 提交状态未知量
	private String feeSuccRate;// 成功率
	private String feeFailRate;// 失败率
	private String feeUnknownRate;// 状态未知率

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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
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

}
