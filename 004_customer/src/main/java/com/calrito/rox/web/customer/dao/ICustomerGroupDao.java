/*
 * Declares customer-group persistence: group queries filtered through a CustomerGroup; adding,
 * updating and deleting groups; moving, attaching and detaching customers; and sharing a group
 * with a user. Each zx-prefixed query has the same signature as its unprefixed counterpart. The
 * two-argument methods name their parameters with MyBatis @Param, so mapped statements can refer
 * to groupId and userId.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 客户分组持久层
 *
 */
public interface ICustomerGroupDao {
	
	List<CustomerGroup> queryAll();

	List<CustomerGroup> queryGroupByOrgaAndSub(CustomerGroup group);

	List<CustomerGroup> queryGroupByOrga(CustomerGroup group);

	List<CustomerGroup> queryGroupByUserAndSub(CustomerGroup group);

	List<CustomerGroup> queryGroupByUser(CustomerGroup group);

	void add(CustomerGroup group);

	void update(CustomerGroup group);

	void del(Long id);

	/**
	 * Keyed by customer id (a removed customer). delMapper below is keyed by group id (a removed
	 * group), so keep the two apart.
	 */
	void delCustomerMapper(Long customerId);

	void delMapper(Long groupId);

	CustomerGroup loadByGroupName(String name);

	/**
	 * updateBymoveGroup, deleteByCustomer and addCustomer take untyped maps, while addCustomerAll
	 * and updateBymoveGroupAll take a CustomerSearchBo instead.
	 */
	void updateBymoveGroup(Map<String, Object> parm);

	void deleteByCustomer(Map<String, Object> parm);

	void addCustomer(Map<String, Object> parm);

	void addCustomerAll(CustomerSearchBo customerSearchBo);

	void updateBymoveGroupAll(CustomerSearchBo customerSearchBo);

	List<CustomerGroup> queryByCustomerId(Long customerId);
	
	/**
	 * 查询对象
	 * @param id
	 * @return
	 */
	CustomerGroup find(Long id);
	
	/**
	 * 共享组
	 * @param groupId
	 * @param userId
	 */
	void shareGroup(@Param("groupId")Long groupId,@Param("userId")Long userId);
	
	/**
	 * 删除客户组共享
	 * @param groupId
	 * @param userId
	 */
	void deleteShareGroup(@Param("groupId")Long groupId,@Param("userId")Long userId);
	
	/**
	 * 共享组
	 * @param userId
	 */
	List<CustomerGroup> queryShardGroup(Long userId);
	
	/**
	 * 共享组
	 * @param userId
	 */
	List<CustomerGroup> zxQueryShardGroup(Long userId);
	
	Integer getShareCount(@Param("groupId")Long groupId,@Param("userId")Long userId);

	List<CustomerGroup> findByGroupIds(Map<String, Object> paramMap);

	List<CustomerGroup> zxQueryAll();

	List<CustomerGroup> zxQueryGroupByOrgaAndSub(CustomerGroup group);

	List<CustomerGroup> zxQueryGroupByOrga(CustomerGroup group);

	List<CustomerGroup> zxQueryGroupByUserAndSub(CustomerGroup group);

	List<CustomerGroup> zxQueryGroupByUser(CustomerGroup group);
	
	
	/**
	 * Returns an int and declares Exception, unlike updateBymoveGroupAll, which takes the same
	 * CustomerSearchBo.
	 */
	int deleteBymoveGroupAll(CustomerSearchBo customerSearchBo) throws Exception;
	
	int countCustomersByGroupId(Map<String, Object> map) throws Exception;
	
	List<CustomerGroup> selectCustomerGroupByParams(Map<String, Object> params) throws Exception;
	
	int countCustomerGroupMapperByParams(Map<String, Object> params);
	
	/**
	 *通过条件搜索符合条件的客户ID
	 * @param customerSearchBo
	 * @return
	 */
	List<Long> getCustomerIdListByPage(CustomerSearchBo customerSearchBo);
	/**
	 *统计符合条件的客户数量
	 * @param customerSearchBo
	 * @return
	 */
	int getCount(CustomerSearchBo customerSearchBo);
}
