package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目授权用户: a user allowed to use a column.
 */
@Getter
@Setter
public class InfoColumnUser extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long columnId;
    private Long userId;
    private Short isParent;
}
