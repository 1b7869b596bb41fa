package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.DepStatisReportVo;

import java.util.List;
import java.util.Map;

/** 
 * 部门统计 
 * @Title: IDepStatisReportDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IDepStatisReportDao extends IBaseDao<Object> {
	
	/**
	 * 按机构条件查询 统计数据
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	public List<DepStatisReportVo> selectOrgaSysUserLeftJointReportSMSSendDay(Map<String, Object> paramMap) throws Exception;
}
