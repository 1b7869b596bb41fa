/*
 * Daily and monthly message caps, plus a per-mobile daily cap, for one switch configuration.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户流量控制，挂在开关配置下。
 */
@Getter
@Setter
public class TIfFlow extends BaseEntity {
    private Long switConfId;
    private Long maxnumOfDay;
    private Long maxnumOfMonth;
    private Long mobileMaxnumOfDay;

}
