package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * An outside information item of the library, sent through SendUtils.sendExt.
 */
@Getter
@Setter
public class LibInfoExt extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String content;
    private String columnId;
    private String columnName;
    private String title;
    private String shareCode;
}
