/*
 * Two parameter-map operations for column cost statistics. The interface does not extend IBaseDao,
 * so it declares no generic select, insert, update or delete.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.StatistiColumnCostVo;

import java.util.List;
import java.util.Map;

/** 
 * 栏目费用统计 
 * @Title: ICostColumnDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface ICostColumnDao {
	void countCoLumnCost(Map<String, Object> param) throws Exception;
	
	List<StatistiColumnCostVo> selectStatistiColumnCost(Map<String, Object> param) throws Exception;
}
