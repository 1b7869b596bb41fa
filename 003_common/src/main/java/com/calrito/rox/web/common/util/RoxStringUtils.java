/*
 * Cuts a string to its first 15 characters; shorter strings and null come back unchanged.
 */
package com.calrito.rox.web.common.util;

/**
 * 字符串工具。
 */
public class RoxStringUtils {

    /**
     * 取字符串的前 15 个字符（不足 15 个的原样返回，null 返回 null）。
     */
    public static String getIn15Str(String str) {
        if (null == str || str.length() <= 15) {
            return str;
        }
        return str.substring(0, 15);
    }
}
