package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.UserSendReportVo;

import java.util.List;
import java.util.Map;

/**
 * 用户发送量
 */
public interface IUserSendReportDao extends IBaseDao<Object> {
	
	/**
	 * 用户发送量根据发送类型统计
	 *
	 * @param condition[orgaId 机构ID,otherOrgaFlag 是否包含子机构,reqId/cusId 用户id，startDate开始时
	 *                    间，finishDate结束时间]
	 * @return
	 */
	List<UserSendReportVo> selectUserSendReport(Map<String, Object> condition) throws Exception;
	/**
	 * 用户发送量根据发送类型和短信来源统计
	 *
	 * @param condition[orgaId 机构ID,otherOrgaFlag 是否包含子机构,reqId/cusId 用户id，startDate开始时
	 *                    间，finishDate结束时间]
	 * @return
	 */
	List<UserSendReportVo> selectUserSendReportBySmsFromType(Map<String, Object> condition) throws Exception;
}
