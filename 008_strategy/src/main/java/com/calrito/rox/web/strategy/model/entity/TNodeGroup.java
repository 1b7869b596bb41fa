/*
 * Node group settings: the physical machine id and three availability flags, plus an on/off flag
 * and a binding port for each of the stock, http and ws interfaces.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 逻辑节点组：接口、调度、通道节点开关与 socket/http/ws 端口。
 */
@Getter
@Setter
public class TNodeGroup extends BaseEntity {
    private String nodeGroupName;
    private Long nodePhysMach;
    private Short available1;
    private Short available2;
    private Short available3;
    private Short stockIfSwit;
    private Long stockBindingPort;
    private Short httpIfSwit;
    private Long httpBindingPort;
    private Short wsIfSwit;
    private Long wsBindingPort;
    private String remark;

}
