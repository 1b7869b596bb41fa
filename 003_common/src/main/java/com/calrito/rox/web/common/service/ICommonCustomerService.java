/*
 * Declares two no-argument customer maintenance actions and a customer group lookup.
 */
package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.CustomerGroup;

import java.util.List;

/**
 * 短信模块客户接口信息
 */
public interface ICommonCustomerService {

	/**
	 * 手机号码格式清理（对crm同步的客户发现格式不对的手机号码清理）
	 */
	void mobileFormatClean();
	
	/**
	 * 发现CRM同步过来的客户加入黑名单
	 */
	void closeCustomerBlacklist();

    /**
     * Looks up customer groups from a list of string ids.
     */
    List<CustomerGroup> findGroupByIds(List<String> groupIdList);
}
