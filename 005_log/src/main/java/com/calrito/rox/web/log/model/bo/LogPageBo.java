package com.calrito.rox.web.log.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * Search of the operation log: type 1 by key word, type 2 by function, user (or the users of
 * organization tree node id) and date range.
 */
@Getter
@Setter
public class LogPageBo extends PageBo {

    private Integer type;
    private String keyWord;
    private String feature;
    private String userId;
    // 机构树节点ID，如 ORGA_1
    private String id;
    private String startDate;
    private String endDate;
}
