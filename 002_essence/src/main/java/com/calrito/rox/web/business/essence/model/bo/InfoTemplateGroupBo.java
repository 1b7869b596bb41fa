package com.calrito.rox.web.business.essence.model.bo;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯模板分组: the form of a template group.
 */
@Getter
@Setter
public class InfoTemplateGroupBo {
    private Long id;
    @NotBlank(message = "分组名称不能为空")
    private String name;
    private Long createUserId;
}
