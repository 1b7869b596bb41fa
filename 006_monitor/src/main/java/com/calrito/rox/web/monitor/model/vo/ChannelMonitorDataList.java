/*
 * Groups four Integer lists of channel counts (send, success, fail and upgoing), which the class
 * comment describes as one value per minute.
 */
package com.calrito.rox.web.monitor.model.vo;

import java.util.List;

/**
 * 通道数据列表(1分钟一次发送、成功、失败、上行数)
 * 
 */
public class ChannelMonitorDataList {
	/**
	 * All four lists start null and are stored by reference. Lengths are not compared here, so a
	 * caller pairing entries by index has to keep the lists aligned.
	 */
	private List<Integer> sendList;
	private List<Integer> succList;
	private List<Integer> failList;
	private List<Integer> upgoingList;

	public List<Integer> getSendList() {
		return sendList;
	}

	public void setSendList(List<Integer> sendList) {
		this.sendList = sendList;
	}

	public List<Integer> getSuccList() {
		return succList;
	}

	public void setSuccList(List<Integer> succList) {
		this.succList = succList;
	}

	public List<Integer> getFailList() {
		return failList;
	}

	public void setFailList(List<Integer> failList) {
		this.failList = failList;
	}

	public List<Integer> getUpgoingList() {
		return upgoingList;
	}

	public void setUpgoingList(List<Integer> upgoingList) {
		this.upgoingList = upgoingList;
	}
}
