package com.calrito.rox.web.reports.model.vo;

import java.io.Serializable;

/**
 * 额度使用明细vo
 */
public class CostDetailReportVo implements Serializable{
	
	private static final long serialVersionUID = 733468493806700366L;
	
	//学院id
	private Long orgaId;
	//学院名称
	private String orgaName;
	//通道id
	private long channelId;
	//通道name
	private String channelName;
	//自由撰写短信总量
	private long selfWiterSmsNum;
	//Crm推送定制短信总量
	private long crmCustomMadeNum;
	//Crm推送自由撰写
	private long crmSelfWiterNum;
	//栏目-分润数量
	private long headShareNum;
	//总量
	private long subtotalNum;
	//成本
	private double cost;
	
	/**
	 * @return orgaId
	 */
	public Long getOrgaId() {
		return orgaId;
	}
	/**
	 * @param orgaId 要设置的 orgaId
	 */
	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}
	/**
	 * @return orgaName
	 */
	public String getOrgaName() {
		return orgaName;
	}
	/**
	 * @param orgaName 要设置的 orgaName
	 */
	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}
	
	/**
	 * @return channelId
	 */
	public long getChannelId() {
		return channelId;
	}
	/**
	 * @param channelId 要设置的 channelId
	 */
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	/**
	 * @return channelName
	 */
	public String getChannelName() {
		return channelName;
	}
	/**
	 * @param channelName 要设置的 channelName
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	/**
	 * @return selfWiterSmsNum
	 */
	public long getSelfWiterSmsNum() {
		return selfWiterSmsNum;
	}
	/**
	 * @param selfWiterSmsNum 要设置的 selfWiterSmsNum
	 */
	public void setSelfWiterSmsNum(long selfWiterSmsNum) {
		this.selfWiterSmsNum = selfWiterSmsNum;
	}
	/**
	 * @return crmCustomMadeNum
	 */
	public long getCrmCustomMadeNum() {
		return crmCustomMadeNum;
	}
	/**
	 * @param crmCustomMadeNum 要设置的 crmCustomMadeNum
	 */
	public void setCrmCustomMadeNum(long crmCustomMadeNum) {
		this.crmCustomMadeNum = crmCustomMadeNum;
	}
	/**
	 * @return crmSelfWiterNum
	 */
	public long getCrmSelfWiterNum() {
		return crmSelfWiterNum;
	}
	/**
	 * @param crmSelfWiterNum 要设置的 crmSelfWiterNum
	 */
	public void setCrmSelfWiterNum(long crmSelfWiterNum) {
		this.crmSelfWiterNum = crmSelfWiterNum;
	}
	/**
	 * @return headShareNum
	 */
	public long getHeadShareNum() {
		return headShareNum;
	}
	/**
	 * @param headShareNum 要设置的 headShareNum
	 */
	public void setHeadShareNum(long headShareNum) {
		this.headShareNum = headShareNum;
	}
	
	/**
	 * @return subtotalNum
	 */
	public long getSubtotalNum() {
		return subtotalNum;
	}

	/**
	 * @param subtotalNum 要设置的 subtotalNum
	 */
	public void setSubtotalNum(long subtotalNum) {
		this.subtotalNum = subtotalNum;
	}
	
	/**
	 * @return cost
	 */
	public double getCost() {
		return cost;
	}
	/**
	 * @param cost 要设置的 cost
	 */
	public void setCost(double cost) {
		this.cost = cost;
	}
	
	

}
