/*
 * Declares paged query, lookup, insert, update, reorder and delete for LoadBalancePolicy records,
 * every one taking a LoadBalancePolicyBo and none declaring a checked exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.entity.LoadBalancePolicy;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.LoadBalancePolicyBo;

public interface ILoadBalancePolicyService {

	/**
	 * Paging criteria come from the same business object used for lookup and writes.
	 */
	public PagerVo<LoadBalancePolicy> getLoadBalancePolicyByPage(LoadBalancePolicyBo bo);

	public LoadBalancePolicy getLoadBalancePolicyById(LoadBalancePolicyBo bo);

	public void insertLoadBalancePolicy(LoadBalancePolicyBo bo);

	public void updateLoadBalancePolicy(LoadBalancePolicyBo bo);

	/**
	 * 修改匹配顺序
	 * */
	void updateShowTop(LoadBalancePolicyBo bo);

	public void deleteLoadBalancePolicy(LoadBalancePolicyBo bo);
}
