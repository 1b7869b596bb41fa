/*
 * Pairs a count of successful sends with a count of failed sends as primitive longs, so an unset
 * count reads 0 rather than null.
 */
package com.calrito.rox.web.sysmgr.model.vo;

public class CountSendStatusNumVo {  
	private long sendSuccessNum; //发送成功的数量

	private long sendFailNum; //发送失败的数量

	public long getSendSuccessNum() {
		return sendSuccessNum;
	}

	public void setSendSuccessNum(long sendSuccessNum) {
		this.sendSuccessNum = sendSuccessNum;
	}

	public long getSendFailNum() {
		return sendFailNum;
	}

	public void setSendFailNum(long sendFailNum) {
		this.sendFailNum = sendFailNum;
	}
	
}
