package com.calrito.rox.web.reports.dao;

import java.util.Map;

/** 
 * 历史报表迁移 
 * @Title: ICountMigrateDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface ICountMigrateDao {
	/**
	 * 历史迁移
	 * @param paramMap
	 * @throws Exception
	 */
	public void countMigrate(Map<String, Object> paramMap) throws Exception;
}
