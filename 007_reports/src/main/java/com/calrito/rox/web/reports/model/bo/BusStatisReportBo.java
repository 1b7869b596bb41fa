/*
 * Carries the filters for a report query: a start and an end day kept as strings with no parsing
 * or checking, and a user id. Each field is read and written only through its plain getter and
 * setter.
 */
package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

public class BusStatisReportBo extends BaseEntity{
	
	private static final long serialVersionUID = 1675777125978667069L;
	
	private String dataDayStart;//开始日期

	private String dataDayEnd;//结束日期
	private String ifUserId;//用户
		
	
	public String getDataDayStart() {
		return dataDayStart;
	}

	public void setDataDayStart(String dataDayStart) {
		this.dataDayStart = dataDayStart;
	}

	public String getDataDayEnd() {
		return dataDayEnd;
	}

	public void setDataDayEnd(String dataDayEnd) {
		this.dataDayEnd = dataDayEnd;
	}

	public String getIfUserId() {
		return ifUserId;
	}

	public void setIfUserId(String ifUserId) {
		this.ifUserId = ifUserId;
	}


}
