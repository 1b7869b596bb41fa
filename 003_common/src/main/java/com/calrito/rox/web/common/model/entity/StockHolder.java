/*
 * A serializable record of one stockholder account: branch, market and seat codes, account
 * numbers, grade and status codes, flags, names and a numeric customer number. Each value is read
 * and written through its own getter and setter, with no checks or conversions. Codes, flags and
 * the opening date are kept as raw strings, so their formats and allowed values are fixed by
 * whoever fills the object.
 */
package com.calrito.rox.web.common.model.entity;

import java.io.Serializable;

/**
 * Unlike the other entities here, it implements Serializable directly instead of extending
 * BaseEntity. It declares no serialVersionUID, so its stream version is computed from the class
 * shape. Any change to its fields or methods changes that version.
 */
public class StockHolder implements Serializable {
	
	private String branchCode; //营业部代码  

	private String subBranchCode;//分支机构代码 

	private String capitalAccount;//资金账号

	private String marketCode;//市场代码  

	private String seatCode;//席位号

	private String stockholder;//股东账号

	private String orderStockholder;//订购股东账号

	private String stockholderType;//股东属性2

	private String stockholdGrade;//股东级别2

	private String applyGrade;//申请级别

	private String status;//状态1

	private String restriction;//是否有限制

	private String holderRights;//股东权限

	private String assignFlag;//指定交易标志

	private String mainFlag;//主次标志

	/**
	 * The opening date stays a String and is never parsed, so any date format passes through
	 * unchanged.
	 */
	private String openDate;//开户日期

	private String holderName;//股东姓名 

	private String certificateId ;//股东证件ID

	/**
	 * This is the only numeric field. It is a nullable Long, so a missing customer number reads as
	 * null rather than 0.
	 */
	private Long customerNo; //客户号

	
	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSubBranchCode() {
		return subBranchCode;
	}

	public void setSubBranchCode(String subBranchCode) {
		this.subBranchCode = subBranchCode;
	}

	public String getCapitalAccount() {
		return capitalAccount;
	}

	public void setCapitalAccount(String capitalAccount) {
		this.capitalAccount = capitalAccount;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getStockholder() {
		return stockholder;
	}

	public void setStockholder(String stockholder) {
		this.stockholder = stockholder;
	}

	public String getOrderStockholder() {
		return orderStockholder;
	}

	public void setOrderStockholder(String orderStockholder) {
		this.orderStockholder = orderStockholder;
	}

	public String getStockholderType() {
		return stockholderType;
	}

	public void setStockholderType(String stockholderType) {
		this.stockholderType = stockholderType;
	}

	public String getStockholdGrade() {
		return stockholdGrade;
	}

	public void setStockholdGrade(String stockholdGrade) {
		this.stockholdGrade = stockholdGrade;
	}

	public String getApplyGrade() {
		return applyGrade;
	}

	public void setApplyGrade(String applyGrade) {
		this.applyGrade = applyGrade;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public String getHolderRights() {
		return holderRights;
	}

	public void setHolderRights(String holderRights) {
		this.holderRights = holderRights;
	}

	public String getAssignFlag() {
		return assignFlag;
	}

	public void setAssignFlag(String assignFlag) {
		this.assignFlag = assignFlag;
	}

	public String getMainFlag() {
		return mainFlag;
	}

	public void setMainFlag(String mainFlag) {
		this.mainFlag = mainFlag;
	}

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}

	public Long getCustomerNo() {
		return customerNo;
	}

	/**
	 * Stores the value as passed, so null clears the customer number.
	 */
	public void setCustomerNo(Long customerNo) {
		this.customerNo = customerNo;
	}

}
