package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.ReportSMSSendDayVo;

import java.util.List;
import java.util.Map;

/** 
 * 接口用户统计 
 * @Title: IInterReportDao.java 
 * @Package com.calrito.rox.web.reports.dao
 */
public interface IInterReportDao  extends IBaseDao<Object>{
	
	/**
	 * 接口用户统计 (聚合后的查询) 
	 * @param paramMap 传参 对象
	 * @return
	 * @throws Exception
	 */
	public List<ReportSMSSendDayVo> selectIfUserLeftJointReportSMSSendDay(Map<String, Object> paramMap) throws Exception;

	/**
	 * 定时任务聚合统计数据 (某部门下 某块日历下的统计数据)
	 * @param paramMap
	 * @throws Exception
	 */
	public void countIFUserSummarize(Map<String, Object> paramMap) throws Exception;
}
