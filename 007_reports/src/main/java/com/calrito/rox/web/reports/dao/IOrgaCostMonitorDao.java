package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.OrgaCostMonitor;

import java.util.Map;

/**
 * 
 * 资金监控
 *
 */
public interface IOrgaCostMonitorDao extends IBaseDao<OrgaCostMonitor> {

	/**
	 * 修改消耗费用金额
	 * @param map
	 * @throws Exception
	 */
	int updateOrgaCostMonitor(Map<String, Object> map) throws Exception;

}
