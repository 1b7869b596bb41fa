/*
 * Holds the filters for a report query: a day range stored as raw strings, an organization id, a
 * user id and a message source type. The class only stores what callers set and adds no checks or
 * defaults.
 */
package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

public class DepStatisReportBo extends BaseEntity{
	
	private static final long serialVersionUID = -8386378440297482447L;
	
	private String dataDayStart;//开始日期
	private String dataDayEnd;//结束日期

	private String orgaId;//组织
	private String userId;//用户
	/**
	 * Boxed Short, so it stays null until set rather than defaulting to 0 as a primitive would.
	 */
	private Short smsFromType;//短信来源类型
		
	
	
	public String getDataDayStart() {
		return dataDayStart;
	}

	public void setDataDayStart(String dataDayStart) {
		this.dataDayStart = dataDayStart;
	}

	public String getDataDayEnd() {
		return dataDayEnd;
	}

	/**
	 * The parameter is named dataEnd, but it fills dataDayEnd, the same field that getDataDayEnd
	 * returns.
	 */
	public void setDataDayEnd(String dataEnd) {
		this.dataDayEnd = dataEnd;
	}

	public String getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(String orgaId) {
		this.orgaId = orgaId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Short getSmsFromType() {
		return smsFromType;
	}

	public void setSmsFromType(Short smsFromType) {
		this.smsFromType = smsFromType;
	}

}
