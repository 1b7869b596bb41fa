/*
 * Entity holding a picture group's name on top of BaseEntity's fields; Picture points at a group
 * through its groupId.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 图片分组: a named group of pictures.
 */
@Getter
@Setter
public class PictureGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String name;
}
