/*
 * Job that first backs up the operate logs and then deletes them, both through the log DAO.
 */
package com.calrito.rox.web.log.util;

import com.calrito.rox.web.log.dao.IOperateLogDao;

import org.quartz.SchedulerException;
import org.springframework.beans.factory.annotation.Autowired;

public class BackupLogTask {

	@Autowired
	private IOperateLogDao operateLogDao;

	/**
	 * 备份日志后删除日志
	 * 
	 * @throws SchedulerException
	 */
	public void doTask() throws SchedulerException {
		// Backup runs before delLog so the logs are copied before removal.
		operateLogDao.backupLogTask();
		operateLogDao.delLog();
	}

}
