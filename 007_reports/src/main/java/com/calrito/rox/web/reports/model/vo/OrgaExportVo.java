/*
 * Carries one organisation's row for the daily service-fee export, with the money values already
 * held as text. Only getBudgetMoneyRate changes a value on read, adding a percent sign unless the
 * stored rate is exactly "0".
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.Date;

/**
 * 技术服务费每日统计-数据导出类型
 */
public class OrgaExportVo {

	private String orgaCode;
	private String orgaName;
	private String budgetMoney;//预算金额
	private String tempBudget;//临时预算
	private Date effectDate;//临时预算生效时间
	private String monitorProMoney; //监控业务消费金额
	private String budgetMoneyRate; //消费金额占百分比
	

	public String getOrgaCode() {
		return orgaCode;
	}
	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}
	public String getOrgaName() {
		return orgaName;
	}
	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}
	public String getBudgetMoney() {
		return budgetMoney;
	}
	public void setBudgetMoney(String budgetMoney) {
		this.budgetMoney = budgetMoney;
	}
	public String getTempBudget() {
		return tempBudget;
	}
	public void setTempBudget(String tempBudget) {
		this.tempBudget = tempBudget;
	}
	public Date getEffectDate() {
		return effectDate;
	}
	public void setEffectDate(Date effectDate) {
		this.effectDate = effectDate;
	}
	/**
	 * Compares with the literal "0" as text. "12.5" reads as "12.5%" and "0" reads as "0", but
	 * "0.0" is not equal to "0" and so reads as "0.0%".
	 */
	public String getBudgetMoneyRate() {
	    if(!"0".equals(budgetMoneyRate)){
		return budgetMoneyRate+"%";	
	    }else{
		return budgetMoneyRate;
	    }
	}
	public void setBudgetMoneyRate(String budgetMoneyRate) {
		this.budgetMoneyRate = budgetMoneyRate;
	}
	public String getMonitorProMoney() {
		return monitorProMoney;
	}
	public void setMonitorProMoney(String monitorProMoney) {
		this.monitorProMoney = monitorProMoney;
	}
	
	
}
