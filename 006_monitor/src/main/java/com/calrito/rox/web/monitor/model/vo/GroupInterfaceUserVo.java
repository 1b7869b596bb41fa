/*
 * Holds one row of the grouped interface-user statistics: interface id and name, received count,
 * billing amount as a double, and sent count.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 分组统计 - 接口用户统计表
 */
public class GroupInterfaceUserVo extends BaseEntity {

	private static final long serialVersionUID = 842543521798624243L;

	// 接口ID
	private Long InterfaceId;

	// 接口名称
	private String InterfaceName;

	// 接收数量
	private long receptionSum;

	// 计费量
	private double billingSum;

	// 发送量
	private long sendSum;

	public Long getInterfaceId() {
		return InterfaceId;
	}

	/**
	 * Assigns the capitalized InterfaceId field, which differs from the parameter only by case, so
	 * no this qualifier is needed.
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

	/**
	 * The counts default to 0 as primitive longs, while InterfaceId and InterfaceName stay null
	 * until set.
	 */
	public long getReceptionSum() {
		return receptionSum;
	}

	public void setReceptionSum(long receptionSum) {
		this.receptionSum = receptionSum;
	}

	public double getBillingSum() {
		return billingSum;
	}

	public void setBillingSum(double billingSum) {
		this.billingSum = billingSum;
	}

	public long getSendSum() {
		return sendSum;
	}

	public void setSendSum(long sendSum) {
		this.sendSum = sendSum;
	}

}
