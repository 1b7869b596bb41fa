/*
 * Gathers what a detail or approval view of an edited info file needs into one object. That is the
 * file entity and its list rows, the approval user and their organisation, the audit user, two
 * recipient counts and the audit log entries. It is filled by setters only and holds no logic.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;

import java.util.List;

public class EditInfoFileVo {

    private EditInfoFile infoFile;
    /**
     * May be null until set, so readers should not assume an empty list.
     */
    private List<EditInfoFileList> infoFileList;
    /**
     * Stored as a separate reference from approvalUserOrg; nothing here checks that the
     * organisation belongs to this user.
     */
    private User approvalUser;
    private Orga approvalUserOrg;
    private User auditUser;
    /**
     * A primitive int, so a count never set reads as 0, the same as a real count of zero
     * recipients.
     */
    private int receiveUserCount;
    private int receiveGroupCount;
    /**
     * Holds InfoFileAuditLog entries for this file; order is whatever the filler supplies.
     */
    private List<InfoFileAuditLog> auditLogList;

    public EditInfoFile getInfoFile() {
        return infoFile;
    }

    public void setInfoFile(EditInfoFile infoFile) {
        this.infoFile = infoFile;
    }

    public List<EditInfoFileList> getInfoFileList() {
        return infoFileList;
    }

    public void setInfoFileList(List<EditInfoFileList> infoFileList) {
        this.infoFileList = infoFileList;
    }

    public User getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(User approvalUser) {
        this.approvalUser = approvalUser;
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

    public List<InfoFileAuditLog> getAuditLogList() {
        return auditLogList;
    }

    public void setAuditLogList(List<InfoFileAuditLog> auditLogList) {
        this.auditLogList = auditLogList;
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

}
