/*
 * Main channel settings stored as an entity. Normal and long messages each have a split length and
 * an auto-sign group of type, content and way, while supportLongSms flags long message support.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 主通道：短信拆分与签名设置，id 与父通道、父电信通道共用。
 */
@Getter
@Setter
public class TChannel extends BaseEntity {
    private Long commonSmsSplitLength;
    private Long longSmsSplitLength;
    private Long smsSendPattern;
    private Short supportLongSms;
    private Long commonSmsAutoSignType;
    private String commonSmsAutoSignContent;
    private Long commonSmsAutoSignWay;
    private Long longSmsAutoSignType;
    private String longSmsAutoSignContent;
    private Long longSmsAutoSignWay;

}
