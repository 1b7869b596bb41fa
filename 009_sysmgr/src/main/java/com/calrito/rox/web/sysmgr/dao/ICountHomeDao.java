/*
 * Home-page statistics over sent messages by status, type and cost; every method takes a parameter
 * map and may throw any exception.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.sysmgr.model.vo.CountSendCostVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendStatusNumVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendTypeNumVo;
import com.calrito.rox.web.sysmgr.model.vo.home.CostTypeCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendCostCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendTypeCountVo;

import java.util.List;
import java.util.Map;

public interface ICountHomeDao {
	// 统计各个进度的短信条数
	void countSmsHandleSummarize(Map<String, Object> param) throws Exception;

	CountSendStatusNumVo countSendStatusNum(Map<String, Object> map) throws Exception;

	CountSendTypeNumVo countSendTypeNum(Map<String, Object> map) throws Exception;

	CountSendCostVo countSendCost(Map<String, Object> param) throws Exception;

	/**
	 * The select methods return one row object per group, while the count methods return a single
	 * aggregate object or, for the summary, nothing.
	 */
	List<SendTypeCountVo> selectSendTypeCount(Map<String, Object> map) throws Exception;

	List<SendCostCountVo> selectSendCostCount(Map<String, Object> map) throws Exception;

	List<CostTypeCountVo> selectCostTypeCount(Map<String, Object> map) throws Exception;
}
