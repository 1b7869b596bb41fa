/*
 * A channel option with its id and name, plus the logical node it is bound to, if any.
 */
package com.calrito.rox.web.strategy.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 通道选项：通道 id、名称及其已分配的逻辑节点（nodeId 为空表示未分配）。
 */
@Getter
@Setter
public class ParentChnlArrayVo {
    private Long id;
    private String channelName;
    private Long nodeId;
}
