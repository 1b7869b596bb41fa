/*
 * Answers questions about which customers subscribe to a column. Two methods pass the column id
 * and a date to the DAO. The two count methods work against a per-column table named "T_COCU_"
 * plus the column id, inside the configured schema. Each count first checks that the table exists
 * and returns 0 when it does not.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ICustomerColumnOrderDao;
import com.calrito.rox.web.business.essence.service.ICustomerColumnOrderService;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.util.RoxBeanUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>Description: 处理关于客户订阅信息的相关操作<p>
 *
 */
@Service("customerServiceOrderService")
public class CustomerColumnOrderServiceImpl implements ICustomerColumnOrderService{

	@Autowired
	private ICustomerColumnOrderDao customerColumnOrderDao; 
	/**
	 * Passes columnId and date through unchanged and returns the DAO's customer list as-is.
	 */
	@Override
	public List<Customer> selectCustomerListByColumnIdService(Long columnId,Date date) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("columnId", columnId);
		map.put("date", date);
		return customerColumnOrderDao.selectCustomers(map);
	}
	@Override
	public Long countCustomerListByColumnIdService(Long columnId) {
		// For example, columnId 42 gives the table name T_COCU_42.
		String tableName = "T_COCU_"+ columnId ;
		String schemaName = RoxBeanUtil.getSchemaName();

		Map<String,Object> map = new HashMap<String,Object>();
		map.put("tableName", tableName);
		map.put("schemaName", schemaName);
		// A count above zero means the per-column table exists; without this check the count query
		// would target a missing table.
		Long i =  customerColumnOrderDao.countTableName(map);
		if(i > 0){
			return customerColumnOrderDao.countColumn(map);
		}
		return 0L;
	}
	/**
	 * Flattens the DAO rows into a list that holds only each row's CODE value, keeping the DAO's
	 * order.
	 */
	@Override
	public List<String> cusCodeCustomerListByColumnIdService(Long columnId,
			Date date) {
		Map<String,Object> map = new HashMap<String,Object>();
		// The id is passed as a String here, while selectCustomerListByColumnIdService passes a
		// Long.
		map.put("columnId", String.valueOf(columnId.longValue()));
		map.put("date", date);
		List<Map> user =customerColumnOrderDao.cusCodeCustomerListByColumnIdService(map);

		List<String> str = new ArrayList<String>();
		for (Map ss : user) {
			// A row without a CODE key adds null to the result rather than being skipped.
			str.add((String) ss.get("CODE"));
		}

		return str;
	}
	/**
	 * Same existence check as countCustomerListByColumnIdService, but the count is narrowed by
	 * stockCode.
	 */
	@Override
	public Long countCustomerListByColumnIdServiceByStockCode(Long columnId,
			String stockCode) {
		String tableName = "T_COCU_"+ columnId ;
		String schemaName = RoxBeanUtil.getSchemaName();
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("tableName", tableName);
		map.put("schemaName", schemaName);
		// Added to the same map that the table check uses, so one map serves both queries.
		map.put("stockCode", stockCode);
		Long i =  customerColumnOrderDao.countTableName(map);
		if(i > 0){
			return customerColumnOrderDao.countColumnWithStock(map);
		}
		return 0L;
		
	}

	
}
