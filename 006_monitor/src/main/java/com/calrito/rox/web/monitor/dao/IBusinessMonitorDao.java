/*
 * Declares the data access calls the business monitor uses. These are the Object-typed CRUD
 * inherited from IBaseDao plus three list lookups, each taking a map of query parameters and
 * returning entity lists.
 */
package com.calrito.rox.web.monitor.dao;

import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;

import java.util.List;
import java.util.Map;

public interface IBusinessMonitorDao extends IBaseDao<Object> {
	public List<ServSysInfoType> selectServSysInfoType(Map<String, Object> param) throws Exception;

	public List<IfUser> selectIfUser(Map<String, Object> param) throws Exception;

	/**
	 * 查询机构
	 * 
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public List<Orga> selectOrga(Map<String, Object> param) throws Exception;

}
