/*
 * One row per audit action on a column information, recording who approved and audited, the
 * message and the resulting status.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目资讯审核日志: one audit step of a column (self) information.
 */
@Getter
@Setter
public class InfoSelfAuditLog extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long infoSelfId;
    private Long approvalUser;
    private Long auditUser;
    /**
     * The auditor's name and organization are stored as text next to the auditUser id.
     */
    private String auditUserName;
    private String auditUserOrgName;
    private String auditMessage;
    private Integer auditStatus;
}
