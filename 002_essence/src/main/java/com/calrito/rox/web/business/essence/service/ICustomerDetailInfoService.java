/*
 * Declares queries about the customers who received or read info items. It covers a paged customer
 * list and a count summary, both driven by CustomerInfoListBo, and a lookup of customer codes by
 * group. It also has variants of the list and summary scoped to a single self column passed as an
 * EditInfoSelf.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.CustomerInfoListBo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoCountVo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoListVo;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;
import java.util.Map;

/**
 * 
 * 客户详情 客户查阅资讯信息
 * 
 *
 */
public interface ICustomerDetailInfoService {
	
	PagerVo<CustomerInfoListVo> getCustomerInfoList(CustomerInfoListBo customerInfo);
	
	CustomerInfoCountVo getCustomerInfoCount(CustomerInfoListBo customerInfo);

	/**
	 * Takes a loosely typed parameter map, and the implementation decides which keys it reads.
	 */
	List<String> selectCustomerCodeByGroupId(Map<String, Object> mapName);
	
	/**
	 * 按照自写栏目ID查询客户列表
	 * @param customerInfo
	 * @param SelfColumn
	 * @return
	 */
	PagerVo<CustomerInfoListVo> getSelfColumnCustomers(CustomerInfoListBo customerInfo, EditInfoSelf SelfColumn);
	
	/**
	 * 根据条件统计自写栏目的客户查阅信息统计
	 * @param customerInfo
	 * @param SelfColumn
	 * @return
	 */
	CustomerInfoCountVo getCustomerInfoCountSelf(CustomerInfoListBo customerInfo, EditInfoSelf SelfColumn);
	
}
