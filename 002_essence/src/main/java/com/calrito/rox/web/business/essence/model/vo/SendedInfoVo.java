/*
 * status holds a code and statusName its readable text; sendTime and receiveTime are separate
 * dates of the same SMS.
 */
package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户历史下发: one SMS sent to a customer.
 */
@Getter
@Setter
public class SendedInfoVo {
    private Long id;
    private String mobile;
    private String content;
    private Date sendTime;
    private Date receiveTime;
    private Integer status;
    private String statusName;
}
