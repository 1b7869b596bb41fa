/*
 * Declares two query-and-export pairs over UserSendReportVo, a plain pair and a BySmsFromType
 * pair. Each export writes to the servlet response, and the date-range check is inherited from
 * IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.UserSendReportVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IUserSendReportService extends IBaseService {
	
	
	public List<UserSendReportVo> selectUserSendReport(Map<String,Object> params) throws Exception;
	
	public void exportUserSendReport(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
	public List<UserSendReportVo> selectUserSendReportBySmsFromType(Map<String,Object> params) throws Exception;
	
	public void exportUserSendReportBySmsFromType(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
}
