/*
 * Records one review action on an info item: the reviewer's id, name and organization name, the
 * approval message and the resulting status, plus an info file id and an approval user id. The
 * names are stored as plain text beside the id, so they keep whatever text they were given even if
 * the user record later changes.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

public class InfoFileAuditLog extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private Long infoFileId;

	private Long approvalUser;

	/** 审核人 **/
	private Long auditUser;
	/**审核人名字**/
	private String auditUserName;
	/**审核人所在组织名字**/
	private String auditUserOrgName;
	
	/** 审批意见 **/
	private String auditMessage;

	/** 审核状态 **/
	private Long auditStatus;

	public Long getInfoFileId() {
		return infoFileId;
	}

	public void setInfoFileId(Long infoFileId) {
		this.infoFileId = infoFileId;
	}

	public Long getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(Long approvalUser) {
		this.approvalUser = approvalUser;
	}

	public Long getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(Long auditUser) {
		this.auditUser = auditUser;
	}

	public String getAuditMessage() {
		return auditMessage;
	}

	public void setAuditMessage(String auditMessage) {
		this.auditMessage = auditMessage;
	}
	
	/**
	 * A Long, while the edit-info entities keep verifyStatus as Integer. Copying needs a
	 * conversion such as Long.valueOf(verifyStatus), which throws NullPointerException when the
	 * Integer is null.
	 */
	public Long getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Long auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public String getAuditUserOrgName() {
		return auditUserOrgName;
	}

	public void setAuditUserOrgName(String auditUserOrgName) {
		this.auditUserOrgName = auditUserOrgName;
	}

}
