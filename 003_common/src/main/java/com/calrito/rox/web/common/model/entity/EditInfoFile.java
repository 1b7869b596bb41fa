/*
 * Holds one summary-style info item as a plain mutable bean: its title, generated and hand-written
 * content, send channel and template, review state with reviewer and editor, recipients, send
 * schedule and status, one channel value for each of three carriers, and a delete flag. Every
 * accessor only reads or writes its own field. No field is derived from another, and nothing is
 * validated or defaulted except by Java's own field defaults. Callers must therefore keep related
 * fields, such as isTimeSend with sendTime or receiveType with the group fields, consistent
 * themselves.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 资讯提要-资讯实体类
 */
public class EditInfoFile extends BaseEntity {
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
	
	/**编辑用户登录id**/
	private String createUserCode;
	
	/**编辑人所在组织**/
	private String createUserOrgCode; 
	
	/**创建人所在组织**/
	private Long createUserOrg;
	
	/**指定接收人数**/
	private Integer receiveCount;
	
	/**选择分组**/
	private Long isGroup;
	
	/**分组信息**/
	//-1 全局分组  非-1 具体的组id
	private String receiveGroupId;
	
	/**是否定时发送**/
	//0 立即发送   
	//1 定时发送  
	private Long isTimeSend;
	
	/**定时发送时间（如果为立即发送，则该字段值为创建时间）**/
	private Date sendTime;
	
	/**发送状态**/
	//0 待发送
	//3 发送中
	//4 已发送
	private int sendStatus;

	
	/**
	 * Kept beside receiveGroupId, which is also a String; the two are set and read independently
	 * and nothing here keeps them in step.
	 */
	private String receiveGroupCode;
	
	/** 联通 **/
	private Long unicomChannel;
	
	/**电信**/
	private Long telecomChannel;
	
	/**删除标识  默认0**/
	private Integer isDelete;
	
	/** 移动 **/
	private Long cmccChannel;
	
	/**接收类型  0：全部用户   1：组织   2：产品**/
	private Integer receiveType;
	
	
	
	
	
	/**
	 * Codes from the field note: 0 all users, 1 organization, 2 product. EditInfoWriting uses the
	 * same property with different meanings for 1 and 2, so a value copied between the two classes
	 * changes meaning.
	 */
	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	/**
	 * Each of the three carrier channel values is a nullable Long with no default, so null means
	 * it was never set on this object.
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

	
	/**
	 * By the field note this is filled in both modes, holding the creation time for an immediate
	 * send; this class never sets it itself.
	 */
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Long getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(Long isGroup) {
		this.isGroup = isGroup;
	}

	/**
	 * Codes: 0 send now, 1 scheduled. Because the field is a Long, isTimeSend.equals(1) is false
	 * even when it holds 1, since the literal boxes to Integer; compare with 1L, and note that
	 * unboxing a null value throws NullPointerException.
	 */
	public Long getIsTimeSend() {
		return isTimeSend;
	}

	public void setIsTimeSend(Long isTimeSend) {
		this.isTimeSend = isTimeSend;
	}


	/**
	 * Codes: 0 pending review, 1 approved, 2 rejected. As an Integer it is null until set.
	 */
	public Integer getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(Integer verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	/**
	 * Numeric organization id, distinct from the String createUserOrgCode; both are stored
	 * independently.
	 */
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
	 * A primitive int, so a new object reads 0, which the field note calls "to send", rather than
	 * null. The other codes are 3 sending and 4 sent.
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
	 * Per the field note, "-1" means the global group and any other value is a specific group id.
	 * Since it is a String, test it with "-1".equals(value), not numerically.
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

	public String getCreateUserOrgCode() {
		return createUserOrgCode;
	}

	public void setCreateUserOrgCode(String createUserOrgCode) {
		this.createUserOrgCode = createUserOrgCode;
	}



}
