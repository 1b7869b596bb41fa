/*
 * Stock position statistics access. It offers list and page queries of StatistiStocksPositionVo,
 * customer position and customer group lookups, a void summarize step and a count.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.CustomerPosition;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionVo;

import java.util.List;
import java.util.Map;

/** 
 * 库存统计 
 * @Title: IStatistiStocksPositionDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IStatistiStocksPositionDao extends IBaseDao<Object> {
	List<StatistiStocksPositionVo> selectStatistiStocksPositionList(Map<String, Object> param) throws Exception;
	
	List<CustomerPosition> selectCustomerPosition(Map<String, Object> param) throws Exception;
	
	List<CustomerGroup> selectCustomerGroup(Map<String, Object> param) throws Exception;
	
	void countStocksSummarize(Map<String, Object> param) throws Exception;
	
	/**
	 * Returns long, so this count is not limited to int range the way the IOrgaDao counts are.
	 */
	long countStatistiStocksPosition(Map<String, Object> param) throws Exception;
	
	List<StatistiStocksPositionVo> selectStatistiStocksPositionPage(Map<String, Object> param) throws Exception;
}
