/*
 * Plain parameter holder for building a tree selection. It holds a node id, the ids of checked
 * nodes, and integer or boolean flags for expand state, user inclusion, checkbox hiding and
 * availability. It has no behaviour, and the field comments give the meaning of each numeric code.
 */
package com.calrito.rox.web.common.model.bo;

/**
 * tree 选项
 */
public class ZTreeBo {

    /**
     * tree节点ID
     */
    private String id;

    /**
     * checkbox id集合
     */
    private String checkNodeId;

    /**
     * 展开或收起 0:收起 ;1:展开
     */
    private Integer open;

    /**
     * 是否包括用户
     */
    private Boolean includeUser=false;

    /**
     * 是否不显示checkbox ：0.显示;1:不显示
     */
    private Integer noCheck;

    /**
     * 可用标识 0:可用 1:不可用
     */
    private Integer available;

    /**
     * Returns false until a caller sets the flag, because of the field initializer. Passing null
     * to the setter makes this return null.
     */
    public Boolean getIncludeUser() {
        return includeUser;
    }

    public void setIncludeUser(Boolean includeUser) {
        this.includeUser = includeUser;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOpen() {
        return open;
    }

    public void setOpen(Integer open) {
        this.open = open;
    }

    public String getCheckNodeId() {
        return checkNodeId;
    }

    public void setCheckNodeId(String checkNodeId) {
        this.checkNodeId = checkNodeId;
    }

    public Integer getNoCheck() {
        return noCheck;
    }

    public void setNoCheck(Integer noCheck) {
        this.noCheck = noCheck;
    }

    public Integer getAvailable() {
        return available;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }


}
