/*
 * Holds send counts for the sms, weixin and app channels, each with success, failure and total
 * fields, all primitive longs that start at 0. Every setter stores its value independently, so
 * nothing here keeps a total equal to its success plus failure counts; whoever fills the object
 * supplies consistent numbers.
 */
package com.calrito.rox.web.sysmgr.model.vo;

public class CountSendTypeNumVo {  
	//短信成功数
	private long smsSuccessNum;
	//短信失败数
	private long smsFaileNum;
	//短信发送数量
	private long smsSum;
	
	//微信成功数
	private long weixinSuccessNum;
	//微信失败数
	private long weixinFaileNum;
	//微信发送数量
	private long weixinSum;
	
	//App成功数
	private long appSuccessNum;
	//App失败数
	private long appFaileNum;
	//App发送数量
	private long appSum;
	public long getSmsSuccessNum() {
		return smsSuccessNum;
	}
	public void setSmsSuccessNum(long smsSuccessNum) {
		this.smsSuccessNum = smsSuccessNum;
	}
	public long getSmsFaileNum() {
		return smsFaileNum;
	}
	public void setSmsFaileNum(long smsFaileNum) {
		this.smsFaileNum = smsFaileNum;
	}
	public long getSmsSum() {
		return smsSum;
	}
	/**
	 * The total is not derived from smsSuccessNum and smsFaileNum. For example, setting those to 7
	 * and 3 leaves smsSum at 0 until this setter is called with 10.
	 */
	public void setSmsSum(long smsSum) {
		this.smsSum = smsSum;
	}
	public long getWeixinSuccessNum() {
		return weixinSuccessNum;
	}
	public void setWeixinSuccessNum(long weixinSuccessNum) {
		this.weixinSuccessNum = weixinSuccessNum;
	}
	public long getWeixinFaileNum() {
		return weixinFaileNum;
	}
	public void setWeixinFaileNum(long weixinFaileNum) {
		this.weixinFaileNum = weixinFaileNum;
	}
	public long getWeixinSum() {
		return weixinSum;
	}
	public void setWeixinSum(long weixinSum) {
		this.weixinSum = weixinSum;
	}
	public long getAppSuccessNum() {
		return appSuccessNum;
	}
	public void setAppSuccessNum(long appSuccessNum) {
		this.appSuccessNum = appSuccessNum;
	}
	public long getAppFaileNum() {
		return appFaileNum;
	}
	public void setAppFaileNum(long appFaileNum) {
		this.appFaileNum = appFaileNum;
	}
	public long getAppSum() {
		return appSum;
	}
	public void setAppSum(long appSum) {
		this.appSum = appSum;
	}
	
}
