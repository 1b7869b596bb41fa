package com.calrito.rox.web.business.essence.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户订阅情况: a customer and how many columns it subscribes to.
 */
@Getter
@Setter
public class SubscribeListVo {
    private Long customerId;
    private String customerCode;
    private String customerName;
    private Integer columnCount;
}
