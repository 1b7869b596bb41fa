package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 互动信息: a message a customer sent in and the reply to it.
 */
@Getter
@Setter
public class InteractionInfo extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String customerCode;
    private String customerName;
    private String mobile;
    /** 渠道 1短信 2微信 3APP 4邮件 5PC */
    private Integer channelType;
    private String content;
    private String replyContent;
    private Long userId;
    private Long orgaId;
}
