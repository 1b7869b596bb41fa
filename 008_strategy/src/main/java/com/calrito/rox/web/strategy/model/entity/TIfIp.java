/*
 * One allowed client IP, stored as a string, for one switch configuration.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户客户端 IP 白名单，挂在开关配置下。
 */
@Getter
@Setter
public class TIfIp extends BaseEntity {
    private Long switConfId;
    private String ip;

}
