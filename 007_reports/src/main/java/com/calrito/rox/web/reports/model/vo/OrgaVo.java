/*
 * Holds one row of the daily service-fee view, putting an organisation's regular budget beside its
 * temporary budget and that budget's effective date, plus the day's total and monitored
 * consumption. All amounts are boxed Doubles, so any amount left unset reads as null rather than
 * 0.0. The percentage is held as ready-made text. Only the id accessor goes beyond plain storage,
 * because it overrides the base class's getId.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/*
 * 技术服务费每日统计-显示，预算金额与临时预算表进行联查
 */
public class OrgaVo extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private Long id;
	private String orgaCode;//机构编号
	private String orgaName;//机构名称
	private Double budgetMoney;//预算金额
	private Double tempBudget;//临时预算
	private Date effectDate;//临时预算生效时间
	private Double productionMoney;//每日总业务消费金额
	private Double monitorProMoney; //监控业务消费金额
	/**
	 * Stored and returned unchanged; unlike the getter in OrgaExportVo, this one adds no percent
	 * sign.
	 */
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
	public Double getBudgetMoney() {
		return budgetMoney;
	}
	public void setBudgetMoney(Double budgetMoney) {
		this.budgetMoney = budgetMoney;
	}
	public Double getTempBudget() {
		return tempBudget;
	}
	public void setTempBudget(Double tempBudget) {
		this.tempBudget = tempBudget;
	}
	public Date getEffectDate() {
		return effectDate;
	}
	public void setEffectDate(Date effectDate) {
		this.effectDate = effectDate;
	}
	public Double getProductionMoney() {
		return productionMoney;
	}
	public void setProductionMoney(Double productionMoney) {
		this.productionMoney = productionMoney;
	}
	public String getBudgetMoneyRate() {
		return budgetMoneyRate;
	}
	public void setBudgetMoneyRate(String budgetMoneyRate) {
		this.budgetMoneyRate = budgetMoneyRate;
	}
	/**
	 * Overrides the inherited getId to return this class's own id field, so the value set through
	 * setId here is what callers see, even through a BaseEntity reference.
	 */
	@Override
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Double getMonitorProMoney() {
		return monitorProMoney;
	}
	public void setMonitorProMoney(Double monitorProMoney) {
		this.monitorProMoney = monitorProMoney;
	}
	

}
