package com.calrito.rox.web.reports.dao;

import java.util.List;
import java.util.Map;

/** 
 * 机构_ 通道用量统计 
 * @Title: IOrgaChannelReportDao.java
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IOrgaChannelReportDao extends IBaseDao<Object> {
	/**
	 * 查询机构通道用量统计信息
	 * 
	 * @param paramMap[orgaId
	 *            机构ID, otherOrgaFlag 是否包含所有子机构,agmtId 协议,ifId
	 *            接口,serviceId 服务,sendType 发送类型,dailyFlag (0.查询天数据,1.查询月数据),
	 *            channelId 通道ID，noCostOverDay是否过滤无路由的通道]
	 * @return Map
	 * @throws Exception
	 */
	public List<Map<String, Object>> selectOrgaChannelReport(Map<String, Object> paramMap) throws Exception;

	/**
	 * 查询机构通道用量统计信息（只显示扣费信息，无扣费信息的数据不显示）
	 * 
	 * @param paramMap[orgaId
	 *            机构ID, otherOrgaFlag 是否包含所有子机构,agmtId 协议,ifId
	 *            接口,serviceId 服务,sendType 发送类型,dailyFlag (0.查询天数据,1.查询月数据),
	 *            channelId 通道ID，noCostOverDay是否过滤无路由的通道]
	 * @return Map
	 * @throws Exception
	 */
	public List<Map<String, Object>> selectOrgaChannelReportBySucc(Map<String, Object> paramMap) throws Exception;
}
