/*
 * Bundles a user with the related objects a view needs: its organization, its own role, the role
 * list, and full User objects for the linked superior, auditor and first and second verifiers.
 * Every member is a plain getter or setter with no checks, so any field not set by the caller
 * stays null.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;

import java.util.List;

/**
 * The relation fields share their names with the id fields of UserEntityVo, but here they hold the
 * loaded User objects instead of ids.
 */
public class UserVo {

    private User user;
    /**
     * A single role, stored apart from the roles list; nothing here keeps it inside that list.
     */
    private Role myRole;
    private Orga orga;
    private User pUser;
    private User auditUser;
    private User firstVerifyUser;
    private User secondVerifyUser;
    private List<Role> roles;

    public Role getMyRole() {
        return myRole;
    }

    public void setMyRole(Role myRole) {
        this.myRole = myRole;
    }

    public User getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(User auditUser) {
        this.auditUser = auditUser;
    }

    public User getpUser() {
        return pUser;
    }

    public void setpUser(User pUser) {
        this.pUser = pUser;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public Orga getOrga() {
        return orga;
    }

    public void setOrga(Orga orga) {
        this.orga = orga;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getFirstVerifyUser() {
        return firstVerifyUser;
    }

    public void setFirstVerifyUser(User firstVerifyUser) {
        this.firstVerifyUser = firstVerifyUser;
    }

    public User getSecondVerifyUser() {
        return secondVerifyUser;
    }

    public void setSecondVerifyUser(User secondVerifyUser) {
        this.secondVerifyUser = secondVerifyUser;
    }
}
