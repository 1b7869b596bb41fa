/*
 * Data access for ChannelMonthCost. It inherits the generic entity and map operations and adds one
 * report query that takes a parameter map and returns VOs.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.ChannelMonthCost;
import com.calrito.rox.web.reports.model.vo.ReportChannelMonthCostVo;

import java.util.List;
import java.util.Map;

/** 
 * @Title: IChannelMonthCostDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IChannelMonthCostDao extends IBaseDao<ChannelMonthCost> {

	List<ReportChannelMonthCostVo> selectReportChannelMonCost(Map<String, Object> paramMap) throws Exception;
}
