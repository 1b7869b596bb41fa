package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 名单处理日志: one change made to a black (type 0) or white (type 1) list entry.
 */
@Getter
@Setter
public class ListHandleLog extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long targetId;
    private Integer type;
    private Long userId;
    private String loginName;
    private String switchName;
    private String remark;
}
