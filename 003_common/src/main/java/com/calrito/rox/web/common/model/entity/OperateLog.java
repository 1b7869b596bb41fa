package com.calrito.rox.web.common.model.entity;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One operation log record; its id is a UUID text.
 */
@Getter
@Setter
public class OperateLog {

    private String id;
    // 操作者登录名
    private String userId;
    private String hostIp;
    private String module;
    private String function;
    // 操作类型
    private Integer operateId;
    private String operateContent;
    private String operateDetails;
    private Date operateDate;
}
