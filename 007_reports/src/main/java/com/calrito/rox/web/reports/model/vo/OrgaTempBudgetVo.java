/*
 * Holds a temporary budget for an organisation, identified by both numeric id and code, together
 * with the amount and the date it takes effect; it adds plain accessors on top of BaseEntity.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 
 * 功能描述：临时预算
 */
public class OrgaTempBudgetVo extends BaseEntity {

    /**
     * Fixed serialization version, so Java serialization does not derive one from the field
     * layout.
     */
    private static final long serialVersionUID = 1L;
    private Long orgaId;
    private String orgaCode;//机构编号
    private String orgaName;//机构名称
    /**
     * Boxed Double, so an amount that was never set reads as null instead of 0.0.
     */
    private Double tempBudget;
    private Date effectDate;

    public Long getOrgaId() {
	return orgaId;
    }

    public void setOrgaId(Long orgaId) {
	this.orgaId = orgaId;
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

}
