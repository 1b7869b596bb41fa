/*
 * Looks up CapitalAccount records, either singly by account string or as a list through a
 * raw-typed map.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.CapitalAccount;

import java.util.List;
import java.util.Map;

public interface ICustomerCapitalAccountDao {
	
	CapitalAccount findByAccount(String account);

	List<CapitalAccount> findByCustomerCode(Map customerCode);
}
