/*
 * Declares two queries that return rows as generic maps from a parameter map, plus the inherited
 * date-range check.
 */
package com.calrito.rox.web.reports.service;

import java.util.List;
import java.util.Map;

public interface IOrgaChannelReportService extends IBaseService {
	
	
	public List<Map<String,Object>> selectOrgaChannelReport(Map<String,Object> params) throws Exception;
	
	public List<Map<String,Object>> selectOrgaChannelReportBySucc(Map<String,Object> params) throws Exception;
	
}
