/*
 * Parent channel entity with availability, name, send protocol and type codes, a sort value, a
 * freight basis kept as a String, a remark and a WeChat type.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 父通道：名称、状态、发送协议与发送类型（0 短信，1 微信，2 APP）。
 */
@Getter
@Setter
public class TParentChnl extends BaseEntity {
    private Short available;
    private String channelName;
    private Long channelSendProtocol;
    private Long channelSendType;
    private Long channelSort;
    private String freightBasis;
    private String remark;
    private Integer wechatType;

}
