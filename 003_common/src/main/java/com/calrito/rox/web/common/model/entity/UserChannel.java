/*
 * Entity linking a user, by id and login name, to the name of the channel it sends through by
 * default.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户默认发送渠道: the send channel a user preselects.
 */
@Getter
@Setter
public class UserChannel extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long userId;
    private String loginName;
    private String defaultChannel;
}
