package com.calrito.rox.web.common.model.entity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * 业务开通记录: a column a customer opened and when.
 */
@Getter
@Setter
public class OrderService implements Serializable {
    private static final long serialVersionUID = 1L;
    private String columnName;
    private String remark;
    /** 开通日期 */
    private Date createDate;
    /** 栏目创建时间 */
    private Date createTime;
}
