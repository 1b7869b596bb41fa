/*
 * Declares a channel report query and an export that writes the report to the servlet response,
 * plus the date-range check inherited from IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.ChannelReportVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IChannelReportService extends IBaseService {
	
	
	public List<ChannelReportVo> selectChannelReport(Map<String,Object> params) throws Exception;
	
	public void exportChannelReport(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
	
}
