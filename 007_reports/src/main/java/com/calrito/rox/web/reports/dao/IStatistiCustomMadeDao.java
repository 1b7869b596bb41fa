/*
 * Custom-made message send statistics queries, each taking a parameter map. Seven select methods
 * return StatistiCustomMadeVo lists and differ only in the grouping named by their suffix. Three
 * more load column types, info columns and column extensions.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.reports.model.vo.ColumnTypeVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeVo;

import java.util.List;
import java.util.Map;

/** 
 * 定制短信发送量统计 
 * @Title: IStatistiCustomMadeDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IStatistiCustomMadeDao extends IBaseDao<Object> {
	
	/**
	 * The seven variants cover every non-empty combination of Orga, ColumnName and CustomMadeDate,
	 * which is 2^3 - 1 = 7. A caller picks the one whose suffix matches the grouping it needs.
	 */
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByCustomMadeDate(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByOrga(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByColumnName(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByOrgaAndCustomMadeDate(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByColumnNameAndCustomMadeDate(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByOrgaAndColumnName(Map<String, Object> param) throws Exception;
	
	List<StatistiCustomMadeVo> selectStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(Map<String, Object> param) throws Exception;
	
	/**
	 * This and the next two methods return column reference data instead of statistics rows.
	 */
	List<ColumnTypeVo> selectColumnType(Map<String, Object> param) throws Exception;
	
	List<InfoColumn> selectInfoColumn(Map<String, Object> param) throws Exception;
	
	List<InfoColumnExt> selectInfoColumnExt(Map<String, Object> param) throws Exception;
}
