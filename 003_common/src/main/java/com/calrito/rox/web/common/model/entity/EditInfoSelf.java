/*
 * Holds one personalized info item as a mutable bean: title, template and template identifier,
 * base content plus personalized content, review state, creator, schedule and send status, the
 * custom column it belongs to, per-carrier channel values, a count and a delete flag. Getters and
 * setters only move values. toString is the one method with logic, joining every field declared
 * here into one line. Unlike the summary and writing entities, its template id, schedule flag and
 * send status are all Integer, so each can be null.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

//自（个）性化资讯实体类
public class EditInfoSelf extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**标题**/
	private String title;
	/**发送渠道**/
	private String sendChannel;
	/**正文模版**/
	private Integer strategyId;
	/**模板标识**/
	private String stockCode;
	/**内容**/
	private String content;

	/**自(个)性化资讯内容**/
	private String infoSelfContent;
	/**审核状态**/
	//0待审核，1审核通过，2审核未通过
	private Integer verifyStatus;
	/**审核人**/
	private Long verifyUserId;
	/**审核人所在组织**/
	private Long verifyUserOrg;
	/**创建人**/
	private Long createUserId;
	/**创建人所在组织**/
	private Long createUserOrg;
	/**创建人code**/
	private String createUserCode;
	/**是否定时发送**/
	//0 立即发送   
	//1 定时发送  
	private Integer isTimerSend;
	/**定时发送时间（如果为立即发送，则该字段值为创建时间）**/
	private Date sendTime;
	/**发送状态**/
	//0 待发送 3发送中  4已发送
	private Integer sendStatus;
	/**自定义栏目id**/
	private Long columnId;

	/** 联通 **/
	private Long unicomChannel;
	
	/**电信**/
	private Long telecomChannel;
	
	/** 移动  **/
	private Long cmccChannel;

	/**
	 * A nullable Long that is read only by its accessors and by toString.
	 */
	private Long recCount;
	
	/**删除标识  默认0**/
	private Integer isDelete;

	
	
	
	public Long getRecCount() {
		return recCount;
	}

	public void setRecCount(Long recCount) {
		this.recCount = recCount;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	/**
	 * Integer here, while EditInfoFile and EditInfoWriting hold strategyId as Long. Copying needs
	 * an explicit conversion, and Long.intValue() silently wraps values above Integer.MAX_VALUE,
	 * for example 2147483648L becomes -2147483648.
	 */
	public Integer getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(Integer strategyId) {
		this.strategyId = strategyId;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Codes: 0 pending review, 1 approved, 2 rejected; null until set.
	 */
	public Integer getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(Integer verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public Long getVerifyUserId() {
		return verifyUserId;
	}

	public void setVerifyUserId(Long verifyUserId) {
		this.verifyUserId = verifyUserId;
	}

	public Long getVerifyUserOrg() {
		return verifyUserOrg;
	}

	public void setVerifyUserOrg(Long verifyUserOrg) {
		this.verifyUserOrg = verifyUserOrg;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public Long getCreateUserOrg() {
		return createUserOrg;
	}

	public void setCreateUserOrg(Long createUserOrg) {
		this.createUserOrg = createUserOrg;
	}

	/**
	 * Codes: 0 send now, 1 scheduled. The property is spelled isTimerSend here but isTimeSend in
	 * the other info entities, so any mapping by property name must use this spelling.
	 */
	public Integer getIsTimerSend() {
		return isTimerSend;
	}

	public void setIsTimerSend(Integer isTimerSend) {
		this.isTimerSend = isTimerSend;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * An Integer, unlike the int used by the other info entities, so it is null until set rather
	 * than 0. Codes: 0 to send, 3 sending, 4 sent. Unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	public Integer getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(Integer sendStatus) {
		this.sendStatus = sendStatus;
	}

	/**
	 * Long id of the owning custom column, while InfoColumnExt keeps its id as a String. Matching
	 * the two needs a conversion such as String.valueOf(columnId).
	 */
	public Long getColumnId() {
		return columnId;
	}

	public void setColumnId(Long columnId) {
		this.columnId = columnId;
	}

	public String getInfoSelfContent() {
		return infoSelfContent;
	}

	public void setInfoSelfContent(String infoSelfContent) {
		this.infoSelfContent = infoSelfContent;
	}

	public Long getUnicomChannel() {
		return unicomChannel;
	}

	public void setUnicomChannel(Long unicomChannel) {
		this.unicomChannel = unicomChannel;
	}

	public Long getTelecomChannel() {
		return telecomChannel;
	}

	public void setTelecomChannel(Long telecomChannel) {
		this.telecomChannel = telecomChannel;
	}

	public Long getCmccChannel() {
		return cmccChannel;
	}

	public void setCmccChannel(Long cmccChannel) {
		this.cmccChannel = cmccChannel;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Built by string concatenation, so null fields print as "null" and nothing throws. Both
	 * content fields are printed in full, so the output grows with the text, and no BaseEntity
	 * fields appear.
	 */
	@Override
	public String toString() {
		return "EditInfoSelf [title=" + title + ", sendChannel=" + sendChannel + ", strategyId=" + strategyId
				+ ", stockCode=" + stockCode + ", content=" + content + ", infoSelfContent=" + infoSelfContent
				+ ", verifyStatus=" + verifyStatus + ", verifyUserId=" + verifyUserId + ", verifyUserOrg="
				+ verifyUserOrg + ", createUserId=" + createUserId + ", createUserOrg=" + createUserOrg
				+ ", createUserCode=" + createUserCode + ", isTimerSend=" + isTimerSend + ", sendTime=" + sendTime
				+ ", sendStatus=" + sendStatus + ", columnId=" + columnId + ", unicomChannel=" + unicomChannel
				+ ", telecomChannel=" + telecomChannel + ", cmccChannel=" + cmccChannel + ", recCount=" + recCount
				+ ", isDelete=" + isDelete + "]";
	}


	

}
