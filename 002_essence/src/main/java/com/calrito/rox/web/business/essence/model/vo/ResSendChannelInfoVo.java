/*
 * Holds the outcome for one channel: its id, a success flag and the receive time.
 */
package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

public class ResSendChannelInfoVo {

	private Integer chanId;

	/**
	 * The accessors are isSuccess/setSuccess, so bean tools see this as a property named success;
	 * it defaults to false.
	 */
	private boolean isSuccess;

	private Date receiveTime;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public Integer getChanId() {
		return chanId;
	}

	public void setChanId(Integer chanId) {
		this.chanId = chanId;
	}

}
