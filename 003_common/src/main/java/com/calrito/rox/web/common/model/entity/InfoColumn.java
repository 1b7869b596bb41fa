package com.calrito.rox.web.common.model.entity;

import java.util.Date;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * An information column; type 1 marks a column that holds child columns.
 */
@Getter
@Setter
public class InfoColumn extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String columnName;
    /**
     * The id of the parent column, which is the one marked with type 1.
     */
    private Long parentColumnId;
    private Integer type;
    private Integer status;
    private String sendChannel;
    private Integer inputShareCode;
    private String remark;
    private Integer firstSend;
    private Integer isTop;
    /**
     * A date, kept apart from the isTop flag.
     */
    private Date showTop;
    /**
     * The column's belong choice, a value from the ColumnBelong entries.
     */
    private Integer belong;
}
