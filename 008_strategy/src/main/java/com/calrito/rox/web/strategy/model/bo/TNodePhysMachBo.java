/*
 * Physical machine form checked by bean validation: the name is required and must be 1 to 50
 * characters; the IP is required and must pass the Ip constraint.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import com.calrito.rox.web.common.validate.Ip;
import lombok.Getter;
import lombok.Setter;

/**
 * 物理机表单。
 */
@Getter
@Setter
public class TNodePhysMachBo {
    private Long id;

    @NotNull(message = "机器名不能为空")
    @Size(min = 1, max = 50, message = "机器名长度为1-50")
    private String machineName;

    @NotNull(message = "机器IP不能为空")
    @Ip(message = "机器IP格式不正确")
    private String machineIp;
}
