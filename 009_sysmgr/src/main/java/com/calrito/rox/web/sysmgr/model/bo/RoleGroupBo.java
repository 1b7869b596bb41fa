/*
 * Role group form: groupId may be null, while the name must be non-empty and at most 50 characters
 * long.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

/**
 * The role group form.
 */
@Getter
@Setter
public class RoleGroupBo {

    private Long groupId;

    @NotEmpty(message = "角色分组名称不能为空")
    @Size(max = 50, message = "角色分组名称不能超过50个字符")
    private String groupName;
}
