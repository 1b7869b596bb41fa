/*
 * Cost detail report access over parameter maps. It returns grouped VOs or rows as string-keyed
 * maps, and it adds one void count operation.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.vo.CostDetailGroupOrgaVo;

import java.util.List;
import java.util.Map;

/**
 * 用户费用明细 
 */
public interface ICostDetailReportDao extends IBaseDao<Object> {

	/**
	 * 用户费用统计(聚合结果)
	 * @param paramMap
	 * @throws Exception 
	 */
	void countCostDetailSummarize(Map<String, Object> paramMap) throws Exception;

	/**
	 * This method declares no throws clause, unlike the others here, so its implementations cannot
	 * throw checked exceptions from it.
	 */
	List<CostDetailGroupOrgaVo> selectCostDetailGroupOrga(Map<String, Object> paramMap);
	
	List<Map<String, Object>> queryCostDetailReport(Map<String, Object> paramMap) throws Exception;

	List<Map<String, Object>> queryCostDetailReportMerge(Map<String, Object> paramMap) throws Exception;
}
