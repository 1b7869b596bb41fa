/*
 * Maps a mobile number prefix string to a carrier mark integer.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 号码段与运营商（1 移动，2 联通，3 电信）。
 */
@Getter
@Setter
public class TMobileCarries extends BaseEntity {
    private String mobilePrefix;
    private Integer carrierMark;

}
