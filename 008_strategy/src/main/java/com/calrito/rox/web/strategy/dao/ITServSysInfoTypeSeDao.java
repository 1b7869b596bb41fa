/*
 * Declares data access for TServSysInfoTypeSe records: key-based create, read, update and delete,
 * a paged query with its count, and several lookups by type number or first-level type id.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeVo;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;

import java.util.List;
import java.util.Map;

public interface ITServSysInfoTypeSeDao {

	int deleteByPrimaryKey(Long id);

	int insert(TServSysInfoTypeSe record);

	TServSysInfoTypeSe selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TServSysInfoTypeSe record);

	/**
	 * Takes the same Map<String, Object> type as selectTServSysInfoTypeSePage, the two forming a
	 * count and its page.
	 */
	int selectTServSysInfoTypeSeCount(Map<String, Object> record);
	
	List<TServSysInfoTypeSe> selectTServSysInfoTypeSePage(Map<String, Object> record);
	
	List<TServSysInfoTypeSe> selectByInfoTypeNum(TServSysInfoTypeSe record);
	
	/**
	 * Returns an int from a TServSysInfoTypeSe argument, unlike the list-returning
	 * selectByInfoTypeNum above it.
	 */
	int selectByServSysInfoTypeId(TServSysInfoTypeSe record);
	
	/**
	 * 查询所有业务父类型列表
	 * @return List<TServSysInfoTypeSeVo>
	 */
	List<TServSysInfoTypeSeVo> selectTServSysInfoTypeSeVos();
	
	/**
	 * 查询所有业务子类型列表
	 * @param record
	 * @return List<TServSysInfoTypeSeVo>
	 */
	List<TServSysInfoTypeSeVo> selectServSysInfoTypeAll(Map<String, Object> record);
	
	/**
	 * 根据一级类型ID查询业务类型对象集合
	 * @param id 一级类型主键ID
	 * @return List<TServSysInfoTypeSeVo>
	 */
	List<TServSysInfoTypeSeVo> findInfoTypeByOneId(Long id);

	/**
	 * 带入 短信类型名,查询 业务子类型
	 * 
	 * @param record
	 * @return List<TServSysInfoTypeSe>
	 */
	List<TServSysInfoTypeSe> validateSedTypeName(Map<String, Object> record);
	
	/**
	 * 根据一级类型ID查询业务类型对象集合
	 * @param paramsMap
	 * @return List<TServSysInfoTypeSeVo>
	 */
	List<TServSysInfoTypeSeVo> findInfoTypeByOneId2(Map<String, Object> paramsMap);
	
	/**
	 * Returns TServSysInfoTypeSe entities, whereas findInfoTypeByOneId and findInfoTypeByOneId2
	 * return TServSysInfoTypeSeVo views.
	 */
	List<TServSysInfoTypeSe> findInfoTypeByOneId3(Map<String, Object> param);
	
}
