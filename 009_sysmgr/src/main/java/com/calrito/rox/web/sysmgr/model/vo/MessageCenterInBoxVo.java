package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.MessageCenterInBox;

import lombok.Getter;
import lombok.Setter;

/**
 * An in-box message with its sender's name and the receiver's count of unread messages.
 */
@Getter
@Setter
public class MessageCenterInBoxVo extends MessageCenterInBox {

    private static final long serialVersionUID = 1L;

    private String senderName;

    private Integer noReadCount;
}
