package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.StatusCategoryReportVo;

import java.util.List;
import java.util.Map;

/**
 * 状态码分类统计 
 */
public interface IStatusCategoryReportDao extends IBaseDao<Object> {
	
	/**
	 * 运营商状态报告返回
	 *
	 * @param condition[providerId 运营商id，reqId/cusId 用户 id/，startDate开始时
	 *                    间，finishDate结束时间]
	 * @return
	 */
	List<StatusCategoryReportVo> selectStatusCategoryReport(Map<String, Object> condition) throws Exception;
	
	/**
	 *
	 * 短信状态统计聚合
	 * @param param
	 */
	public void countSMSStatusSummarize(Map<String, Object> param) throws Exception;
}
