/*
 * Declares the home-page statistics contract. Each query takes a loose String-to-Object parameter
 * map and returns count or cost value objects, either a single one or a list. setParams returns a
 * map of that same type, so its result can be passed straight to the queries.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.sysmgr.model.vo.CountSendCostVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendStatusNumVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendTypeNumVo;
import com.calrito.rox.web.sysmgr.model.vo.home.CostTypeCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendCostCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendTypeCountVo;

import java.util.List;
import java.util.Map;

public interface ICountHomeService {

	/**
	 * Every method declares Exception, so callers must catch or rethrow any failure.
	 */
	CountSendStatusNumVo countSendStatusNum(Map<String, Object> params)throws Exception;
	
	CountSendTypeNumVo countSendTypeNum(Map<String, Object> params)throws Exception;
	
	CountSendCostVo countSendCost(Map<String, Object> params)throws Exception;
	
	List<SendTypeCountVo> selectSendTypeCount(Map<String, Object> params)throws Exception;
	
	List<SendCostCountVo> selectSendCostCount(Map<String, Object> params)throws Exception;
	
	Map<String, Object> setParams()throws Exception;
	
	CostTypeCountVo selectCostTypeCountOne(Map<String, Object> param)throws Exception;
	
	List<CostTypeCountVo> selectCostTypeCountList(Map<String, Object> param)throws Exception;

	
}
