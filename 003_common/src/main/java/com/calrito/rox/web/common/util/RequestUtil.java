package com.calrito.rox.web.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers around the HTTP request.
 */
public class RequestUtil {

    /**
     * True when the request was sent by XMLHttpRequest (header X-Requested-With).
     */
    public static boolean isAjax(HttpServletRequest request) {
        return "XMLHttpRequest".equalsIgnoreCase(request.getHeader("X-Requested-With"));
    }
}
