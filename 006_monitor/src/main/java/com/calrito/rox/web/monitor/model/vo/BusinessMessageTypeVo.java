/*
 * Holds one row of business operation statistics per message type: a type number and name,
 * received and sent counts, and a billing amount as a double.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 业务运营统计 - 短信类型
 */
public class BusinessMessageTypeVo extends BaseEntity {

	/**
	 * Serialization version id, kept fixed so instances serialized earlier stay readable.
	 */
	private static final long serialVersionUID = -279929721105332837L;
	// 短信类型编号
	private Integer typeNum;
	// 短信类型名称
	private String typeName;
	// 接收数
	private long receptionSum;
	// 发送数
	private long sendSum;
	// 计费数量
	private double billingSum;

	public Integer getTypeNum() {
		return typeNum;
	}

	public void setTypeNum(Integer typeNum) {
		this.typeNum = typeNum;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * The counts are primitive longs, so a row that is never filled reports 0. typeNum, by
	 * contrast, is boxed and reports null.
	 */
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
