/*
 * Carries one InteractionInfo with the User and Orga linked to it, plus three counters: today's
 * interactions, today's replies and a combined total. The counts are set from outside and never
 * computed here, so nothing keeps allCount equal to any sum of the other two. All fields are plain
 * getter and setter pairs.
 */
package com.calrito.rox.web.customer.model.vo;

import com.calrito.rox.web.common.model.entity.InteractionInfo;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;

public class InteractionInfoVo {
	/**
	 * 互动信息
	 */
	private InteractionInfo interactionInfo ;
	/**
	 * 今日互动总数
	 */
	private Integer todayCount;
	
	/**
	 * 今日回复总数
	 */
	private Integer todayReplyCount;
	/**
	 * 互动+回复总数
	 */
	private Integer allCount;
	/**
	 * 用户信息
	 */
	private User user;
	/**
	 * 组织信息
	 */
	private Orga orga;
	public InteractionInfo getInteractionInfo() {
		return interactionInfo;
	}
	public void setInteractionInfo(InteractionInfo interactionInfo) {
		this.interactionInfo = interactionInfo;
	}
	/**
	 * The counters are boxed Integer, so an unset count is null rather than 0, and unboxing it to
	 * int would throw NullPointerException.
	 */
	public Integer getTodayCount() {
		return todayCount;
	}
	public void setTodayCount(Integer todayCount) {
		this.todayCount = todayCount;
	}
	public Integer getTodayReplyCount() {
		return todayReplyCount;
	}
	public void setTodayReplyCount(Integer todayReplyCount) {
		this.todayReplyCount = todayReplyCount;
	}
	public Integer getAllCount() {
		return allCount;
	}
	public void setAllCount(Integer allCount) {
		this.allCount = allCount;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public Orga getOrga() {
		return orga;
	}
	public void setOrga(Orga orga) {
		this.orga = orga;
	}
}
