/*
 * A receive window, given as begin and end Date values, for one switch configuration.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户接收时间段，挂在开关配置下。
 */
@Getter
@Setter
public class TIfTime extends BaseEntity {
    private Long switConfId;
    private Date beginTime;
    private Date endTime;

}
