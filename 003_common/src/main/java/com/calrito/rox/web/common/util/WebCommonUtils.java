package com.calrito.rox.web.common.util;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * Small helpers for the web layer.
 */
public class WebCommonUtils {

    /**
     * A new random UUID as 32 hex digits without hyphens.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The client address: the first entry of X-Forwarded-For when a proxy set it, else the remote
     * address of the request.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (ip != null && ip.trim().length() > 0 && !"unknown".equalsIgnoreCase(ip.trim())) {
            return ip.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }

    /**
     * The names of comma-separated channel codes, joined by commas (unknown codes left out).
     */
    public static String getChannelText(String sendChannel) {
        StringBuilder text = new StringBuilder();
        for (String name : RoxBeanUtil.getSendChannelNames(sendChannel)) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(name);
        }
        return text.toString();
    }
}
