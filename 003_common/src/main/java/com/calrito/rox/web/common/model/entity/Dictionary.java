/*
 * A code with its content text, a numeric type and a remark, on top of the BaseEntity fields.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A data dictionary entry (table T_DICTIONARY).
 */
@Getter
@Setter
public class Dictionary extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String content;

    private String code;

    private String remark;

    private Integer type;
}
