package com.calrito.rox.web.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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

    /**
     * Writes the stream to the file fileName in the directory path (made when missing) and closes
     * the stream.
     */
    public static void writeFile(InputStream in, String path, String fileName) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream is = in) {
            Files.copy(is, new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * A size in bytes as text: B, KB or MB with two decimals.
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / (1024.0 * 1024.0));
    }
}
