/*
 * Declares per-user dashboard queries. Three take a User entity and return a customer count,
 * send-status figures and a list of cost entries. The account operations summary takes the session
 * CurrentUser instead.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.sysmgr.model.vo.MyCostVo;
import com.calrito.rox.web.sysmgr.model.vo.MyCustomerVo;
import com.calrito.rox.web.sysmgr.model.vo.MySendStatusVo;
import com.calrito.rox.web.sysmgr.model.vo.home.OrgaProductionCountVo;

import java.util.List;

public interface IHomeService {
	/**
	 * 加载用户统计客户数
	 */
	MyCustomerVo queryMyCustomerCount(User user);

	/**
	 * 加载用户统计发送状态
	 */
	MySendStatusVo querySendStatus(User user);

	/**
	 * 加载用户统计消耗数
	 */
	List<MyCostVo> queryMyCostCount(User user);
	
	/**
	 * 加载账号运营统计信息
	 */
	OrgaProductionCountVo queryOrgaProductionCountVo(CurrentUser currentUser);
	
}
