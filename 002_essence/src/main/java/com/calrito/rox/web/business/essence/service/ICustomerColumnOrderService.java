package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.Customer;

import java.util.Date;
import java.util.List;

/**
 * 增值服务-栏目-订栏目-专题-客户订阅关系表
 *
 */
public interface ICustomerColumnOrderService {
	
	/**
	 * 查询栏目、专题最小时间内创建的订阅用户
	 * @param columnId
	 * @param fiveBeforDate
	 * @return
	 */
	List<Customer> selectCustomerListByColumnIdService(Long columnId, Date fiveBeforDate);
	
	/**
	 * 获取该栏目、专题的订阅用户数
	 * @param columnId
	 * @return
	 */
	Long countCustomerListByColumnIdService(Long columnId);

	/**
	 * 查询栏目、专题最小时间内创建的订阅用户（订阅栏目且客户启用状态）
	 * @param columnId
	 * @param fiveBeforDate
	 * @return
	 */
	List<String> cusCodeCustomerListByColumnIdService(Long columnId, Date fiveBeforDate);
	
	
	/**
	 * 获取栏目订阅的客户数量
	 * 
	 * @param columnId
	 * @param stockCode
	 * @return
	 */
	Long countCustomerListByColumnIdServiceByStockCode(Long columnId, String stockCode);
	
}
