/*
 * Physical machine entity with a name, an IP string, an availability flag and a creation time.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

/**
 * 物理机。
 */
@Getter
@Setter
public class TNodePhysMach extends BaseEntity {
    private String machineName;
    private String machineIp;
    private Short available;
    private Date createTime;

}
