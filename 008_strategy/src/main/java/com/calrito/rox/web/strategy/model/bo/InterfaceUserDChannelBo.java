/*
 * Extends PageBo and adds, for one ifUserId, a channel id, a priority and a sub number for each of
 * the move, telcom and unicom groups, plus remark, showTop and immediate. Only remark has a
 * validation rule.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.Size;

public class InterfaceUserDChannelBo extends PageBo{
	
	/**
	 * id holds a List of Long rather than a single key, so one instance can carry several ids, for
	 * example [3, 7].
	 */
	private List<Long> id;
	
	private String mobileSubNum;
	
	private Integer moveMobilePriority;
	
	@Size(max = 80, message = "备注长度不超过80字符")
	private String remark;
	
	private Integer telcomMobilePriority;
	
	private String telcomSubNum;
	
	private Integer unicomMobilePriority;
	
	private String unicomSubNum;
	
	private Long ifUserId;
	
	private Long moveChannelId;
	
	private Long telcomChannelId;
	
	private Long unicomChannelId;
	
	/**
	 * Typed as Date; its getter and setter share the same mutable object with callers, so edits on
	 * either side change this bean.
	 */
	private Date showTop;
	
	/**
	 * Boxed Long with no constraint, so null, 0 and any other value all pass through unchanged.
	 */
	private Long immediate;
	
	
	
	public Long getImmediate() {
		return immediate;
	}

	public void setImmediate(Long immediate) {
		this.immediate = immediate;
	}

	public String getMobileSubNum() {
		return mobileSubNum;
	}

	public void setMobileSubNum(String mobileSubNum) {
		this.mobileSubNum = mobileSubNum;
	}

	public Integer getMoveMobilePriority() {
		return moveMobilePriority;
	}

	public void setMoveMobilePriority(Integer moveMobilePriority) {
		this.moveMobilePriority = moveMobilePriority;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getTelcomMobilePriority() {
		return telcomMobilePriority;
	}

	public void setTelcomMobilePriority(Integer telcomMobilePriority) {
		this.telcomMobilePriority = telcomMobilePriority;
	}

	public String getTelcomSubNum() {
		return telcomSubNum;
	}

	public void setTelcomSubNum(String telcomSubNum) {
		this.telcomSubNum = telcomSubNum;
	}

	public Integer getUnicomMobilePriority() {
		return unicomMobilePriority;
	}

	public void setUnicomMobilePriority(Integer unicomMobilePriority) {
		this.unicomMobilePriority = unicomMobilePriority;
	}

	public String getUnicomSubNum() {
		return unicomSubNum;
	}

	public void setUnicomSubNum(String unicomSubNum) {
		this.unicomSubNum = unicomSubNum;
	}

	public Long getIfUserId() {
		return ifUserId;
	}

	public void setIfUserId(Long ifUserId) {
		this.ifUserId = ifUserId;
	}

	public Long getMoveChannelId() {
		return moveChannelId;
	}

	public void setMoveChannelId(Long moveChannelId) {
		this.moveChannelId = moveChannelId;
	}

	public Long getTelcomChannelId() {
		return telcomChannelId;
	}

	public void setTelcomChannelId(Long telcomChannelId) {
		this.telcomChannelId = telcomChannelId;
	}

	public Long getUnicomChannelId() {
		return unicomChannelId;
	}

	public void setUnicomChannelId(Long unicomChannelId) {
		this.unicomChannelId = unicomChannelId;
	}

	public Date getShowTop() {
		return showTop;
	}

	public void setShowTop(Date showTop) {
		this.showTop = showTop;
	}

	/**
	 * Returns the list object itself, not a copy, so adding to or removing from it changes this
	 * bean's ids.
	 */
	public List<Long> getId() {
		return id;
	}

	public void setId(List<Long> id) {
		this.id = id;
	}

	

	
	
	

	
	
}
