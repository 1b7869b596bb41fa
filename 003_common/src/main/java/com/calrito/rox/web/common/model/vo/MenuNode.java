package com.calrito.rox.web.common.model.vo;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * One menu (authority) node: a class node (type 1) or a page under it (pId the class node's id).
 */
@Getter
@Setter
public class MenuNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String pId;

    private String name;

    private String url;

    private String icon;

    private Integer type;

    private boolean checked;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
