/*
 * Declares customer lookups keyed by column. Every method takes a String-keyed parameter map and
 * returns a value, whether customers, Long counts, raw row maps or one aggregate. Callers build a
 * single map and can reuse it across these calls.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.ColumnOrderCustomers;
import com.calrito.rox.web.common.model.entity.Customer;

import java.util.List;
import java.util.Map;

public interface ICustomerColumnOrderDao {

    List<Customer> selectCustomers(Map<String,Object> paramMap);

    /**
     * The Long return is boxed, so callers that unbox it must be ready for null.
     */
    Long countCustomerListByColumnIdService(Map<String, Object> paramMap);

    /**
     * Rows come back as raw untyped Map objects, so callers must know the keys the query produces
     * and cast the values themselves.
     */
    List<Map> cusCodeCustomerListByColumnIdService(Map<String, Object> paramMap);

    /**
     * Returns one ColumnOrderCustomers aggregate rather than a list, which may be null when
     * nothing matches.
     */
    ColumnOrderCustomers cusCodesStringByColumnId(Map<String, Object> paramMap);

    Long countTableName(Map<String, Object> paramMap);

    Long countColumn(Map<String, Object> paramMap);

    Long countColumnWithStock(Map<String, Object> paramMap);
}
