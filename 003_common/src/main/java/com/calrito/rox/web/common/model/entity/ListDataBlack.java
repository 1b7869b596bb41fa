package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 黑名单: a mobile or customer blocked on the listed send channels.
 */
@Getter
@Setter
public class ListDataBlack extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String remark;
    private Long customerId;
    private String customerCode;
    private String customerName;
    private String capitalAccount;
    /** 启用1 停用0 */
    private Integer onOrOff;
    private Long userId;
    private String loginName;
    /** 屏蔽的发送渠道，逗号分隔 */
    private String sendChannel;
}
