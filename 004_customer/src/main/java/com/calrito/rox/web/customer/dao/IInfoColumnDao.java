/*
 * Declares paged InfoColumn and OrderService queries, each beside a count that takes the same
 * parameter map type, and a single InfoColumn lookup by Long key.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.OrderService;

import java.util.List;
import java.util.Map;

public interface IInfoColumnDao {
	List<InfoColumn> getListByPage(Map<String,Object> param);
	
    int  getCount(Map<String,Object> param);

    int  getOrderServiceCount(Map<String, Object> param);

	List<OrderService> getOrderServiceListByPage(Map<String, Object> param);

	InfoColumn find(Long orderId);
}
