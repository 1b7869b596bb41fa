/*
 * Declares TServSysInfoTypeSe maintenance: keyed CRUD, paged query, lookups by info type number
 * and by type id, view listings, name validation and map-driven lookups.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeVo;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;

import java.util.List;
import java.util.Map;

public interface ITServSysInfoTypeSeService {
	int deleteByPrimaryKey(Long id) throws Exception;

	int insert(TServSysInfoTypeSe tServSysInfoTypeSe) throws Exception;

	TServSysInfoTypeSe selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TServSysInfoTypeSe tServSysInfoTypeSe) throws Exception;

	PagerVo<TServSysInfoTypeSe> queryByPage(TServSysInfoTypeSe tServSysInfoTypeSe);

	List<TServSysInfoTypeSe> selectByInfoTypeNum(TServSysInfoTypeSe tServSysInfoTypeSe);

	/**
	 * Returns a bare int rather than records for the given example object.
	 */
	int selectByServSysInfoTypeId(TServSysInfoTypeSe tServSysInfoTypeSe);

	List<TServSysInfoTypeSeVo> selectTServSysInfoTypeSeVos();

	List<TServSysInfoTypeSeVo> selectServSysInfoTypeAll();

	List<TServSysInfoTypeSeVo> findInfoTypeByOneId(Long id);

	/**
	 * Takes the id before the name, the reverse order of validateTypeName in
	 * IServSysInfoTypeService.
	 */
	boolean validateSedTypeName(Long id, String sedTypeName);

	/**
	 * The numbered variants differ in input and result: the first takes an id, this one a map
	 * returning views, the next a map returning entities.
	 */
	List<TServSysInfoTypeSeVo> findInfoTypeByOneId2(Map<String, Object> param);

	List<TServSysInfoTypeSe> findInfoTypeByOneId3(Map<String, Object> param);
}
