/*
 * Holds customer totals for one organisation, group and manager: an overall count plus separate
 * counts for SMS, app, WeChat, PC and email. It does not extend BaseEntity, and no check ties the
 * overall count to the per-channel counts, since each is stored as set.
 */
package com.calrito.rox.web.reports.model.vo;

public class StatistiCustomerVo {
    // 机构名称
    private String orgaName;
    // 机构编号
    private String orgaCode;
    // 组名
    private String cusGroupName;
    // 管理员名称
    private String userName;
    // 客户总数
    private long cusSum;
    // 短信客户总数
    private long noteSum;
    // APP客户
    private long appSum;
    // 微信客户
    private long weChatSum;
    // PC总客
    private long pcSum;
    // 邮件总客
    private long emailSum;

    public String getOrgaName() {
	return orgaName;
    }

    public void setOrgaName(String orgaName) {
	this.orgaName = orgaName;
    }

    public String getOrgaCode() {
	return orgaCode;
    }

    public void setOrgaCode(String orgaCode) {
	this.orgaCode = orgaCode;
    }

    /**
     * All six counts are primitive longs behind Long accessors. Getters never return null and read
     * 0 when unset, and each setter throws NullPointerException if given null.
     */
    public Long getCusSum() {
	return cusSum;
    }

    public void setCusSum(Long cusSum) {
	this.cusSum = cusSum;
    }

    public String getCusGroupName() {
	return cusGroupName;
    }

    public void setCusGroupName(String cusGroupName) {
	this.cusGroupName = cusGroupName;
    }

    public String getUserName() {
	return userName;
    }

    public void setUserName(String userName) {
	this.userName = userName;
    }

    public Long getAppSum() {
	return appSum;
    }

    public void setAppSum(Long appSum) {
	this.appSum = appSum;
    }

    public Long getNoteSum() {
	return noteSum;
    }

    public void setNoteSum(Long noteSum) {
	this.noteSum = noteSum;
    }

    public Long getWeChatSum() {
	return weChatSum;
    }

    public void setWeChatSum(Long weChatSum) {
	this.weChatSum = weChatSum;
    }

    public Long getPcSum() {
	return pcSum;
    }

    public void setPcSum(Long pcSum) {
	this.pcSum = pcSum;
    }

    public Long getEmailSum() {
	return emailSum;
    }

    public void setEmailSum(Long emailSum) {
	this.emailSum = emailSum;
    }

}
