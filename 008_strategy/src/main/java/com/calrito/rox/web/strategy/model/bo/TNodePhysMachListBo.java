/*
 * Physical machine list row with the full machine record attached.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.strategy.model.entity.TNodePhysMach;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 物理机列表行，附完整物理机记录。
 */
@Getter
@Setter
public class TNodePhysMachListBo {
    private Long id;
    private String machineName;
    private String machineIp;
    /**
     * Lombok would name these accessors getTNodePhysMach and setTNodePhysMach; the hand-written
     * pair below keeps the bean property name tNodePhysMach for code that reads accessors.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private TNodePhysMach tNodePhysMach;

    public TNodePhysMach gettNodePhysMach() {
        return tNodePhysMach;
    }

    public void settNodePhysMach(TNodePhysMach tNodePhysMach) {
        this.tNodePhysMach = tNodePhysMach;
    }
}
