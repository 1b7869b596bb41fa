/*
 * Carries role input checked by Bean Validation: a required role name of at most 50 characters, a
 * required data scope, and a required, non-empty list of authority ids. Optional remark, amount
 * limit and role group fields sit alongside them.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

public class RoleBo {

    private String id;

    @NotEmpty(message = "角色名不能为空")
    @Size(max = 50, message = "角色名称不能超过50个字符")
    private String roleName;

    /**
     * name has no constraint and is separate from the validated roleName.
     */
    private String name;

    @Size(max = 100, message = "角色说明不能超过100个字符")
    private String remark;

    /**
     * amountLimit and roleGroupId accept null or any value.
     */
    private Integer amountLimit;

    private Long roleGroupId;

    @NotNull(message = "权限范围不能为空")
    private Integer dataScope;

    private String roleGroupName;

    @NotEmpty(message = "请勾选权限内容")
    private List<Long> authority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Long> getAuthority() {
        return authority;
    }

    public void setAuthority(List<Long> authority) {
        this.authority = authority;
    }

    public String getRoleGroupName() {
        return roleGroupName;
    }

    public void setRoleGroupName(String roleGroupName) {
        this.roleGroupName = roleGroupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(Integer amountLimit) {
        this.amountLimit = amountLimit;
    }

    public Long getRoleGroupId() {
        return roleGroupId;
    }

    public void setRoleGroupId(Long roleGroupId) {
        this.roleGroupId = roleGroupId;
    }

    public Integer getDataScope() {
        return dataScope;
    }

    public void setDataScope(Integer dataScope) {
        this.dataScope = dataScope;
    }

}
