/*
 * Declares a paged query for CustomerCapital rows and a count, both taking the same parameter map
 * type.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.CustomerCapital;

import java.util.List;
import java.util.Map;

public interface ICustomerCapitalDao {
	
	int getCount(Map<String, Object> removeNull);

	List<CustomerCapital> getListByPage(Map<String, Object> removeNull);
}
