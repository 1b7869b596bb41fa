/*
 * Join row that pairs one logical node id with one channel id.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 逻辑节点与通道的对应。
 */
@Getter
@Setter
public class TNodeChannel extends BaseEntity {
    private Long nodeId;
    private Long channelId;

}
