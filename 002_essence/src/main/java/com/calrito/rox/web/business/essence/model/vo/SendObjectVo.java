package com.calrito.rox.web.business.essence.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 发送对象: the receiver of one sent SMS.
 */
@Getter
@Setter
public class SendObjectVo {
    private Long id;
    private String custId;
    private String mobile;
    private String customerName;
}
