/*
 * Holds one column's consumption row for the service-fee report: the column and its organisation,
 * the message count, the total amount and the date. Unlike most of its neighbours, it does not
 * extend BaseEntity.
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.Date;

/**
 * 
 * 描述:技术服务费报表-栏目消费统计
 */
public class StatistiColumnCostVo {

	/**
	 * 栏目ID
	 */
	private Long columnId;

	/**
	 * 栏目编号
	 */
	private Long columnCode;

	/**
	 * 栏目名称
	 */
	private String columnName;

	/**
	 * 栏目类型
	 */
	private Integer columnType;

	/**
	 * 机构ID
	 */
	private Long orgaId;

	/**
	 * 机构名称
	 */
	private String orgaName;

	/**
	 * 消费条数
	 */
	private int costNum;

	/**
	 * 消费总金额
	 */
	private double costSum;

	/**
	 * 日期
	 */
	private Date costDate;

	public Long getColumnId() {
		return columnId;
	}

	public void setColumnId(Long columnId) {
		this.columnId = columnId;
	}

	public Long getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(Long columnCode) {
		this.columnCode = columnCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * costNum is a primitive int behind boxed accessors. The getter never returns null and reads 0
	 * when unset, and setCostNum(null) throws NullPointerException on unboxing.
	 */
	public Integer getCostNum() {
		return costNum;
	}

	public void setCostNum(Integer costNum) {
		this.costNum = costNum;
	}

	/**
	 * The same holds for the sum: an unset sum reads as 0.0, and setCostSum(null) throws on
	 * unboxing.
	 */
	public Double getCostSum() {
		return costSum;
	}

	public void setCostSum(Double costSum) {
		this.costSum = costSum;
	}

	public Date getCostDate() {
		return costDate;
	}

	public void setCostDate(Date costDate) {
		this.costDate = costDate;
	}

	public Integer getColumnType() {
		return columnType;
	}

	public void setColumnType(Integer columnType) {
		this.columnType = columnType;
	}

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

}
