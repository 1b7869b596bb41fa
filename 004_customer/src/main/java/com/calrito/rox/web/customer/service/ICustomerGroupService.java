/*
 * Declares the customer group service. Reads return CustomerGroupVo views or CustomerGroup
 * entities, scoped by the CurrentUser, organisation requests, a customer id or group ids. Group
 * membership changes such as move, copy, batch delete and add customer are driven by a
 * CustomerGroupBo. Several of them have a second overload that also takes a CustomerSearchBo, so
 * callers can pass a search condition as well as the group request. Boolean check methods take the
 * current user, or a user code, together with group or customer ids.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.customer.model.bo.CustomerGroupBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.MoreCustomerGroupBo;
import com.calrito.rox.web.customer.model.vo.CustomerGroupVo;

import java.util.List;
import java.util.Map;

public interface ICustomerGroupService {
	public List<CustomerGroupVo> query(CurrentUser user);

	public List<CustomerGroupVo> zxQuery(CurrentUser user);

	public List<CustomerGroupVo> listGroupByOrgaAndUser(CurrentUser user, CustomerGroupBo customerGroupBo);

	public List<CustomerGroupVo> listGroupByMoreOrgaAndUser(CurrentUser user, MoreCustomerGroupBo moreCustomerGroupBo);

	public List<CustomerGroup> listUserGroup(CurrentUser user);

	public List<CustomerGroup> queryByCustomerId(Long cid);

	public CustomerGroup add(CustomerGroupBo customerGroupBo, CurrentUser user);

	public void update(CustomerGroupBo customerGroupBo);
	
	public void del(Long customerGroupId);

	public void moveGroup(CustomerGroupBo customerGroupBo);

	public void moveGroup(CustomerGroupBo customerGroupBo, CustomerSearchBo customerSearchBo);

	public void copyGroup(CustomerGroupBo customerGroupBo);

	public void copyGroup(CustomerGroupBo customerGroupBo, CustomerSearchBo customerSearchBo);

	public void batchDelete(CustomerGroupBo customerGroupBo);
	
	/**
	 * Unlike the single-argument overload, this one reports a boolean result and declares
	 * Exception, so callers must handle both.
	 */
	public boolean batchDelete(CustomerGroupBo customerGroupBo, CustomerSearchBo customerSearchBo) throws Exception;

	public void addCustomer(CustomerGroupBo customerGroupBo);
	
	public CustomerGroup find(Long id);
	
	public List<CustomerGroup> findByGroupIds(List<String> groupIds);
	
	public void shareGroup(CurrentUser user,CustomerGroupBo customerGroupBo) ;

	/**
	 * Parameters arrive as an untyped Map, so the keys the count relies on are not fixed by this
	 * signature.
	 */
	public int countCustomersByGroupId(Map<String, Object> params) throws Exception;
	
	public boolean checkAddCustomerGroup(CurrentUser currentUser, Integer customerGroupNum);

	public boolean checkCustomerGroupByCustomerGroupId(CurrentUser currentUser, Long customerGroupId);

	public boolean checkCustomerGroupByCustomerGroupIds(CurrentUser currentUser, List<Long> customerGroupIds);

	/**
	 * Three overloads share this name. This one and the (List, Long) one differ only in argument
	 * order, so swapping the arguments silently selects the other method.
	 */
	public boolean checkCustomerByCustomerIds(Long userCode, List<Long> customerId);
	
	public boolean checkCustomerByCustomerIds(CurrentUser currentUser, List<Long> customerId);
	
	/**
	 * 验证客服
	 * @param customerId
	 * @param userCode
	 * @return
	 */
	public boolean checkCustomerByCustomerIds(List<Long> customerId, Long userCode);

	/**
	 * 我的组，组管理按组
	 * 
	 * @param user
	 * @return
	 */
	List<CustomerGroupVo> queryMy(CurrentUser user);

}
