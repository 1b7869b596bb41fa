package com.calrito.rox.web.customer.model.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * One upgoing (received) message, by id: the sending mobile, its content and when the server got it.
 */
@Getter
@Setter
public class UpgoingVo {
    private Long id;
    private String mobile;
    private String content;
    private Date serverTime;
}
