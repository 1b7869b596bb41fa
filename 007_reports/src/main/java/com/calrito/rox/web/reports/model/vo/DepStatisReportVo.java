/*
 * Holds one row of a per-organization report: the organization id, code and name, an area string,
 * a sign value, the total, success, failure and unknown counts, and three rates. Counts are
 * primitive ints behind Integer getters, with both int and Integer setters. The unknown rate also
 * takes a float, and every value is stored exactly as set.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

public class DepStatisReportVo extends BaseEntity {

	private static final long serialVersionUID = -6739631196108074702L;
	
	private Long orgaId;
	private String orgaCode;
	private String orgaName;
	
	/**
	 * Counts read 0 until set. Passing null to an Integer setter fails on unboxing with a
	 * NullPointerException instead of clearing the value.
	 */
	private int feeSum;
	private int feeNumSucc;
	private int feeNumFail;
	private int feeNumUnknown;
	private double feeSuccRate;//成功比率
	private double feeFailRate;//失败比率
	private double feeUnknownRate;//未知比率
	/**
	 * Boxed Integer, so unlike the counts it stays null until set.
	 */
	private Integer sign;
	private String area;
	
	
	public Long getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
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

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public Integer getSign() {
		return sign;
	}

	public void setSign(Integer sign) {
		this.sign = sign;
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

	

	/**
	 * This widening overload keeps a float such as 0.1f as roughly 0.10000000149 in the double
	 * field. A double argument binds to the double setter instead.
	 */
	public void setFeeUnknownRate(float feeUnknownRate) {
		this.feeUnknownRate = feeUnknownRate;
	}

	/**
	 * Static accessor for the serialVersionUID constant, callable without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
