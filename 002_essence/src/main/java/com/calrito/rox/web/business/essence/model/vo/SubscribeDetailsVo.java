package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户订阅栏目: one column a customer subscribes to.
 */
@Getter
@Setter
public class SubscribeDetailsVo {
    private Long columnId;
    private String columnName;
    private Integer status;
    private Date createDate;
}
