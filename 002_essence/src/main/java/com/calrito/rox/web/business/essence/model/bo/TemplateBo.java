package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import javax.validation.constraints.NotBlank;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯模板: the form of a template (ids of the templates acted on) and the page filter.
 */
@Getter
@Setter
public class TemplateBo extends PageBo {
    private List<Long> id;
    @NotBlank(message = "模板标题不能为空")
    private String title;
    private String content;
    private Long groupId;
    private String keyWord;
}
