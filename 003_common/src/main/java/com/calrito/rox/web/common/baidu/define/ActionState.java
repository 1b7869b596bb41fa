/*
 * Enum with exactly one constant, so it has a single possible value.
 */
package com.calrito.rox.web.common.baidu.define;

/**
 * Controller返回结果时的状态信息
 */

public enum ActionState {


    UNKNOW_ERROR;

}
