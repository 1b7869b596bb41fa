/*
 * Business monitoring queries that return one row per message type, one per interface user and one
 * per organization, each with its counts. Any method may throw a checked exception.
 */
package com.calrito.rox.web.monitor.service;

import com.calrito.rox.web.monitor.model.vo.BusinessInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.BusinessMessageTypeVo;
import com.calrito.rox.web.monitor.model.vo.BusinessOrgaVo;

import java.util.List;

/**
 * 业务监控：按信息类型、接口用户、机构统计当天数量
 */
public interface IBusinessMonitorService {

	List<BusinessMessageTypeVo> queryMessageTypeList() throws Exception;

	List<BusinessInterfaceUserVo> queryInterfaceUserList() throws Exception;

	List<BusinessOrgaVo> queryOrgaList() throws Exception;
}
