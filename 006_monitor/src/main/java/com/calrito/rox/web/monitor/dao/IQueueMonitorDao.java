package com.calrito.rox.web.monitor.dao;

import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.List;
import java.util.Map;

/**
 * 队列监控数据访问对象
 */
public interface IQueueMonitorDao extends IBaseDao<Object> {

	/**
	 * 查询通道列表
	 * 
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public List<ParentChnl> selectParentChnl(Map<String, Object> param) throws Exception;

	/**
	 * 查询接口列表
	 * 
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public List<IfUser> selectIfUser(Map<String, Object> param) throws Exception;

}
