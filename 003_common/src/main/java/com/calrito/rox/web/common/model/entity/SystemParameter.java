/*
 * Key-value setting entity whose value stays text and is read as a number only on request.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

/**
 * 系统参数：一个键和它的值。
 */
@Getter
@Setter
public class SystemParameter extends BaseEntity {

    // 参数键
    private String key;
    // 参数值
    private String value;

    /**
     * 参数值作为整数（不是页面数据：值可以不是数字）。
     */
    @JsonIgnore
    public int getIntValue() {
        // A null value throws NullPointerException and non-numeric text throws
        // NumberFormatException; trim lets " 30 " give 30.
        return Integer.parseInt(value.trim());
    }
}
