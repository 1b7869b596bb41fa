/*
 * Declares one check that two date strings form a valid range.
 */
package com.calrito.rox.web.reports.service;

public interface IBaseService {

	
	public  boolean checkStartEndDate(String startDateStr, String endDateStr) throws Exception;
	
}
