package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.vo.ColumnSendListVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeDetailsVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeListVo;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Description: 信息订阅 查询服务
 * </p>
 *
 */
public interface ISubscribeQueryService {
	
	
	/**
	 * 分页查询订阅相关信息
	 * 
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public PagerVo<SubscribeListVo> queryCusSubscribeListPage(Map<String, Object> map) throws Exception;
	
	/**
	 * 根据客户信息，查询客户订阅的栏目
	 * 
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public List<SubscribeDetailsVo> querySubscribeDetailsList(Map<String, Object> map) throws Exception;
	
	/**
	 * 分页查询客户对应的栏目，发送的数据
	 * 
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public PagerVo<ColumnSendListVo> queryCusColumnSendRecord(Map<String, Object> map) throws Exception;

}
