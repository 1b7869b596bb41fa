/*
 * Carries one organization's budget and production figures for a home-page row: money amounts,
 * plus a percentage that is already formatted as text.
 */
package com.calrito.rox.web.sysmgr.model.vo.home;

public class OrgaProductionCountVo {

    private Long orgaId;
    private String orgaName;
    /**
     * The money fields are Double wrappers, so they are null until set and must be checked before
     * arithmetic to avoid a NullPointerException.
     */
    private Double budgetMoney;
    private Double tempBudget;
    private Double productionMoney;
    private Double monitorProMoney;
    /**
     * Stored as text and not computed from productionMoney or budgetMoney here, so whoever sets it
     * decides the format and rounding.
     */
    private String productionPercent;

    public Long getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(Long orgaId) {
        this.orgaId = orgaId;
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

    public Double getProductionMoney() {
        return productionMoney;
    }

    public void setProductionMoney(Double productionMoney) {
        this.productionMoney = productionMoney;
    }

    public Double getMonitorProMoney() {
        return monitorProMoney;
    }

    public void setMonitorProMoney(Double monitorProMoney) {
        this.monitorProMoney = monitorProMoney;
    }

    public String getProductionPercent() {
        return productionPercent;
    }

    public void setProductionPercent(String productionPercent) {
        this.productionPercent = productionPercent;
    }

    public Double getTempBudget() {
        return tempBudget;
    }

    public void setTempBudget(Double tempBudget) {
        this.tempBudget = tempBudget;
    }

}
