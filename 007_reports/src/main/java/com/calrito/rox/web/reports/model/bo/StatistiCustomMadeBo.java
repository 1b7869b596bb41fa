/*
 * Carries the filters for a custom-condition statistics query: a mode string, a date range held as
 * strings, and column type, organization and column id strings. Each value passes in and out
 * unchanged through its getter and setter.
 */
package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

public class StatistiCustomMadeBo extends BaseEntity{

	
	/**
	 * 自定义条件统计 BO
	 */
	
	private static final long serialVersionUID = 5833548356370932335L;
	
	/**
	 * Free-form string; no set of allowed values is enforced here, so callers must agree on its
	 * meaning.
	 */
	private String way; // 提供几个选项
	private String startDateStr;//开始时间',
	private String endDateStr;//结束时间',
	/**
	 * The three id fields are plain strings; any splitting or parsing of several ids is left to
	 * whoever reads them.
	 */
	private String columnTypes;//栏目类型id',
	private String orgaIds;//单位id',
	private String columnIdStr;//栏目id'
	
	
	public String getWay() {
		return way;
	}
	public void setWay(String way) {
		this.way = way;
	}
	public String getStartDateStr() {
		return startDateStr;
	}
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	public String getEndDateStr() {
		return endDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}
	public String getColumnTypes() {
		return columnTypes;
	}
	public void setColumnTypes(String columnTypes) {
		this.columnTypes = columnTypes;
	}
	public String getOrgaIds() {
		return orgaIds;
	}
	public void setOrgaIds(String orgaIds) {
		this.orgaIds = orgaIds;
	}
	public String getColumnIdStr() {
		return columnIdStr;
	}
	public void setColumnIdStr(String columnIdStr) {
		this.columnIdStr = columnIdStr;
	}
	
	
	
}
