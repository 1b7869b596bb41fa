/*
 * Carries three cost totals for successfully sent messages, one each for the sms, weixin and app
 * channels, as primitive doubles that read 0.0 rather than null when never set.
 */
package com.calrito.rox.web.sysmgr.model.vo;

public class CountSendCostVo {  
	//发送成功的短信费用总额
	private double smsCostMoney;
	//发送成功的微信费用总额
	private double weixinCostMoney;
	//发送成功的App费用总额
	private double appCostMoney;
	public double getSmsCostMoney() {
		return smsCostMoney;
	}
	public void setSmsCostMoney(double smsCostMoney) {
		this.smsCostMoney = smsCostMoney;
	}
	public double getWeixinCostMoney() {
		return weixinCostMoney;
	}
	public void setWeixinCostMoney(double weixinCostMoney) {
		this.weixinCostMoney = weixinCostMoney;
	}
	public double getAppCostMoney() {
		return appCostMoney;
	}
	public void setAppCostMoney(double appCostMoney) {
		this.appCostMoney = appCostMoney;
	}
	
}
