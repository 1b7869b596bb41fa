package com.calrito.rox.web.sysmgr.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * A send channel with its freight basis (cost of one message).
 */
@Getter
@Setter
public class ChannelFreightBasicVo {

    private Long id;

    private double freightBasis;
}
