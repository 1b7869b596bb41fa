package com.calrito.rox.web.log.dao;

import com.calrito.rox.web.common.model.entity.OperateLog;

import java.util.List;
import java.util.Map;

/**
 * 日志操作类
 */
public interface IOperateLogDao {

	/**
	 * 保存日志
	 * 
	 * @param operateLog
	 *            日志对象
	 */
	public void saveOperateLog(OperateLog operateLog);

	/**
	 * 保存批量操作日志
	 * 
	 * @param operateLog
	 *            日志对象
	 */
	public void saveOperateLogBatch(OperateLog operateLog);

	/**
	 * 查询总记录数
	 * 
	 * @param aCon 查询条件
	 */
	public Integer getOperateLogCount(Map aCon);

	/**
	 * 分页查询
	 * 
	 * @param o 查询条件（含分页参数）
	 * @return 日志列表
	 */
	public List<OperateLog> getOperateLogByPage(Map o);

	/**
	 * 备份日志
	 */
	public void backupLogTask();

	/**
	 * 删除日志
	 */
	public void delLog();

}
