package com.calrito.rox.web.business.essence.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 图片分组: the form of a picture group.
 */
@Getter
@Setter
public class PictureGroupBo {
    private Long id;
    private String name;
}
