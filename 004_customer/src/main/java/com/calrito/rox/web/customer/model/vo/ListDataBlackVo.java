/*
 * Flat row for a blacklist listing. It holds the entry's own columns (id, mobile, remark, type,
 * switch device, on/off flag, send channel and merged create and update times) next to customer,
 * user and organisation columns copied in as plain values. There is no logic, and every field is a
 * getter and setter pair that stays null until set. Ids are boxed Long and flags boxed Integer, so
 * an absent value is null, not zero.
 */
package com.calrito.rox.web.customer.model.vo;

import java.util.Date;

public class ListDataBlackVo {
	/**
	 * 主键名称
	 */
	private Long id;

    /**
     * Held as a String, so leading zeros or a plus sign in a number are kept exactly as entered.
     */
    private String mobile;

    private String remark;
    /**
     * 黑名单类型
     */
    private Integer blacklistTypeId;
    /**
     * 交换机设备
     */
    private Integer switConfId;
    /** 客户Id */
	private Long customerId;
    
    /**
     * 客户Code
     */
    private String customerCode;
    /**
     * 客户名称
     */
    private String customerName;
	/**
	 * 客户资金账户
	 */
    private String capitalAccount;
    /**
     * 启用或停用
     */
    private Integer onOrOff;
    
	/**
	 * 用户id
	 */
	private Long userId;
	/**
	 * 用户登录名
	 */
	private String loginName;
	/**
	 * 发送通道
	 */
	private String sendChannel;
	/**
	 * 合并的创建时间
	 */
	private Date 	unitedCreateDate;
	/**
	 * 合并的更新时间
	 */
	private Date	unitedUpdateDate;
	/**
	 * 组织ID
	 */
	private Long orgaId;
	/**
	 * 组织名称
	 */
	private String orgaName;
	
	/**
	 * Organisation data is kept as a separate id and name rather than an Orga entity, so the two
	 * can drift apart if only one is set.
	 */
	public Long getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * A boxed Integer flag with no check on its value in this class, so any number, or null, can
	 * be stored.
	 */
	public Integer getOnOrOff() {
		return onOrOff;
	}

	public void setOnOrOff(Integer onOrOff) {
		this.onOrOff = onOrOff;
	}

	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The merged dates are java.util.Date, which is mutable; the getter returns the stored
	 * instance, so changing it changes this object too.
	 */
	public Date getUnitedCreateDate() {
		return unitedCreateDate;
	}

	public void setUnitedCreateDate(Date unitedCreateDate) {
		this.unitedCreateDate = unitedCreateDate;
	}

	public Date getUnitedUpdateDate() {
		return unitedUpdateDate;
	}

	public void setUnitedUpdateDate(Date unitedUpdateDate) {
		this.unitedUpdateDate = unitedUpdateDate;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCapitalAccount() {
		return capitalAccount;
	}

	public void setCapitalAccount(String capitalAccount) {
		this.capitalAccount = capitalAccount;
	}
	
	/**
	 * userId and loginName are independent values; nothing here keeps them referring to the same
	 * user.
	 */
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	public String getLoginName() {
			return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * The type and switch ids are Integer while the other ids are Long, and Integer.equals(Long)
	 * is false even for equal numbers, so compare them with care.
	 */
	public Integer getBlacklistTypeId() {
		return blacklistTypeId;
	}

	public void setBlacklistTypeId(Integer blacklistTypeId) {
		this.blacklistTypeId = blacklistTypeId;
	}

	public Integer getSwitConfId() {
		return switConfId;
	}

	public void setSwitConfId(Integer switConfId) {
		this.switConfId = switConfId;
	}

	/**
	 * customerId, customerCode, customerName and capitalAccount are set one by one; the class
	 * never checks that they describe the same customer.
	 */
	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
	
}
