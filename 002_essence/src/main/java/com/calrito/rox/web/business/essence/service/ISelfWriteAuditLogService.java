package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.SelfWriteAuditLog;

import java.util.List;

/**
 * 自写信息（自写）审批日志
 *
 */
public interface ISelfWriteAuditLogService {

	/**
	 * 保存自写信息（自写）审批日志
	 */
	void save(SelfWriteAuditLog log);
	
	/**
	 *
	 * 自写信息（自写）审批日志
	 * @param infoId
	 * @return
	 */
	List<SelfWriteAuditLog> listWriteInfoAuditLog(Long infoId);
}
