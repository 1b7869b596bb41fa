package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯模板分组: a named group of information templates.
 */
@Getter
@Setter
public class InfoTemplateGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String name;
    private Long createUserId;
}
