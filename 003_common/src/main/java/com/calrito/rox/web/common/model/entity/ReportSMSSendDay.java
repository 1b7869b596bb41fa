/*
 * Daily SMS send totals broken down by group, organization, user, join type, send type, channel,
 * message source, creator, two business tags and attached fields. Billed and overall outcomes are
 * each counted as success, failure and no result, and etlTime records when the row was last
 * loaded.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 短信下发统计表
 */
@Getter
@Setter
public class ReportSMSSendDay extends BaseEntity {
    private static final long serialVersionUID = 2733763525343431479L;
    // 统计时间
    private Long dataDay;
    // 集团ID
    private Long ifUserId;
    // 机构ID
    private Long jgId;
    // 机构用户ID
    private Long jgyhId;
    // 入网方式
    private Short joinType;
    // 下发接口类型
    private Short sendType;
    // 通道ID
    private Long channelId;
    // 信息来源
    private String smsFromType;
    // 创建人ID
    private String creatorId;
    // 业务标签1
    private Long infoType1Id;
    // 业务标签2
    private Long InfoType2Id;
    // 附子段1
    private Long attachedData1;
    // 附子段2
    private String attachedData2;
    // 预留字段
    private Integer reserved1;
    /**
     * Reserved text columns, whereas reserved1 is numeric.
     */
    private String reserved2;
    private String reserved3;
    // 计费成功数
    private Integer feeNumSucc;
    // 计费失败数
    private Integer feeNumFail;
    // 计费未返回数
    private Integer feeNumUnknown;
    // 发送成功数
    private Integer numSucc;
    // 发送失败数
    private Integer numFail;
    // 发送未返回结果数
    private Integer numUnknown;
    // 更新时间
    private Date etlTime;
}
