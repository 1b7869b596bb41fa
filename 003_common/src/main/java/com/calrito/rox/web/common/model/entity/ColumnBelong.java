package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目归属: a choice for InfoColumn.belong.
 */
@Getter
@Setter
public class ColumnBelong extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * The only field added to BaseEntity, the label of this belong choice.
     */
    private String name;
}
