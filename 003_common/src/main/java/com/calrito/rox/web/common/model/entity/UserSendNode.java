package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户发送统计节点: customers and messages one information sends for a user.
 */
@Getter
@Setter
public class UserSendNode extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long orgaId;
    private Long userId;
    private Long infoId;
    private Integer infoType;
    private String channelId;
    private Long customerCount;
    private Long sendCount;
}
