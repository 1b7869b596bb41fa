/*
 * Per-channel long message charging setting made up of a length and a count.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 通道的长短信计费长度。
 */
@Getter
@Setter
public class TLongSmsCharge extends BaseEntity {
    private Long channelId;
    private Long chargeLength;
    private Long chargeNum;

}
