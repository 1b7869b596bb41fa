/*
 * Stores one metadata item's string value for one channel, joined by channelId and
 * gatewayMetadataId.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 通道的网关参数值。
 */
@Getter
@Setter
public class TGatewayParams extends BaseEntity {
    private Long channelId;
    private Long gatewayMetadataId;
    private String value;

}
