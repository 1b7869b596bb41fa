/*
 * Holds one row of grouped message content statistics: a type number and name, received and sent
 * counts, and a billing amount as a double.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 分组统计 - 短信内容统计
 */
public class GroupMessageTypeVo extends BaseEntity {

	private static final long serialVersionUID = -3727097618408727022L;
	// 短信形式
	private Integer typeNum;

	// 短信类型名称
	private String typeName;

	// 接收数量
	private long receptionSum;

	// 发送数量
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

	public long getReceptionSum() {
		return receptionSum;
	}

	/**
	 * The parameter names say Num while the fields say Sum. The setters still write receptionSum
	 * and sendSum, which are the values the getters return.
	 */
	public void setReceptionSum(long receptionNum) {
		this.receptionSum = receptionNum;
	}

	public long getSendSum() {
		return sendSum;
	}

	public void setSendSum(long sendNum) {
		this.sendSum = sendNum;
	}

	public double getBillingSum() {
		return billingSum;
	}

	public void setBillingSum(double billingSum) {
		this.billingSum = billingSum;
	}

}
