/*
 * Pairs a customer name with its budget cost for the home-page budget display; both are wrapper
 * types, so missing values stay null.
 */
package com.calrito.rox.web.sysmgr.model.vo;

/**
 * 首页预算比显示
 *
 */
public class MyCostVo {
	/**
	 * 客户名称
	 */
    private String name;
    /**
	 * 预算费用
	 */
    private Double costCount;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Double getCostCount() {
		return costCount;
	}
	public void setCostCount(Double costCount) {
		this.costCount = costCount;
	}
	
}
