package com.calrito.rox.web.business.essence.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户栏目下发记录: one column information sent to a customer.
 */
@Getter
@Setter
public class ColumnSendListVo {
    private Long infoId;
    private Long columnId;
    private String columnName;
    private String title;
    private String content;
    private Date sendTime;
}
