package com.calrito.rox.web.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.calrito.rox.web.common.model.vo.RespVo;
import com.fasterxml.jackson.databind.ObjectMapper;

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

    /**
     * Sends the file to the client as a download under its own name.
     */
    public static void downLoadFile(File file, HttpServletResponse response) {
        downLoadFileForShowName(file, response, file.getName());
    }

    /**
     * Sends the file to the client as a download under the name showName (the file's own name
     * when showName is empty).
     */
    public static void downLoadFileForShowName(File file, HttpServletResponse response, String showName) {
        String name = (showName == null || showName.isEmpty()) ? file.getName() : showName;
        try (InputStream in = Files.newInputStream(file.toPath())) {
            send(in, response, name, file.length());
        } catch (IOException e) {
            throw new IllegalStateException("download of " + file.getName() + " failed", e);
        }
    }

    /**
     * Writes the answer as JSON in a text/html response (the answer of a form posted to a frame).
     */
    public static void writeText(HttpServletResponse response, RespVo respVo) {
        try {
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write(new ObjectMapper().writeValueAsString(respVo));
            response.getWriter().flush();
        } catch (IOException e) {
            throw new IllegalStateException("writing the answer failed", e);
        }
    }

    /**
     * Sends what the stream holds to the client as a download named showName, and closes the stream.
     */
    public static void downLoadFileByInputStream(InputStream in, HttpServletResponse response, String showName) {
        try (InputStream input = in) {
            send(input, response, showName, -1);
        } catch (IOException e) {
            throw new IllegalStateException("download of " + showName + " failed", e);
        }
    }

    /**
     * Sends the stream as a download named name; length is the Content-Length, or negative when unknown.
     */
    private static void send(InputStream in, HttpServletResponse response, String name, long length) throws IOException {
        response.reset();
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment;filename*=UTF-8''" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
        if (length >= 0) {
            response.setContentLengthLong(length);
        }
        OutputStream out = response.getOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
