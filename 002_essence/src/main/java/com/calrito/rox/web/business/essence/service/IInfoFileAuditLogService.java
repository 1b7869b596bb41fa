/*
 * Declares saving of approval log entries for file info, and listing them by file info id.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;

import java.util.List;

/**
 * 
 * 文件资讯审批日志
 *
 */
public interface IInfoFileAuditLogService {

	void save(InfoFileAuditLog infoFileAuditLog);

	List<InfoFileAuditLog> findByInfoFileId(Long id);

}
