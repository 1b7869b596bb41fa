package com.calrito.rox.web.business.essence.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * One exported row of the SMS history; the fields are the sheet's columns in order.
 */
@Getter
@Setter
public class SmsInfoExportVo {
    private String customerCode;
    private String mobile;
    private String tunnelChannelType;
    private String content;
    private String sendTime;
    private String receiveTime;
    private String status;
    private String statusName;
}
