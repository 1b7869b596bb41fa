/*
 * Gateway entity that holds a name, a numeric protocol type code and a free remark.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 通道网关：protocolType 区分短信、APP、微信网关。
 */
@Getter
@Setter
public class TGateWay extends BaseEntity {
    private String gatewayName;
    private Long protocolType;
    private String remark;

}
