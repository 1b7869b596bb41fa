package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A self-written information column; parentId -1 marks a top column.
 */
@Getter
@Setter
public class InfoColumnSelf extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String columnName;
    private Long parentId;
    private Integer columnStatus;
    // 0 总部栏目, 1 机构栏目
    private Short columnType;
    private String columnDesc;
    private Long orgaId;
    private Long createUser;
}
