/*
 * Gathers an EditInfoSelf item with its approval user and organisation, audit user, InfoColumn,
 * customer list, recipient count and InfoSelfAuditLog entries for one view. It is plain state with
 * getters and setters and no checks between fields.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;

import java.util.List;

public class SelfInfoVo {
    private EditInfoSelf editInfoSelf;

    private User approvalUser;

    private Orga approvalUserOrg;

    private User auditUser;

    private InfoColumn column;

    /**
     * The list is stored by reference and may be null until set; nothing here ties its size to
     * receiveUserCount.
     */
    private List<Customer> customers;

    /**
     * Unlike the int counts in EditInfoWritingVo and EditInfoFileVo, this is an Integer, so an
     * unset count reads as null rather than 0.
     */
    private Integer receiveUserCount;

    /**
     * Holds audit entries in whatever order the filler supplies.
     */
    private List<InfoSelfAuditLog> auditLogList;



    public EditInfoSelf getEditInfoSelf() {
        return editInfoSelf;
    }

    public void setEditInfoSelf(EditInfoSelf editInfoSelf) {
        this.editInfoSelf = editInfoSelf;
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

    public InfoColumn getColumn() {
        return column;
    }

    public void setColumn(InfoColumn column) {
        this.column = column;
    }

    public List<InfoSelfAuditLog> getAuditLogList() {
        return auditLogList;
    }

    public void setAuditLogList(List<InfoSelfAuditLog> auditLogList) {
        this.auditLogList = auditLogList;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public Integer getReceiveUserCount() {
        return receiveUserCount;
    }

    public void setReceiveUserCount(Integer receiveUserCount) {
        this.receiveUserCount = receiveUserCount;
    }

}
