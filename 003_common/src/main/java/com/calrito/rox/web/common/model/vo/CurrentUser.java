/*
 * Carries the logged-in user's account, organization, roles and menu-node authorities as one
 * Serializable object. The setters store and the getters return the same list references without
 * copying, so changing a returned list changes this object. Java serialization of an instance
 * succeeds only if every object it holds is serializable too.
 */
package com.calrito.rox.web.common.model.vo;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class CurrentUser implements Serializable {

    private User    user;

    /** 当前用户所属机构 */
    private Orga    orga;

    /** 当前用户所拥有的所有角色 */
    private List<Role> roles;

    /** 当前用户所拥有的所有权限 */
    private List<MenuNode> authorities;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Orga getOrga() {
        return orga;
    }

    public void setOrga(Orga orga) {
        this.orga = orga;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public List<MenuNode> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<MenuNode> authorities) {
        this.authorities = authorities;
    }
}
