package com.calrito.rox.web.customer.model.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * Flat view of one whitelist entry, filled by property copy from ListDataWhite.
 */
@Getter
@Setter
public class ListDataWhiteVo {
    private Long id;
    private String whiteListNum;
    private String remark;
    private Long customerId;
    private String customerCode;
    private String customerName;
    private String capitalAccount;
    private Integer onOrOff;
    private Long userId;
    private String loginName;
    private String sendChannel;
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
}
