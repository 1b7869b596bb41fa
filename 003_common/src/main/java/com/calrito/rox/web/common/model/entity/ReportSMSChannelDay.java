/*
 * Daily per-channel SMS totals for one organization user and send type, splitting billed and
 * overall counts into succeeded, failed and unreported, plus inbound mo counts.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 通道统计表
 */
@Getter
@Setter
public class ReportSMSChannelDay extends BaseEntity {
    private static final long serialVersionUID = 8846216479656933730L;
    // 统计日期
    private Long dataDay;
    // 通道ID
    private Long channelId;
    // 机构ID
    private Long jgId;
    // 机构用户ID
    private Long jgyhId;
    // 下发接口类型
    private Short sendType;
    // 计费成功数
    private Integer feeNumSucc;
    // 计费失败数
    private Integer feeNumFail;
    // 计费未返回结果数
    private Integer feeNumUnknown;
    // 成功数
    private Integer numSucc;
    // 失败数
    private Integer numFail;
    // 未返回结果数
    private Integer numUnknown;
    // mo数
    private Integer numMo;
    /**
     * Time the row was last loaded, matching the update time kept on the other daily report
     * tables.
     */
    private Date etlTime;
}
