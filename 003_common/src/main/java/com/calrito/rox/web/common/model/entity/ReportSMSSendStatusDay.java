/*
 * Daily count of status reports per channel and status code, with the final status and its
 * description. Its dataDay is an Integer, not a Long as in the other daily report entities.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 短信状态报告统计表
 */
@Getter
@Setter
public class ReportSMSSendStatusDay extends BaseEntity {
    private static final long serialVersionUID = 4552753115160161334L;
    // 统计日期
    private Integer dataDay;
    // 通道ID
    private Long channelId;
    // 报告状态码
    private String statusCode;
    // 报告最终状态
    private Integer statusReport;
    // 状态描述
    private String statusName;
    // 该状态数量
    private Integer statusNum;
    // 更新时间
    private Date etlTime;
}
