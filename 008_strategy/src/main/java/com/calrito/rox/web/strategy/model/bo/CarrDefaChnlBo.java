/*
 * Carries a carrier mark, send priority, sub code, remark and channel id as a plain bean. Its only
 * rules are the @Size limits on remark and subCode, and they apply only when a Bean Validation
 * validator runs on it.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.Size;

public class CarrDefaChnlBo {
	
	private Long id;

	private Integer carrierMark;
	
	@Size(max = 80, message = "备注长度不超过80字符")
	private String remark;
	
	private Integer sendPriority;
	
	/**
	 * min = 0 adds nothing, so only the 10-character maximum matters; a null subCode also passes.
	 */
	@Size(min = 0, max = 10, message = "子码长度不超过10字符")
	private String subCode;
	
	private Long channelId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCarrierMark() {
		return carrierMark;
	}

	public void setCarrierMark(Integer carrierMark) {
		this.carrierMark = carrierMark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getSendPriority() {
		return sendPriority;
	}

	public void setSendPriority(Integer sendPriority) {
		this.sendPriority = sendPriority;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	
	
	
	

	
	
}
