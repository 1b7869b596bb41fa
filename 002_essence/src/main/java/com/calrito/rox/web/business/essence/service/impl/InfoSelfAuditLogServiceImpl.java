/*
 * Persists a submitted self-audit log entry by passing it unchanged to the DAO, with no validation
 * here.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoSelfAuditLogDao;
import com.calrito.rox.web.business.essence.service.IInfoSelfAuditLogService;
import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 个人中心编辑微信信息审核service实现类
 */

@Service("infoSelfAuditLogService")
public class InfoSelfAuditLogServiceImpl implements IInfoSelfAuditLogService{
	
	@Autowired
	private IInfoSelfAuditLogDao infoSelfAuditLogDao;

	@Override
	public void save(InfoSelfAuditLog infoSelfAuditLog) {
		// Any exception from the DAO propagates to the caller.
		infoSelfAuditLogDao.save(infoSelfAuditLog);
	}

}
