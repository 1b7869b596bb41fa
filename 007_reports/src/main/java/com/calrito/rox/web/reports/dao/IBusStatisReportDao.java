package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.BusStatisReportVo;

import java.util.List;
import java.util.Map;

/** 
 * 业务统计 
 * @Title: IBusStatisReportDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IBusStatisReportDao extends IBaseDao<Object> {
	/**
	 * 统计--业务统计（聚合时间后的统计数据）
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	List<BusStatisReportVo> selectBusStatisReport(Map<String, Object> paramMap) throws Exception;
	
	/**
	 * 查询条件 查询聚合结果
	 * @param param
	 */
	void countBussinessSummarize(Map<String, Object> param) throws Exception;
}
