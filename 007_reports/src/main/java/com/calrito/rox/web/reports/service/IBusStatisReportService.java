/*
 * Declares a report query and an export of that report, both driven by one parameter map, plus the
 * date-range check inherited from IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.BusStatisReportVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IBusStatisReportService extends IBaseService {
	
	
	public List<BusStatisReportVo> selectBusStatisReport(Map<String,Object> params) throws Exception;
	
	public void exportBusStatisReport(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
}
