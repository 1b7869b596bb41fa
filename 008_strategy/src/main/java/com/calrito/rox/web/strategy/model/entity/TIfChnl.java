/*
 * Links a switch configuration to one channel by id, with one row per allowed channel.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户可用通道，挂在开关配置下。
 */
@Getter
@Setter
public class TIfChnl extends BaseEntity {
    private Long switConfId;
    private Long channelId;

}
