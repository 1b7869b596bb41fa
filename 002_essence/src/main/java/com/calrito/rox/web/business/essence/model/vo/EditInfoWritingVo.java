/*
 * Gathers a self-written info item with the data shown alongside it: approval user and
 * organisation, audit user, recipient user and group counts, and SelfWriteAuditLog entries. It has
 * the same shape as EditInfoFileVo, minus the file list, and holds no logic beyond getters and
 * setters.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.SelfWriteAuditLog;
import com.calrito.rox.web.common.model.entity.User;

import java.util.List;

public class EditInfoWritingVo {
    private EditInfoWriting writeInfo;

    private User approvalUser;

    private Orga approvalUserOrg;

    private User auditUser;

    /**
     * A primitive int, so it defaults to 0 and an unset count cannot be told apart from zero
     * recipients.
     */
    private int receiveUserCount;

    /**
     * Same default-to-0 rule as receiveUserCount.
     */
    private int receiveGroupCount;

    /**
     * The list is kept by reference and may be null until set.
     */
    private List<SelfWriteAuditLog> auditLogList;

    public EditInfoWriting getWriteInfo() {
        return writeInfo;
    }

    public void setWriteInfo(EditInfoWriting writeInfo) {
        this.writeInfo = writeInfo;
    }

    public User getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(User approvalUser) {
        this.approvalUser = approvalUser;
    }

    public int getReceiveUserCount() {
        return receiveUserCount;
    }

    public void setReceiveUserCount(int receiveUserCount) {
        this.receiveUserCount = receiveUserCount;
    }

    public int getReceiveGroupCount() {
        return receiveGroupCount;
    }

    public void setReceiveGroupCount(int receiveGroupCount) {
        this.receiveGroupCount = receiveGroupCount;
    }

    public List<SelfWriteAuditLog> getAuditLogList() {
        return auditLogList;
    }

    public void setAuditLogList(List<SelfWriteAuditLog> auditLogList) {
        this.auditLogList = auditLogList;
    }

    public Orga getApprovalUserOrg() {
        return approvalUserOrg;
    }

    public void setApprovalUserOrg(Orga approvalUserOrg) {
        this.approvalUserOrg = approvalUserOrg;
    }

    public User getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(User auditUser) {
        this.auditUser = auditUser;
    }


}
