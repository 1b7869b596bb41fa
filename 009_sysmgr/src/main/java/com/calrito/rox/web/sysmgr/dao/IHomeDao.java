/*
 * Home-page figures: counts of customers and messages as Long values, per-channel basic info, and
 * one Double value by channel, each filtered by a parameter map.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.sysmgr.model.vo.ChannelFreightBasicVo;

import java.util.List;
import java.util.Map;

public interface IHomeDao {

	public Long queryAllCustomerCount(Map<String, Object> map);

	public Long queryTradeCustomerCount(Map<String, Object> map);

	public Long queryNewCustomerCount(Map<String, Object> map);

	public Long querySendCountByChnAndStatus(Map<String, Object> map);

	public Long queryWaitSendCount(Map<String, Object> map);

	public Long queryWaitAuditCount(Map<String, Object> map);

	public List<ChannelFreightBasicVo> queryChannelFreightBasicInfo(Map<String, Object> map);

	public Double queryCCountByChannel(Map<String, Object> map);
	
	
}
