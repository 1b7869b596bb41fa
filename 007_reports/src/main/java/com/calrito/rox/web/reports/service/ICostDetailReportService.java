/*
 * Declares a detail query that returns a list wrapper of maps, an export that writes to the
 * servlet response, and two lookups that return ParentChnl and Orga entities. Each method takes a
 * parameter map and may throw any Exception, and the date-range check is inherited from
 * IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.reports.model.vo.CostDetailReportListVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface ICostDetailReportService extends IBaseService {

	public CostDetailReportListVo<Map<String, Object>> queryCostDetailReportListVo(Map<String, Object> params) throws Exception;
	
	
	public void exportCostDetailReport(Map<String, Object> params, HttpServletResponse response) throws Exception;


	
	
	public List<ParentChnl> queryChannelList(Map<String, Object> params) throws Exception;
	public List<Orga> queryOrgaList(Map<String, Object> params )throws Exception;


}
