package com.calrito.rox.web.business.essence.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 自写资讯审核查询: filters of the pending and audited lists; searchType 1 keeps startTime as given.
 */
@Getter
@Setter
public class InfoSelfWriteAuditBo extends PageBo {
    private String keyWord;
    private Long orgaId;
    private Long userId;
    private Integer verifyStatus;
    private Integer searchType;
    /** yyyy-MM-dd HH:mm:ss */
    private String startTime;
}
