/*
 * Holds one row of business operation statistics per organization. It keeps the id, code and name,
 * a sent count with separate success, fail and unknown counts, and a billing amount as a double.
 * Each setter stores its value as given and does not relate the counts to each other.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 业务运营统计 - 机构
 */
public class BusinessOrgaVo extends BaseEntity {

	private static final long serialVersionUID = 7378636050225143126L;

	// 机构ID
	private Long orgaId;
	// 机构代码
	private String orgaCode;
	// 机构名称
	private String orgaName;
	// 发送数
	private long sendSum;
	// 成功数
	private long successSum;
	// 失败数
	private long failSum;
	// 未知数
	private long unknowSum;
	// 计费数量
	private double billingSum;

	/**
	 * The organization id is boxed and stays null until set, while every count defaults to 0.
	 */
	public Long getOrgaId() {
		return orgaId;
	}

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

	public long getSendSum() {
		return sendSum;
	}

	public void setSendSum(long sendSum) {
		this.sendSum = sendSum;
	}

	public long getSuccessSum() {
		return successSum;
	}

	public void setSuccessSum(long successSum) {
		this.successSum = successSum;
	}

	public long getFailSum() {
		return failSum;
	}

	public void setFailSum(long failSum) {
		this.failSum = failSum;
	}

	/**
	 * Unknown outcomes are counted apart from successes and failures. The getter and setter names
	 * follow the field's unknow spelling.
	 */
	public long getUnknowSum() {
		return unknowSum;
	}

	public void setUnknowSum(long unknowSum) {
		this.unknowSum = unknowSum;
	}

	public double getBillingSum() {
		return billingSum;
	}

	public void setBillingSum(double billingSum) {
		this.billingSum = billingSum;
	}

}
