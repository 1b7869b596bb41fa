package com.calrito.rox.web.reports.dao;

import java.util.Map;

/** 
 * 机构_子账号费用统计 
 */
public interface IOrgaUserReportDao{
	
	/**
	 * 用户费用聚合后定时调度
	 * @param paramMap
	 * @throws Exception
	 */
	void countOrgaUserSummarize(Map<String, Object> paramMap) throws Exception;
}
