/*
 * Declares one query that returns Customer records selected through a parameter map.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.Customer;

import java.util.List;
import java.util.Map;

public interface ICustomerQueryDao {

    List<Customer> getCustomerByIdIn(Map<String, Object> param);
}
