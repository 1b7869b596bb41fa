package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 图片库图片: a stored picture file in a picture group.
 */
@Getter
@Setter
public class Picture extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String fileName;
    private String filePath;
    private Long groupId;
}
