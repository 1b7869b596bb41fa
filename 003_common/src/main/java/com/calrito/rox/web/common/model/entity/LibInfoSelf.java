package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 自有资讯库资讯: an information item of the own library, in an InfoColumnSelf column.
 */
@Getter
@Setter
public class LibInfoSelf extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long columnId;
    private String title;
    private String content;
    private Long createUser;
}
