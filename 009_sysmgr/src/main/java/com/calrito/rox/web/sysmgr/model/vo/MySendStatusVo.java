/*
 * Gathers the home page's monthly counts of sent, failed and waiting messages and the count
 * awaiting audit as nullable Longs, plus the channel data already rendered into one String.
 */
package com.calrito.rox.web.sysmgr.model.vo;

/**
 * 首页发送状态显示
 *
 */
public class MySendStatusVo {
	/**本月发送成功的数量*/
	private Long sendSuccess;
	/**本月发送失败的数量*/
	private Long sendFail;
	/**本月待发送数量*/
	private Long waitSend;
	/** 待审核的数量 **/
	private Long waitAudit;
	/** 通道数据列表字符串 **/
	private String channelDataListStr;
	
	public Long getSendSuccess() {
		return sendSuccess;
	}
	public void setSendSuccess(Long sendSuccess) {
		this.sendSuccess = sendSuccess;
	}
	public Long getSendFail() {
		return sendFail;
	}
	public void setSendFail(Long sendFail) {
		this.sendFail = sendFail;
	}
	public Long getWaitSend() {
		return waitSend;
	}
	public void setWaitSend(Long waitSend) {
		this.waitSend = waitSend;
	}
	public Long getWaitAudit() {
		return waitAudit;
	}
	public void setWaitAudit(Long waitAudit) {
		this.waitAudit = waitAudit;
	}
	public String getChannelDataListStr() {
		return channelDataListStr;
	}
	/**
	 * Takes the channel list in pre-serialized form; the format of that string is decided by
	 * whoever builds it, not by this class.
	 */
	public void setChannelDataListStr(String channelDataListStr) {
		this.channelDataListStr = channelDataListStr;
	}
	
}
