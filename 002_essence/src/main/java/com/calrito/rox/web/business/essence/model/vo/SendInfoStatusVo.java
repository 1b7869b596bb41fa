package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯实际发送记录: when the gateway sent an information.
 */
@Getter
@Setter
public class SendInfoStatusVo {
    private Date sendTime;
}
