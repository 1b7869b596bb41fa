package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;

/**
 * 
 * 自写信息（编写）审批日志
 *
 */
public interface IInfoSelfAuditLogService {

	/**
	 * 记录自写信息审批日志
	 * @param log
	 */
	void save(InfoSelfAuditLog log);

}
