/*
 * Declares TMobileCarries maintenance: a paged query with separate criteria and paging objects,
 * map-driven delete, insert, update, and lookups by key or by example.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.TMobileCarriesBo;
import com.calrito.rox.web.strategy.model.entity.TMobileCarries;

import java.util.List;
import java.util.Map;

public interface ITMobileCarriesService {

	/**
	 * Criteria and paging arrive as two separate objects, not folded into one business object.
	 */
	public PagerVo<TMobileCarries> selectPageByMap(TMobileCarriesBo tMobileCarriesBo, PageBo pageBo);

	/**
	 * Delete is driven by a parameter map, not by a primary key.
	 */
	public int delete(Map<String, Object> param) throws Exception;

	public int insert(TMobileCarries tMobileCarries) throws Exception;
	
	public int update(TMobileCarries tMobileCarries) throws Exception;

	public TMobileCarries selectByPrimaryKey(Long id);

	public List<TMobileCarries> selectByMobileCarries(TMobileCarries tMobileCarries);

}
