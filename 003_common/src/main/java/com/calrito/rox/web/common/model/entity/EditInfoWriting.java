/*
 * Holds one authored info item as a mutable bean shaped like the summary entity: title, generated
 * and hand-written content, send channel and template, review state with reviewer and editor,
 * recipients, schedule, send status, per-carrier channel values and a delete flag. Getters and
 * setters only move values, and toString joins every declared field into one bracketed line. It
 * differs from the summary entity in three ways: it has no createUserOrgCode, it describes the
 * carrier fields as subscription-relation ids, and its receiveType codes mean different things.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 资讯撰写-资讯实体类
 */
public class EditInfoWriting extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**标题**/
	private String title;
	/**内容**/
	private String content;
	
	/**用户自定义编写的内容**/
	private String selfWriteContent;
	
	
	/**发送渠道**/
	private String sendChannel;
	/**正文模板**/
	private Long strategyId;
	/**审核状态**/
	//0待审核，1审核通过，2审核未通过
	private Integer verifyStatus;
	/**审核人**/
	private Long verifyUserId;
	/**审核人所在组织**/
	private Long verifyUserOrg;
	/**编辑人**/
	private Long createUserId;
	/**编辑人登录id**/
	private String createUserCode;
	/**编辑人所在组织**/
	private Long createUserOrg;
	/**指定接收人数**/
	private Integer receiveCount;

	/** 接收类型  0：全部用户   1：站内群组发送    2：模糊筛选**/
	private Integer receiveType;
	
	/**选择分组**/
	private Long isGroup;
	/**分组信息**/
	private String receiveGroupId;
	/**是否定时发送**/
	//0 立即发送   
	//1 定时发送  
	private Long isTimeSend;
	/**定时发送时间（如果为立即发送，则该字段值为创建时间）**/
	private Date sendTime;
	/**发送状态**/
	private int sendStatus;
	
	 /**
	  * A String set and read independently of receiveGroupId; nothing here keeps the two
	  * consistent.
	  */
	 private String receiveGroupCode;
	
	/** 联通(订购关系ID) **/
	private Long unicomChannel;
	
	/**电信(订购关系ID)**/
	private Long telecomChannel;
	
	
	/** 移动(订购关系ID) **/
	private Long cmccChannel;
	
	/**删除标识  默认0**/
	private Integer isDelete;

	/**
	 * Codes from the field note: 0 all users, 1 in-site group send, 2 fuzzy filtering. Code 1
	 * means organization in EditInfoFile, so a value must not be copied across unchanged.
	 */
	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	/**
	 * Each carrier field holds a subscription-relation id as a nullable Long with no default.
	 */
	public Long getCmccChannel() {
		return cmccChannel;
	}

	public void setCmccChannel(Long cmccChannel) {
		this.cmccChannel = cmccChannel;
	}

	public Long getTelecomChannel() {
		return telecomChannel;
	}

	public void setTelecomChannel(Long telecomChannel) {
		this.telecomChannel = telecomChannel;
	}

	public Long getUnicomChannel() {
		return unicomChannel;
	}

	public void setUnicomChannel(Long unicomChannel) {
		this.unicomChannel = unicomChannel;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}
	
	public Long getVerifyUserId() {
		return verifyUserId;
	}

	public void setVerifyUserId(Long verifyUserId) {
		this.verifyUserId = verifyUserId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	
	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	public Long getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(Long strategyId) {
		this.strategyId = strategyId;
	}

	
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * A Long selection flag with no documented codes here; it is null until set.
	 */
	public Long getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(Long isGroup) {
		this.isGroup = isGroup;
	}

	/**
	 * Codes: 0 send now, 1 scheduled. As a Long, compare it with 0L or 1L, because equals against
	 * an int literal compares with an Integer and is always false.
	 */
	public Long getIsTimeSend() {
		return isTimeSend;
	}

	public void setIsTimeSend(Long isTimeSend) {
		this.isTimeSend = isTimeSend;
	}


	public Integer getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(Integer verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public Long getCreateUserOrg() {
		return createUserOrg;
	}

	public void setCreateUserOrg(Long createUserOrg) {
		this.createUserOrg = createUserOrg;
	}
	
	public Long getVerifyUserOrg() {
		return verifyUserOrg;
	}

	public void setVerifyUserOrg(Long verifyUserOrg) {
		this.verifyUserOrg = verifyUserOrg;
	}

	/**
	 * A primitive int, so a new object reads 0 rather than null; this class documents no codes for
	 * it.
	 */
	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Integer getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(Integer receiveCount) {
		this.receiveCount = receiveCount;
	}

	/**
	 * A String; nothing here parses or checks it.
	 */
	public String getReceiveGroupId() {
		return receiveGroupId;
	}

	public void setReceiveGroupId(String receiveGroupId) {
		this.receiveGroupId = receiveGroupId;
	}

	public String getSelfWriteContent() {
		return selfWriteContent;
	}

	public void setSelfWriteContent(String selfWriteContent) {
		this.selfWriteContent = selfWriteContent;
	}

	public String getReceiveGroupCode() {
		return receiveGroupCode;
	}

	public void setReceiveGroupCode(String receiveGroupCode) {
		this.receiveGroupCode = receiveGroupCode;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	
	/**
	 * Fields appear in a different order from their declarations, with receiveType last.
	 * Concatenation prints null fields as "null" and the full content texts.
	 */
	@Override
	public String toString() {
		return "EditInfoWriting [title=" + title + ", content=" + content + ", selfWriteContent=" + selfWriteContent
				+ ", sendChannel=" + sendChannel + ", strategyId=" + strategyId + ", verifyStatus=" + verifyStatus
				+ ", verifyUserId=" + verifyUserId + ", verifyUserOrg=" + verifyUserOrg + ", createUserId="
				+ createUserId + ", createUserCode=" + createUserCode + ", createUserOrg=" + createUserOrg
				+ ", receiveCount=" + receiveCount + ", isGroup=" + isGroup + ", receiveGroupId=" + receiveGroupId
				+ ", isTimeSend=" + isTimeSend + ", sendTime=" + sendTime + ", sendStatus=" + sendStatus
				+ ", receiveGroupCode=" + receiveGroupCode + ", unicomChannel=" + unicomChannel + ", telecomChannel="
				+ telecomChannel + ", isDelete=" + isDelete + ", cmccChannel=" + cmccChannel + ", receiveType="
				+ receiveType + "]";
	}


}
