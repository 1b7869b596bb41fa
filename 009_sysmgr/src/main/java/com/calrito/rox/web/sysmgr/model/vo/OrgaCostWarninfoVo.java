/*
 * Carries one organisation's cost-warning row: its identity, monthly and temporary budgets, money
 * already prepaid, the prepaid ratio as text, and how and to whom the warning goes. It also holds
 * the warning threshold and the creation time. Amounts are nullable Doubles while the ratio and
 * threshold are Strings, so nothing here computes the ratio from productionMoney and the budgets.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import java.util.Date;

/**
 * 机构成本告警查询,机构信息表中的一些数据
 *
 */
public class OrgaCostWarninfoVo {   
	/**
	 * 机构ID
	 */
	private Long orgaId;
	/**
	 * 机构编码
	 */
	private String orgaCode;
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
	 * 机构已预付费用
	 */
	private Double productionMoney;
	/**
	 * 已预付比例
	 */
	private String productionPercent;
	/**
	 * 通知方式(0:短信,1:邮件)
	 */
	private Integer noticeType;
	/**
	 *  告警内容
	 */
	private String contentstr;
	/**
	 * 告警号码
	 */
	private String noticePhone;
	/**
	 * 机构告警阈值
	 */
	private String orgaThreshold;
	/**
	 * 创建时间
	 */
	private Date createTime;

	public Long getOrgaId() {
		return orgaId;
	}

	/**
	 * orgaId is a Long here, whereas OrgaVo and UserBo hold the organisation ID as a String, so
	 * moving IDs between them needs a conversion.
	 */
	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}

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

	public Double getProductionMoney() {
		return productionMoney;
	}

	/**
	 * Setting the prepaid amount does not update productionPercent; the two are stored separately
	 * and must be kept in step by the caller.
	 */
	public void setProductionMoney(Double productionMoney) {
		this.productionMoney = productionMoney;
	}

	public String getProductionPercent() {
		return productionPercent;
	}

	public void setProductionPercent(String productionPercent) {
		this.productionPercent = productionPercent;
	}

	public Integer getNoticeType() {
		return noticeType;
	}

	/**
	 * Stores any Integer, including null, without checking it against the notice codes.
	 */
	public void setNoticeType(Integer noticeType) {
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

	public String getOrgaThreshold() {
		return orgaThreshold;
	}

	/**
	 * The threshold is kept as text, so comparing it with the ratio requires the caller to parse
	 * both.
	 */
	public void setOrgaThreshold(String orgaThreshold) {
		this.orgaThreshold = orgaThreshold;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the caller's Date object itself, and Date is mutable, so later changes to that object
	 * change this record's creation time.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
