/*
 * Declares customer reads that return Customer entities for a CustomerQueryBo, plus an export that
 * turns a CustomerExpImpBo and the user into a File.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.customer.model.bo.CustomerExpImpBo;
import com.calrito.rox.web.customer.model.bo.CustomerQueryBo;

import java.io.File;
import java.util.List;

public interface ICustomerQueryService {
	// 共享和私人客户
	public List<Customer> getCustomerList(CustomerQueryBo customerQueryBo);

	public File export(CustomerExpImpBo customerExpImpBo, CurrentUser user);
	
}
