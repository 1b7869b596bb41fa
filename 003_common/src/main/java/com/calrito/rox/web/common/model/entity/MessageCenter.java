/*
 * Holds one message with its sender, receiver, read state and message type.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A message of the message center.
 */
@Getter
@Setter
public class MessageCenter extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private Long sender;
    /**
     * receiver is text while sender is a numeric id, unlike MessageCenterInBox, where both are
     * Long.
     */
    private String receiver;
    private Integer readingState;
    private Short msgType;
}
