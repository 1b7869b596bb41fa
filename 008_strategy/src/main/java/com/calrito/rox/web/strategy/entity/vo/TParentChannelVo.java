/*
 * Holds a channel's settings as a plain mutable bean. Each private field has a matching public
 * getter and setter with no logic, validation or defaults, so every field starts null until it is
 * set.
 */
package com.calrito.rox.web.strategy.entity.vo;

import java.util.Date;

/**
 * Does not override equals, hashCode or toString, so two instances with equal fields still compare
 * by identity.
 */
public class TParentChannelVo {

	/**
	 * Boxed Long, so null is a possible value distinct from 0.
	 */
	private Long id;

	/**
	 * 通道名称
	 */
	private String channelName;

	/**
	 * 通道发送协议ID
	 */
	private java.lang.Long channelSendProtocol;

	/**
	 * 通道排序
	 */
	private java.lang.Long channelSort;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 创建时间
	 */
	private java.util.Date unitedCreateDate;

	/**
	 * 发送类型
	 */
	private java.lang.Long channelSendType;

	/**
	 * 运费结算方式
	 */
	private String freightBasis;

	/**
	 * 统一修改时间
	 */
	private java.util.Date unitedUpdateDate;

	/**
	 * 移动商务套餐类型
	 */
	private Short moveChannel;

	/**
	 * 电信商务通道类型
	 */
	private Short telcomChannel;

	/**
	 * 联通商务通道类型
	 */
	private Short unicomChannel;

	/**
	 * 微信类型
	 */
	private Integer wechatType;
	
	/**
	 * Boxed Short with no range or comment in code, so any Short value or null is accepted.
	 */
	private Short available;
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Short getAvailable() {
		return available;
	}
	public void setAvailable(Short available) {
		this.available = available;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public java.lang.Long getChannelSendProtocol() {
		return channelSendProtocol;
	}
	public void setChannelSendProtocol(java.lang.Long channelSendProtocol) {
		this.channelSendProtocol = channelSendProtocol;
	}
	public java.lang.Long getChannelSort() {
		return channelSort;
	}
	public void setChannelSort(java.lang.Long channelSort) {
		this.channelSort = channelSort;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Returns the same mutable Date object held in the field, not a copy, so changes a caller
	 * makes to it alter this bean too.
	 */
	public java.util.Date getUnitedCreateDate() {
		return unitedCreateDate;
	}
	/**
	 * Stores the caller's Date reference as given, so later edits to that object show up here.
	 */
	public void setUnitedCreateDate(java.util.Date unitedCreateDate) {
		this.unitedCreateDate = unitedCreateDate;
	}
	public java.lang.Long getChannelSendType() {
		return channelSendType;
	}
	public void setChannelSendType(java.lang.Long channelSendType) {
		this.channelSendType = channelSendType;
	}
	public String getFreightBasis() {
		return freightBasis;
	}
	public void setFreightBasis(String freightBasis) {
		this.freightBasis = freightBasis;
	}
	public java.util.Date getUnitedUpdateDate() {
		return unitedUpdateDate;
	}
	/**
	 * Also keeps the caller's Date reference rather than a copy.
	 */
	public void setUnitedUpdateDate(java.util.Date unitedUpdateDate) {
		this.unitedUpdateDate = unitedUpdateDate;
	}
	public Short getMoveChannel() {
		return moveChannel;
	}
	public void setMoveChannel(Short moveChannel) {
		this.moveChannel = moveChannel;
	}
	public Short getTelcomChannel() {
		return telcomChannel;
	}
	public void setTelcomChannel(Short telcomChannel) {
		this.telcomChannel = telcomChannel;
	}
	public Short getUnicomChannel() {
		return unicomChannel;
	}
	public void setUnicomChannel(Short unicomChannel) {
		this.unicomChannel = unicomChannel;
	}
	public Integer getWechatType() {
		return wechatType;
	}
	public void setWechatType(Integer wechatType) {
		this.wechatType = wechatType;
	}	

	
}
