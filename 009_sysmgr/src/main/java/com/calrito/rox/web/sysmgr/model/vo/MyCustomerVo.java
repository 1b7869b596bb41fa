/*
 * Carries the three customer counts shown on the home page as Long wrappers. A count that was
 * never filled in reads null instead of 0, so display code must allow for that.
 */
package com.calrito.rox.web.sysmgr.model.vo;

/**
 * 首页中客户管理显示字段
 *
 */
public class MyCustomerVo {
	/**
	 * 总客户(拥有客户)
	 */
	private Long allCustomerCount;
	/**
	 * 交易中客户(客户状态为成交的数量)
	 */
	private Long tradeCustomerCount;
	/**
	 * 本月新增客户
	 */
	private Long newCustomerCount;
	
	public Long getAllCustomerCount() {
		return allCustomerCount;
	}
	public void setAllCustomerCount(Long allCustomerCount) {
		this.allCustomerCount = allCustomerCount;
	}
	public Long getTradeCustomerCount() {
		return tradeCustomerCount;
	}
	public void setTradeCustomerCount(Long tradeCustomerCount) {
		this.tradeCustomerCount = tradeCustomerCount;
	}
	public Long getNewCustomerCount() {
		return newCustomerCount;
	}
	public void setNewCustomerCount(Long newCustomerCount) {
		this.newCustomerCount = newCustomerCount;
	}
	
}
