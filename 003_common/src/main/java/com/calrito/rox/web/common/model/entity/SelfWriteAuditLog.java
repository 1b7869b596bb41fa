/*
 * Records one audit step on a self-written info entry: approver, auditor with name and
 * organization, audit opinion and a numeric status code.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelfWriteAuditLog extends BaseEntity {

	private static final long serialVersionUID = 1L;
	// 自写信息表id
	private Long selfWriteInfoId;
	// 审批人id
	private Long approvalUser;
	// 审核人id
	private Long auditUser;
	// 审核人名称
	private String auditUserName;
	// 审核人机构名称
	private String auditUserOrgName;
	// 审核意见
	private String auditMessage;
	// 审核状态:2.待提交;4.待审核;5.已通过;6.未通过;7专业审核中;8 专业未通过
	private Long auditStatus;
	
}
