package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A message in one receiver's in-box (table T_MESSAGE_CENTER_INBOX).
 */
@Getter
@Setter
public class MessageCenterInBox extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String title;

    private String content;

    private Long sender;

    private Long receiver;

    // 0 未读, 1 已读
    private Integer readingState;

    // 1 上行, 2 下行
    private Short msgType;
}
