package com.calrito.rox.web.log.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One operation log row of the log page; feature is the log's function.
 */
@Getter
@Setter
public class OperateLogVo {

    private String id;
    private String userId;
    private String hostIp;
    private String module;
    private String feature;
    private Integer operateId;
    private String operateContent;
    private String operateDetails;
    private Date operateDate;
}
