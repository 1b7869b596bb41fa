package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯模板: a reusable information text in a template group.
 */
@Getter
@Setter
public class InfoTemplate extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private Long groupId;
    private Long createUserId;
}
