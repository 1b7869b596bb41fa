/*
 * Flattens an organisation cost-warning record into text and amounts for export. Notice type and
 * creation time are Strings here, whereas OrgaCostWarninfoVo holds them as Integer and Date, so
 * converting them is left to whoever fills this object.
 */
package com.calrito.rox.web.sysmgr.model.vo;

public class ExportOrgaCostWarninfoVo {   
	/**
	 * 机构名称
	 */
	private String orgaName;
	/**
	 * 机构累计月预算
	 */
	private Double budgetMoney;
	/**
	 * 机构临时预算
	 */
	private Double tempBudget;
	/**
	 * 已预付比例
	 */
	private String productionPercent;
	/**
	 * 通知方式
	 */
	private String noticeType;
	/**
	 *  告警内容
	 */
	private String contentstr;
	/**
	 * 告警号码
	 */
	private String noticePhone;
	/**
	 * 创建时间
	 */
	private String createTime;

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

	/**
	 * Budgets are nullable Doubles, so an organisation without a temporary budget is exported with
	 * null rather than 0.
	 */
	public Double getTempBudget() {
		return tempBudget;
	}

	public void setTempBudget(Double tempBudget) {
		this.tempBudget = tempBudget;
	}

	public String getProductionPercent() {
		return productionPercent;
	}

	/**
	 * The prepaid ratio arrives as ready-made text, and no arithmetic is done on it here.
	 */
	public void setProductionPercent(String productionPercent) {
		this.productionPercent = productionPercent;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getContentstr() {
		return contentstr;
	}

	public void setContentstr(String contentstr) {
		this.contentstr = contentstr;
	}

	public String getNoticePhone() {
		return noticePhone;
	}

	public void setNoticePhone(String noticePhone) {
		this.noticePhone = noticePhone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
}
