/*
 * Declares a wrapped list query, a customer group lookup, a count returned as a long, and an
 * export that writes to the servlet response. Each takes a parameter map and may throw any
 * Exception, and the date-range check is inherited.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionListVo;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IStatistiStocksPositionService extends IBaseService{

	public StatistiStocksPositionListVo<StatistiStocksPositionVo> selectStatistiStocksPositionList(Map<String,Object> params) throws Exception;
	
	public List<CustomerGroup> selectCustomerGroupList(Map<String,Object> params) throws Exception;

	public long countStatistiStocksPositionByExport(Map<String,Object> params) throws Exception;
	

	public void exportList(Map<String,Object> params,HttpServletResponse response) throws Exception;
	
	
}
