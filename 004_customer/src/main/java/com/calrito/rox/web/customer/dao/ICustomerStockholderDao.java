/*
 * Declares one lookup that returns StockHolder records from a raw-typed parameter map.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.StockHolder;

import java.util.List;
import java.util.Map;

public interface ICustomerStockholderDao {

	List<StockHolder> getStockHolderByAccount(Map account);
}
