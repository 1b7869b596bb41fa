/*
 * Response holder filled through its constructors or setters; code is a primitive int, so an unset
 * code reads as 0, the success value.
 */
package com.calrito.rox.web.common.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a JSON call: code (0 success), message and result.
 */
@Getter
@Setter
public class RespVo {

    private int code;

    private String message;

    private Object result;

    public RespVo() {
    }

    public RespVo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public RespVo(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }
}
