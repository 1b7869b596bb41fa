/*
 * Holds one point of channel chart data: send, success, fail, unknown and uplink counts plus a
 * time value, all starting at 0.
 */
package com.calrito.rox.web.monitor.model.vo;

import java.io.Serializable;

public class ChannelChartData implements Serializable{
	private static final long serialVersionUID = 1L ;
	/**
	 * The counts are int, so a caller must narrow any larger total before storing it. Each count
	 * starts at 0, so an unfilled point reads as empty.
	 */
	private int sendSum = 0;//发送数
	private int succSum = 0;//成功数
	private int failSum = 0;//失败数
	private int unknownSum = 0;//未知数
	private int moSum = 0;//上行数
	/**
	 * Time the counts belong to, a long that stays 0 until setCurrentTime is called; its unit is
	 * not fixed by this class.
	 */
	private long currentTime = 0;
	
	public int getSendSum() {
		return sendSum;
	}
	public void setSendSum(int sendSum) {
		this.sendSum = sendSum;
	}
	public int getSuccSum() {
		return succSum;
	}
	public void setSuccSum(int succSum) {
		this.succSum = succSum;
	}
	public int getFailSum() {
		return failSum;
	}
	public void setFailSum(int failSum) {
		this.failSum = failSum;
	}
	public int getUnknownSum() {
		return unknownSum;
	}
	public void setUnknownSum(int unknownSum) {
		this.unknownSum = unknownSum;
	}
	public int getMoSum() {
		return moSum;
	}
	public void setMoSum(int moSum) {
		this.moSum = moSum;
	}
	public long getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

}
