/*
 * Holds one row of business operation statistics for an interface user: its id and name, received
 * and sent counts, and a billing amount kept as a double. The counts are primitive longs and read
 * 0 until set, while the id and name stay null.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 业务运营统计 - 接口用户
 */
public class BusinessInterfaceUserVo extends BaseEntity {

	/**
	 * Fixed serialization version id; changing it makes instances serialized before the change
	 * incompatible.
	 */
	private static final long serialVersionUID = -6902807931415769494L;

	// 接口ID
	private Long InterfaceId;

	// 接口名称
	private String InterfaceName;

	// 接收数
	private long receptionSum;

	// 发送数
	private long sendSum;

	// 计费数量
	private double billingSum;

	public Long getInterfaceId() {
		return InterfaceId;
	}

	/**
	 * The field is spelled InterfaceId with a capital letter, so it differs from the parameter by
	 * case and the assignment needs no this qualifier.
	 */
	public void setInterfaceId(Long interfaceId) {
		InterfaceId = interfaceId;
	}

	public String getInterfaceName() {
		return InterfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		InterfaceName = interfaceName;
	}

	public long getReceptionSum() {
		return receptionSum;
	}

	public void setReceptionSum(long receptionSum) {
		this.receptionSum = receptionSum;
	}

	public long getSendSum() {
		return sendSum;
	}

	public void setSendSum(long sendSum) {
		this.sendSum = sendSum;
	}

	public double getBillingSum() {
		return billingSum;
	}

	public void setBillingSum(double billingSum) {
		this.billingSum = billingSum;
	}
}
