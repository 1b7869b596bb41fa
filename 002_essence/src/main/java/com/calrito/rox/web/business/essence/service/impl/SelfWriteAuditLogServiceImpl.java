/*
 * Saves writing audit log entries and lists the entries for one self-written info item, passing
 * both calls straight to the audit log DAO.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoWritingAuditLogDao;
import com.calrito.rox.web.business.essence.service.ISelfWriteAuditLogService;
import com.calrito.rox.web.common.model.entity.SelfWriteAuditLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:自有资讯写作审核日志实现类
 *
 */
@Service("selfWriteAuditLogService")
public class SelfWriteAuditLogServiceImpl implements ISelfWriteAuditLogService {
    @Autowired
    private IInfoWritingAuditLogDao infoWriteAuditLogDao;

    @Override
    public void save(SelfWriteAuditLog auditLog) {

        infoWriteAuditLogDao.save(auditLog);
    }

    @Override
    public List<SelfWriteAuditLog> listWriteInfoAuditLog(Long infoSelfId) {
        // Returns whatever listWriteInfoLog yields for the info id, with no filtering or ordering
        // added here.
        return infoWriteAuditLogDao.listWriteInfoLog(infoSelfId);
    }
}
