package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.SystemParameter;

import java.util.List;

/** 
 * 系统参数 
 * @Title: ISystemParameterDao.java 
 * @Package com.calrito.rox.web.reports.dao 
 */
public interface ISystemParameterDao {
	
	/**
	 * Takes no filter. Neither method here declares a checked Exception.
	 */
	public List<SystemParameter> query();
	
	/**
	 * 通过key查询系统
	 * @param key
	 * @return
	 */
	public SystemParameter queryByKey(String key);

}
