package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.vo.CostDetailGroupOrgaVo;

import java.util.List;
import java.util.Map;

/**
 * 用户费用预警 
 */
public interface ICostDetailWarnReportDao extends IBaseDao<Object> {
	
	/**
	 * 
	 * 仅查询机构 即机构集合
	 * @param paramMap 查询条件对象
	 * @return 查询后返回的机构集合
	 * @throws Exception 异常对象
	 */
	List<CostDetailGroupOrgaVo> selectCostDetailWarnGroupOrga(Map<String, Object> paramMap) throws Exception;
	
	/**
	 * 定时调度 --> 用户费用预警统计
	 * @throws Exception
	 */
	void countCostDetailWarnSummarize(Map<String, Object> param) throws Exception;
}
