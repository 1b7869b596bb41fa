package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.InfoTemplateGroup;

import lombok.Getter;
import lombok.Setter;

/**
 * A template group with the number of templates in it.
 */
@Getter
@Setter
public class InfoTemplateGroupVo {
    private InfoTemplateGroup infoTemplateGroup;
    private Integer count;
}
