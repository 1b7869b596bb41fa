/*
 * Appends InfoSelfAuditLog entries and returns every entry stored for one self id as a list.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;

import java.util.List;

public interface IInfoSelfAuditLogDao {

    void save(InfoSelfAuditLog infoSelfAuditLog);

    List<InfoSelfAuditLog> findByInfoSelfId(Long selfId);

}
