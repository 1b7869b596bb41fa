/*
 * Declares a list query, an export that returns a File instead of writing to a response, and a
 * void method on the same parameter map, plus the inherited date check.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.StatistiColumnCostVo;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ICostColumnReportService extends IBaseService{

	public List<StatistiColumnCostVo> selectStatistiColumnCost(Map<String,Object> params) throws Exception;
	
	public File exportStatistiColumnCost(Map<String,Object> params) throws Exception;

	public void statistiColumnCostToday(Map<String, Object> params) throws Exception;
}
