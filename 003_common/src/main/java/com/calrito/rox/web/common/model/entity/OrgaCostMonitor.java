/*
 * Records one cost monitor for an organisation: the organisation ID, the cost amount to watch,
 * whether it runs once or continuously, the monitor time and a remark. It only stores values.
 * monitorWay is a plain Integer, so nothing limits it to 0 or 1, and the monitor Date is stored
 * and returned by reference.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 机构成本商务监控
 */
public class OrgaCostMonitor extends BaseEntity {
	
	private static final long serialVersionUID = -2316303015045910355L;
	private Long orgaId;
	private Double monitorProMoney;// 监控成本金额
	private Integer monitorWay;// 0 一次性监控 1持续监控
	private Date monitorDate;// 监控时间
	private String remark;// 说明

	public Long getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}

	public Double getMonitorProMoney() {
		return monitorProMoney;
	}

	public void setMonitorProMoney(Double monitorProMoney) {
		this.monitorProMoney = monitorProMoney;
	}

	public Integer getMonitorWay() {
		return monitorWay;
	}

	public void setMonitorWay(Integer monitorWay) {
		this.monitorWay = monitorWay;
	}

	public Date getMonitorDate() {
		return monitorDate;
	}

	public void setMonitorDate(Date monitorDate) {
		this.monitorDate = monitorDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
