/*
 * Holds one row of a report grouped by info type: two type names, a type id, the total, success,
 * failure and unknown counts, and three rates. The counts are primitive ints exposed through
 * Integer accessors, and each count has both an int and an Integer setter. The rates are stored as
 * given and are never derived from the counts inside this class.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

public class BusStatisReportVo extends BaseEntity {

	private static final long serialVersionUID = -7731946172630307629L;

	private String infoTypeName;
	private String infoTypeName2;
	
	/**
	 * Primitive ints default to 0 when a row never sets them. The Integer getters box the value
	 * and the Integer setters unbox it, so passing null to those setters throws a
	 * NullPointerException.
	 */
	private int feeSum;
	private int feeNumSucc;
	private int feeNumFail;
	private int feeNumUnknown;
	/**
	 * No method here divides the counts, so each rate holds only what the caller sets. A rate and
	 * its count can differ if only one of them is updated.
	 */
	private double feeSuccRate;//成功比率
	private double feeFailRate;//失败比率
	private double feeUnknownRate;//未知比率

	private Long infoType1Id;

	
	
	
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
	public Long getInfoType1Id() {
		return infoType1Id;
	}
	public void setInfoType1Id(Long infoType1Id) {
		this.infoType1Id = infoType1Id;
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
	/**
	 * These int overloads sit beside the Integer setters of the same names. A call with an int
	 * argument picks the int version, and a call with an Integer picks the boxed one, which
	 * unboxes on assignment.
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

	
	
}
