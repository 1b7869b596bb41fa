/*
 * Channel report access over Object, adding a list query and a count operation. The count
 * operation returns void, so any result comes only through side effects or the passed map.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.ChannelReportVo;

import java.util.List;
import java.util.Map;

/** 
 * 通道统计 
 * @Title: IChannelReportDao.java
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface IChannelReportDao extends IBaseDao<Object> {
	List<ChannelReportVo> selectChannelReport(Map<String, Object> condition) throws Exception;
	
	void countChannelSummarize(Map<String, Object> param) throws Exception;
	
}
