package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 客户分组: a named group of customers owned by a user of an organization.
 */
@Getter
@Setter
public class CustomerGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String groupName;
    /** 分组类型 1：总部 2：机构 3：个人 */
    private Integer groupType;
    private Long orgaId;
    private Long userId;
    /** 同步标识 */
    private Integer synchronous;
    /** 查询条件：机构ID集合 */
    private List<Long> orgaIds;
    /** 查询条件：用户ID集合 */
    private List<Long> userIds;
}
