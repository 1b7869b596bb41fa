/*
 * Checks that two date strings form a range whose start is not after its end;
 * BusStatisReportServiceImpl and other subclasses inherit it along with the logger.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.reports.service.IBaseService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseServiceImpl implements IBaseService {

	protected final static Logger logger = LoggerFactory.getLogger(BaseServiceImpl.class);

	@Override
	public boolean checkStartEndDate(String startDateStr, String endDateStr) throws Exception {
		boolean falg = false;
		// Null or blank input skips parsing and returns false.
		if(StringUtils.isNotBlank(startDateStr) && StringUtils.isNotBlank(endDateStr) ){
			SimpleDateFormat sdf19 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf10 = new SimpleDateFormat("yyyy-MM-dd");
			// Both strings must share one form, 10 characters for date only or 19 with time; mixed
			// lengths such as 10 and 19 return false.
			if(startDateStr.length() == 10 && endDateStr.length() == 10){
				// Text that does not match the pattern throws ParseException to the caller instead
				// of returning false.
				Date startDate = sdf10.parse(startDateStr);
				Date endDate = sdf10.parse(endDateStr);
				// Equal start and end count as a valid range.
				if(startDate.getTime() <= endDate.getTime()){
					falg = true;
				}
			}else if(startDateStr.length() == 19 && endDateStr.length() == 19){
				Date startDate = sdf19.parse(startDateStr);
				Date endDate = sdf19.parse(endDateStr);
				if(startDate.getTime() <= endDate.getTime()){
					falg = true;
				}
			}
		}
		
		return falg;
	}
}
