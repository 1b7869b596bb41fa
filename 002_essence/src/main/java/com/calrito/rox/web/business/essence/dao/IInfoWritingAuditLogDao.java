/*
 * Appends SelfWriteAuditLog entries and lists the entries stored for one self id.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.SelfWriteAuditLog;

import java.util.List;

public interface IInfoWritingAuditLogDao {

    void save(SelfWriteAuditLog obj);

    List<SelfWriteAuditLog> listWriteInfoLog(Long selfId);
}
