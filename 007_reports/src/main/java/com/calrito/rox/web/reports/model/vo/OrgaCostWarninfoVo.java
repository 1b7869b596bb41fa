/*
 * Holds one cost-warning notice record for an organisation: how and to which phone it is sent, the
 * business type, the message title and body, the call-fee threshold as text, and when the log
 * entry was created. Values move in and out only through plain accessors, and a record can be
 * copied with clone.
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.Date;

public class OrgaCostWarninfoVo implements Cloneable{

	private String orgaCode;// 机构编号
	private String orgaName;// 机构名称
	private String noticeType;// 通知方式
	private String categoryType;// 业务类型
	private String title;//邮件标题
	private String contentstr;//邮件内容
	private String noticePhone;//获取通知的手机号
	/**
	 * Kept as text exactly as set; nothing here parses it or checks its range.
	 */
	private String orgaThreshold;//通话费阀值
	private Date createTime;//日志创建时间

	public String getNoticePhone() {
		return noticePhone;
	}

	public void setNoticePhone(String noticePhone) {
		this.noticePhone = noticePhone;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getOrgaThreshold() {
		return orgaThreshold;
	}

	public void setOrgaThreshold(String orgaThreshold) {
		this.orgaThreshold = orgaThreshold;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getContentstr() {
		return contentstr;
	}

	public void setContentstr(String contentstr) {
		this.contentstr = contentstr;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	/**
	 * Shallow copy through Object.clone. The String fields are immutable, but the copy and the
	 * original share one Date instance for createTime, so changing that Date through one shows in
	 * the other. The class implements Cloneable, so this path does not throw the declared
	 * CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

}
