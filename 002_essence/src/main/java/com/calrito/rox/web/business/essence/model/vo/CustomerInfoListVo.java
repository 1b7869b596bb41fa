/*
 * Describes one customer row in a send report: identity fields, a receive time, and four lists of
 * SendChannelInfoVo. All fields are plain get/set state with no checks between them. Callers fill
 * the lists separately, and nothing here enforces how the success, failure and other lists relate
 * to the full channel list.
 */
package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;
import java.util.List;

public class CustomerInfoListVo {
	
	private Long customerId;//客户ID
	
	private String customerCode;//客户编号
	
	private String customerName;//客户名称
	
	private String bindingMobile;//绑定手机
	
	/**
	 * Kept apart from the three status lists below, which are stored without any check against
	 * this one.
	 */
	private List<SendChannelInfoVo> sendChannel;// （发送渠道）
	
	private List<SendChannelInfoVo> sendSuccChannel;//（发送成功渠道）
	
	private List<SendChannelInfoVo> sendFailChannel;//（发送失败渠道）
	
	/**
	 * Holds channels that fit neither the success list nor the failure list, as sorted by whoever
	 * fills this object.
	 */
	private List<SendChannelInfoVo> sendOtherChannel;//（其它状态渠道）
	
	private String customerType;//客户类型
	
	/**
	 * One receive time for the whole row, even though the channel lists can hold several entries.
	 */
	private Date receiveTime;// （接收时间）

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getBindingMobile() {
		return bindingMobile;
	}

	public void setBindingMobile(String bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	/**
	 * Returns the stored list itself, so edits through the returned list change this object's
	 * state.
	 */
	public List<SendChannelInfoVo> getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(List<SendChannelInfoVo> sendChannel) {
		this.sendChannel = sendChannel;
	}

	public List<SendChannelInfoVo> getSendSuccChannel() {
		return sendSuccChannel;
	}

	public void setSendSuccChannel(List<SendChannelInfoVo> sendSuccChannel) {
		this.sendSuccChannel = sendSuccChannel;
	}

	public List<SendChannelInfoVo> getSendFailChannel() {
		return sendFailChannel;
	}

	public void setSendFailChannel(List<SendChannelInfoVo> sendFailChannel) {
		this.sendFailChannel = sendFailChannel;
	}

	public List<SendChannelInfoVo> getSendOtherChannel() {
		return sendOtherChannel;
	}

	public void setSendOtherChannel(List<SendChannelInfoVo> sendOtherChannel) {
		this.sendOtherChannel = sendOtherChannel;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
	
	
	
}
