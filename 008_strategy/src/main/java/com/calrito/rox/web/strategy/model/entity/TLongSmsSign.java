/*
 * Signature text and way for long messages, linked to a switch configuration by switConfId.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户长短信签名，挂在开关配置下。
 */
@Getter
@Setter
public class TLongSmsSign extends BaseEntity {
    private Long switConfId;
    private String signContent;
    private Long signWay;

}
