/*
 * Declares a query that returns ReportSMSSendDayVo rows and an export that writes them to the
 * servlet response, both from one parameter map, plus the inherited date-range check.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.ReportSMSSendDayVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IInterReportService extends IBaseService {
	
	
	public List<ReportSMSSendDayVo> selectIfUserLeftJointReportSMSSendDay(Map<String,Object> params) throws Exception;
	
	public void exportIfUserLeftJointReportSMSSendDay(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
}
