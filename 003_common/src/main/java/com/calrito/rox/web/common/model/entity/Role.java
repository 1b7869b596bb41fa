/*
 * Role with name, remark, amount limit, role group, data scope and the count of roles in its
 * group.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Role extends BaseEntity {

    // 角色名称
    private String roleName;
    // 角色描述
    private String remark;
    /**
     * Boxed Integer, so it reads as null until set and arithmetic on it must handle that.
     */
    private Integer amountLimit;
    // 角色级别ID
    private Long roleGroupId;
    private Integer dataScope;
    //角色大组旗下角色个数
    private Integer userCount;
}
