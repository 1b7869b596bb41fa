package com.calrito.rox.web.business.essence.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户送达渠道: one channel of a customer; isBlack 1 blacklisted, 2 not.
 */
@Getter
@Setter
public class SendChannelInfoVo {
    private Integer chanId;
    private String chanName;
    private Integer isBlack;
}
