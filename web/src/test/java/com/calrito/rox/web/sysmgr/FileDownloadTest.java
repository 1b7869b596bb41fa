/*
 * Exercises file download from the FTP home that TestServers provides, both by a path and by a
 * file reference embedded in a message's content. Each test writes files under that home and,
 * where needed, saves a message through the message center. It then reads the body and the
 * Content-Disposition header of the mock response. An empty body is how a refused or empty
 * download shows up.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import com.calrito.rox.web.TestServers;
import com.calrito.rox.web.common.Constants;

/** File download (FileController) from the FTP server (Apache FtpServer in this JVM), by path or named in a message. */
public class FileDownloadTest extends SysmgrTestBase {

    private File home;

    @Before
    public void ftpServer() throws Exception {
        home = TestServers.ftpServer();
    }

    private MockHttpServletResponse download(String url, String... kv) throws Exception {
        // The cast hands the name/value strings over as the varargs array itself, so each string
        // becomes one element of the parameter list.
        return perform(withParams(get(url), (Object[]) kv));
    }

    @Test
    public void aFileNamedInAMessageOrByPathComesFromTheFtpServer() throws Exception {
        String name = uniq("report") + ".txt";
        new File(home, "TEMP").mkdirs();
        Files.write(new File(home, "TEMP/" + name).toPath(), "年报内容".getBytes(StandardCharsets.UTF_8));
        String title = uniq("附件");
        // The content marks the FTP path between @@ and the name to show between ##; the splitstr
        // and show parameters of the download name those same two markers.
        call("/messageCenter/save", "title", title, "content", "见@@/TEMP/" + name + "@@ ##年报.txt##", "receiver", userId(ADMIN));
        long id = db.queryForObject("SELECT id FROM t_message_center WHERE title = ?", Long.class, title);
        // Location of the web application's local copy of a fetched file, under the temp folder of
        // the servlet context; it is deleted in the finally block so a failing assertion leaves no
        // file behind for later runs.
        File copy = new File(wac.getServletContext().getRealPath("/") + Constants.WEB_DIR_TEMP + name);
        try {
            MockHttpServletResponse resp = download("/file/downloadForMessage", "messageId", String.valueOf(id), "splitstr", "@@", "show", "##");
            assertEquals("年报内容", resp.getContentAsString(StandardCharsets.UTF_8));
            // The header must end in the encoded show name, so the name between the ## marks is
            // offered to the browser, not the stored unique file name.
            assertTrue(resp.getHeader("Content-Disposition").endsWith("''%E5%B9%B4%E6%8A%A5.txt"));
            // a file of the same name in another folder is fetched, not answered by the local copy of the first
            new File(home, "TEMP/other").mkdirs();
            Files.write(new File(home, "TEMP/other/" + name).toPath(), "另一个文件".getBytes(StandardCharsets.UTF_8));
            assertEquals("另一个文件", download("/file/download", "path", "/TEMP/other/" + name).getContentAsString(StandardCharsets.UTF_8));
            // a path outside the temp folder, or another user's message, gives nothing
            new File(home, "docs").mkdirs();
            Files.write(new File(home, "docs/" + name).toPath(), "别处的文件".getBytes(StandardCharsets.UTF_8));
            assertEquals(0, download("/file/download", "path", "/docs/" + name).getContentAsByteArray().length);
            // The ../ segment would climb out of TEMP into docs, so it must be refused just like
            // the direct path above.
            assertEquals(0, download("/file/download", "path", "/TEMP/../docs/" + name).getContentAsByteArray().length);
            // The new user neither sent nor received the message, so the same request now yields
            // an empty body.
            login(newUser(1), PASSWORD);
            assertEquals(0, download("/file/downloadForMessage", "messageId", String.valueOf(id), "splitstr", "@@", "show", "##")
                    .getContentAsByteArray().length);
        } finally {
            copy.delete();
        }
    }

    @Test
    public void nothingIsSentForAMessageThatNamesNoFile() throws Exception {
        String title = uniq("无附件");
        call("/messageCenter/save", "title", title, "content", "没有文件", "receiver", userId(ADMIN));
        long id = db.queryForObject("SELECT id FROM t_message_center WHERE title = ?", Long.class, title);
        MockHttpServletResponse resp = download("/file/downloadForMessage", "messageId", String.valueOf(id), "splitstr", "@@", "show", "##");
        // With no @@ markers in the content there is nothing to fetch, so the response has no body
        // and no Content-Disposition header.
        assertEquals(0, resp.getContentAsByteArray().length);
        assertEquals(null, resp.getHeader("Content-Disposition"));
    }
}
