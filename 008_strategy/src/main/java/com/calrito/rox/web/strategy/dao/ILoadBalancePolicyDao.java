package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.common.model.entity.LoadBalancePolicy;

import java.util.List;
import java.util.Map;

/**
 * Load balance policies. getLoadBalancePolicyCount takes no argument, so the total never reflects
 * conditions carried in the paging map given to getLoadBalancePolicyByPage.
 */
public interface ILoadBalancePolicyDao {

	/**
	 * 查询所有记录 - 分页
	 * 
	 * @return List<LoadBalancePolicy>
	 */
	List<LoadBalancePolicy> getLoadBalancePolicyByPage(Map map);

	/**
	 * 查询所有记录 - 总条数
	 * 
	 * @return Integer
	 */
	Integer getLoadBalancePolicyCount();

	/**
	 * 根据 属性 - 查询一条记录
	 * 
	 * @param id
	 * @return LoadBalancePolicy
	 */
	LoadBalancePolicy getLoadBalancePolicyById(Long id);

	/**
	 * 插入新记录
	 * 
	 * @param loadBalancePolicy
	 * @return void
	 */
	void insertLoadBalancePolicy(LoadBalancePolicy loadBalancePolicy);

	/**
	 * 修改记录信息
	 * 
	 * @param loadBalancePolicy
	 * @return void
	 */
	void updateLoadBalancePolicy(LoadBalancePolicy loadBalancePolicy);

	/**
	 * 置顶显示
	 * 
	 * @param id
	 * @return void
	 */
	void updateShowTop(Long id);

	/**
	 * 根据 属性 删除记录
	 * 
	 * @param id
	 * @return void
	 */
	void deleteLoadBalancePolicy(Long id);

}
