package com.calrito.rox.web.business.essence.model.bo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯发送状态更新: marks one information as sent at the time the gateway recorded.
 */
@Getter
@Setter
public class SendInfoStatusBo {
    private Long informationId;
    private Integer sendStatus;
    private Date sendTime;
}
