package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯接收人: one receiver (customer code or mobile) of an information.
 */
@Getter
@Setter
public class TempInfoCustomerCode extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long infoId;
    private Integer infoType;
    private Integer receiveType;
    private String cusCode;
    private String cusMobile;
}
