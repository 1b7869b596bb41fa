package com.calrito.rox.web.common.util;

import java.util.UUID;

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
}
