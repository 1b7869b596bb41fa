/*
 * Declares the global monitor's data access calls. These are the Object-typed CRUD inherited from
 * IBaseDao plus map-parameter lookups for parent channels, service system info types and interface
 * users.
 */
package com.calrito.rox.web.monitor.dao;

import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;

import java.util.List;
import java.util.Map;

public interface IGlobalMonitorDao extends IBaseDao<Object> {
	public List<ParentChnl> selectParentChnl(Map<String, Object> param) throws Exception;

	public List<ServSysInfoType> selectServSysInfoType(Map<String, Object> param) throws Exception;

	public List<IfUser> selectIfUser(Map<String, Object> param) throws Exception;
}
