/*
 * Ordinals 0 to 13 match the ControllerActionConstant codes; import_ avoids the Java keyword.
 */
package com.calrito.rox.web.common.constant;

/**
 * Controller请求的动作
 */
public enum ActionEnum {

    detail, add, update, delete, search, page, all, import_, export, download, upload, setting,transfer,send
}
