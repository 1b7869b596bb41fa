/*
 * Gathers an organisation's settings for the management pages. These cover identity and parent,
 * status, type and sort order, per-channel verification flags, budget and prepaid money, and
 * outgoing mail server settings, plus two attached entities, OrgaAttr and OrgaTempBudget. All
 * fields are wrappers or references that start as null. Every setter stores its argument
 * unchanged, with no trimming and no checks.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.entity.OrgaTempBudget;

public class OrgaVo {
	/**
	 * The id is a String while parentOrgaId is a Long, so matching an organisation against its
	 * parent's ID needs a conversion.
	 */
	private String id;
	private String orgaCode;
	private String orgaName;
	private String name;
	private String remark;
	private Integer status;
	private Long parentOrgaId;
	/**
	 * parentOrgaName is stored alongside parentOrgaId and is not looked up from it, so the two
	 * must be set together to stay consistent.
	 */
	private String parentOrgaName;
	private Integer costApportion;
	/**
	 * imVerify, mmsVerify and smsVerify are independent Integer flags; no value range is enforced
	 * here.
	 */
	private Integer imVerify;
	private Integer mmsVerify;
	private Integer orgaType;
	private Integer smsVerify;
	private Integer sortNum;
	/**
	 * budgetMoney and productionMoney are separate amounts, and this class does not compute any
	 * ratio between them.
	 */
	private Double budgetMoney;
	private Double  productionMoney;
	private String mailIp;
	/**
	 * The mail port is held as a String, so it must be parsed before it can be used as a number.
	 */
	private String mailPort;
	private String mailUser;
	private String mailPass;
	private OrgaAttr orgaAttr;
	private OrgaTempBudget orgaTempBudget;
	
	/**
	 * Returns the stored OrgaTempBudget reference rather than a copy, so changes made through it
	 * alter what this object holds.
	 */
	public OrgaTempBudget getOrgaTempBudget() {
		return orgaTempBudget;
	}
	public void setOrgaTempBudget(OrgaTempBudget orgaTempBudget) {
		this.orgaTempBudget = orgaTempBudget;
	}
	public OrgaAttr getOrgaAttr() {
		return orgaAttr;
	}
	public void setOrgaAttr(OrgaAttr orgaAttr) {
		this.orgaAttr = orgaAttr;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrgaName() {
		return orgaName;
	}
	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}
	public String getOrgaCode() {
		return orgaCode;
	}
	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Long getParentOrgaId() {
		return parentOrgaId;
	}
	public void setParentOrgaId(Long parentOrgaId) {
		this.parentOrgaId = parentOrgaId;
	}
	public Integer getCostApportion() {
		return costApportion;
	}
	public void setCostApportion(Integer costApportion) {
		this.costApportion = costApportion;
	}
	public Integer getImVerify() {
		return imVerify;
	}
	public void setImVerify(Integer imVerify) {
		this.imVerify = imVerify;
	}
	public Integer getMmsVerify() {
		return mmsVerify;
	}
	public void setMmsVerify(Integer mmsVerify) {
		this.mmsVerify = mmsVerify;
	}
	public Integer getOrgaType() {
		return orgaType;
	}
	public void setOrgaType(Integer orgaType) {
		this.orgaType = orgaType;
	}
	public Integer getSmsVerify() {
		return smsVerify;
	}
	public void setSmsVerify(Integer smsVerify) {
		this.smsVerify = smsVerify;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
	public Double getBudgetMoney() {
		return budgetMoney;
	}
	public void setBudgetMoney(Double budgetMoney) {
		this.budgetMoney = budgetMoney;
	}
	public Double getProductionMoney() {
		return productionMoney;
	}
	public void setProductionMoney(Double productionMoney) {
		this.productionMoney = productionMoney;
	}
	public String getMailIp() {
		return mailIp;
	}
	public void setMailIp(String mailIp) {
		this.mailIp = mailIp;
	}
	public String getMailPort() {
		return mailPort;
	}
	public void setMailPort(String mailPort) {
		this.mailPort = mailPort;
	}
	public String getMailUser() {
		return mailUser;
	}
	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}
	public String getMailPass() {
		return mailPass;
	}
	public void setMailPass(String mailPass) {
		this.mailPass = mailPass;
	}
	public String getParentOrgaName() {
		return parentOrgaName;
	}
	public void setParentOrgaName(String parentOrgaName) {
		this.parentOrgaName = parentOrgaName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
