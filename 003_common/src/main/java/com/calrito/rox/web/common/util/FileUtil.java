package com.calrito.rox.web.common.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File path helpers.
 */
public class FileUtil {

    /**
     * The class path root directory (where config/ lies), ending with '/'.
     */
    public static String getClassPathFilePath() {
        URL url = Thread.currentThread().getContextClassLoader().getResource("");
        if (url == null) {
            url = FileUtil.class.getResource("/");
        }
        String path;
        try {
            path = new File(url.toURI()).getAbsolutePath();
        } catch (URISyntaxException e) {
            path = url.getPath();
        }
        path = path.replace('\\', '/');
        return path.endsWith("/") ? path : path + "/";
    }
}
