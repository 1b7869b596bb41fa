package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 编码设置: an interaction code on a channel, kept by a user.
 */
@Getter
@Setter
public class EncodingSettings extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String code;
    private String channel;
    private Long userId;
}
