/*
 * Node data for a zTree. Most accessors come from Lombok, but pId, isParent and isPnode get
 * hand-written ones so their property names match the field names.
 */
package com.calrito.rox.web.common.model.vo.tree.ztree;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * One node of a zTree on a page (organization, user, role, role group or column node).
 */
@Getter
@Setter
public class ZTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String pId;

    private String name;

    private String code;

    private Integer type;

    private Integer status;

    private String icon;

    private boolean open;

    private boolean checked;

    private String checkTreeNode;

    private Boolean auth;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean isParent;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean isPnode;

    private Integer isAParent;

    private String sendChannel;

    private Integer inputShareCode;

    private String remark;

    /**
     * Written by hand so the property is pId; Lombok's getPId would be read by JavaBeans
     * introspection as PId.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * For a boolean field named isParent, Lombok would write isParent() and setParent(), giving
     * property parent; getIsParent keeps the name isParent.
     */
    public boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    /**
     * Named the same way as isParent, so the property stays isPnode.
     */
    public boolean getIsPnode() {
        return isPnode;
    }

    public void setIsPnode(boolean isPnode) {
        this.isPnode = isPnode;
    }
}
