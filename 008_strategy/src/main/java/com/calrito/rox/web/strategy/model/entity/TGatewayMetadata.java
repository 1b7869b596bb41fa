/*
 * One parameter definition per row: its key and display name for the given gateway protocol code.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 网关参数元数据：某一网关协议需要的参数项。
 */
@Getter
@Setter
public class TGatewayMetadata extends BaseEntity {
    private Long gatewayProtocol;
    private String metadataKey;
    private String metadataName;

}
