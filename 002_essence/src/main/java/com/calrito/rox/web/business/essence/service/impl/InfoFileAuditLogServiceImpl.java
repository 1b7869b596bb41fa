/*
 * Thin service over the audit log DAO: save stores one log entry and findByInfoFileId returns the
 * entries for one send record. The history listing in InfoEditFileServiceImpl reads the same data
 * straight from the DAO.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoFileAuditLogDao;
import com.calrito.rox.web.business.essence.service.IInfoFileAuditLogService;
import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("infoFileAuditLogService")
public class InfoFileAuditLogServiceImpl implements IInfoFileAuditLogService {

	@Autowired
	private IInfoFileAuditLogDao infoFileAuditLogDao;
	
	@Override
	public void save(InfoFileAuditLog log){
		infoFileAuditLogDao.save(log);
	}

	@Override
	public List<InfoFileAuditLog> findByInfoFileId(Long id) {
		List<InfoFileAuditLog> list = infoFileAuditLogDao.findByInfoFileId(id);
		return list;
	}
}
