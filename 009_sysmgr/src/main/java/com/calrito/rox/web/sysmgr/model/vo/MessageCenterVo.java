/*
 * Extends the MessageCenter entity with the sender's display name and the list of receivers, so
 * one object carries a message together with who sent and received it.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.MessageCenter;

import java.util.List;

public class MessageCenterVo extends MessageCenter {  
    private static final long serialVersionUID = 1L;
	private String senderName;
	private List<ReceiverInfoVo> receiverInfoList;
	
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
    public List<ReceiverInfoVo> getReceiverInfoList() {
		return receiverInfoList;
	}
	/**
	 * Keeps the caller's list reference without copying, so later edits to that list show through
	 * the getter.
	 */
	public void setReceiverInfoList(List<ReceiverInfoVo> receiverInfoList) {
		this.receiverInfoList = receiverInfoList;
	}
	          
}
