/*
 * Declares a query that returns DepStatisReportVo rows and an export that writes the report to the
 * servlet response, both taking a parameter map, plus the date-range check inherited from
 * IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.DepStatisReportVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;

@Service("depStatisReport")
public interface IDepStatisReportService extends IBaseService {
	
	
	public List<DepStatisReportVo> selectOrgaSysUserLeftJointReportSMSSendDay(Map<String,Object> params) throws Exception;
	
	public void exportDepStatisReport(Map<String,Object> params,HttpServletResponse response) throws Exception;
}
