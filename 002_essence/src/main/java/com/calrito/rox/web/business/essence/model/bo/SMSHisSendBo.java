package com.calrito.rox.web.business.essence.model.bo;

import java.util.Date;
import java.util.List;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 历史发送记录查询: filters of the sent SMS history, its search by customer and its export.
 */
@Getter
@Setter
public class SMSHisSendBo extends PageBo {
    private String keyWord;
    private String content;
    /** 机构ID，多个用逗号分隔 */
    private String orgaId;
    /** 用户ID，多个用逗号分隔 */
    private String userId;
    private Long columnId;
    private Long outColumnId;
    private List<Long> groupIds;
    private Integer cusType;
    /** 运营商，多个用逗号分隔 */
    private String carrierMark;
    private Integer sendStatusHis;
    /** 渠道，多个用逗号分隔 */
    private String sendChannel;
    private String mobile;
    private String capitalAccount;
    private String customerCode;
    private Long customerId;
    private String stockCode;
    /** yyyy-MM-dd HH:mm:ss, or yyyy-MM-dd when searching by customer */
    private String startTime;
    private String endTime;
    private Date startDate;
    private Date endDate;
    /** 导出文件的本地目录 */
    private String threadPath;
}
