/*
 * Appends InfoFileAuditLog entries and reads back every entry for one file id as a list.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;

import java.util.List;

public interface IInfoFileAuditLogDao {

    void save(InfoFileAuditLog infoFileAuditLog);

    List<InfoFileAuditLog> findByInfoFileId(Long fileId);

}
