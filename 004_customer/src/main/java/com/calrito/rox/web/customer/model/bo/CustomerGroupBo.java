package com.calrito.rox.web.customer.model.bo;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

import java.util.List;

/**
 * Request of the customer group page: a group, its customers and the groups they go to.
 */
@Getter
@Setter
public class CustomerGroupBo {
    /** 分组ID（移动时为目标分组） */
    private Long id;
    @NotEmpty(message = "分组名称不能为空")
    private String groupName;
    private Integer groupType;
    private Long userId;
    private List<Long> orgaIds;
    /** 客户ID */
    private List<Long> customerId;
    /** 当前（来源）分组ID */
    private List<Long> groupId;
    /** 复制的目标分组 */
    private List<Long> targetGroupIds;
    /** 当前分组，-1 为未分组 */
    private Long nowId;
    /** 分享给的用户 */
    private List<String> shareUserId;
}
