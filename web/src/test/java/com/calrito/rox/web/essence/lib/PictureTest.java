/*
 * Exercises the picture library and its groups through the web layer as an admin, starting an FTP
 * server on the configured port when nothing answers there. Uploads go in as multipart requests.
 * onlyPicture reads the single picture of a group from the list, checks that the list placed a
 * byte-identical copy of the file in the web application, and deletes that copy, so each later
 * call proves the list fetched the file again. Each picture gets a group of its own because
 * onlyPicture requires exactly one per group. Further tests cover the editor download, upload
 * limits, rename rules and group rules.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.FtpServerLauncher;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.common.ConfigProperties;

/**
 * The picture library (LibPictureController): pictures go to the FTP server (FtpUtil's settings), and the list
 * fetches them into the web application's resource/images/business/ folder, where their url points.
 */
public class PictureTest extends WebTestBase {

    /**
     * Fixed content for every upload, so any fetched or downloaded file can be compared with it
     * byte for byte.
     */
    private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3 };

    /** Starts an FTP server where FtpUtil's settings point, unless one listens there already. */
    @Before
    public void ftpServerAndLogin() throws Exception {
        // Port, user name and password come from the same settings the application reads, so a
        // started server is the one it will connect to.
        int port = Integer.parseInt(ConfigProperties.getStringValue("ftp.port"));
        // A successful connection means something already listens there, and that server is used
        // as is; the socket is only opened and closed again.
        try (Socket s = new Socket("localhost", port)) {
            s.getPort();
        } catch (IOException notListening) {
            // The started server serves a new temporary directory.
            FtpServerLauncher.start(port, Files.createTempDirectory("ftp").toFile(), ConfigProperties.getStringValue("ftp.userName"),
                    ConfigProperties.getStringValue("ftp.pwd"));
        }
        // Login comes after the server check, so every test starts logged in as admin.
        loginAdmin();
    }

    private JSONObject upload(String name, byte[] content, Object groupId) throws Exception {
        // The file goes in as the "file" part with no content type, and the group id as a plain
        // parameter; tests that need no group pass "".
        return json(perform(withParams(multipart("/lib/picture/upload").file(new MockMultipartFile("file", name, null, content)), "groupId", groupId)));
    }

    private long addGroup(String name) throws Exception {
        assertEquals(0, call("/lib/picture/group/add", "name", name).getIntValue("code"));
        // The add response carries no id, so it is read back by the unique name; count returns the
        // single value the query selects.
        return count("SELECT id FROM t_picture_group WHERE name = ?", name);
    }

    /**
     * The one picture of a group as the list shows it; the list fetched its file into the web application, where
     * its url points (the file is removed again here).
     */
    private JSONObject onlyPicture(long group) throws Exception {
        JSONObject page = call("/lib/picture/page", "groupId", group, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("data").getJSONObject(0);
        // The url is relative, so it is resolved against the servlet context's real root folder.
        File fetched = new File(wac.getServletContext().getRealPath("/"), row.getString("url"));
        assertArrayEquals(PNG, Files.readAllBytes(fetched.toPath()));
        fetched.delete();
        return row;
    }

    @Test
    public void picturePageShowsTheAuthorities() throws Exception {
        opensPage("/lib/picture/index", "essence/lib/picture/index", "UPLOAD", 1, "MODIFY_GROUP", 1);
    }

    @Test
    public void pictureUploadListRenameMoveDelete() throws Exception {
        long group = addGroup(uniq("图片组"));
        long other = addGroup(uniq("图片组"));
        JSONObject resp = upload("logo.png", PNG, group);
        assertEquals(0, resp.getIntValue("code"));
        assertEquals("上传成功", resp.getString("message"));

        JSONObject row = onlyPicture(group);
        long id = row.getJSONObject("picture").getLongValue("id");
        String stored = row.getJSONObject("picture").getString("fileName");
        // The stored name keeps the .png suffix: a stored "abc.png" has the path
        // "/PICTURE_LIB/abc.png" and the url "resource/images/business/abc.png".
        assertTrue(stored.endsWith(".png"));
        assertEquals("/PICTURE_LIB/" + stored, row.getJSONObject("picture").getString("filePath"));
        assertEquals("resource/images/business/" + stored, row.getString("url"));

        String renamed = uniq("cover");
        // The new name is sent without a suffix and the server appends the old one: "coverX" is
        // stored as "coverX.png" with the path "/PICTURE_LIB/coverX.png".
        assertEquals(0, call("/lib/picture/update", "id", id, "fileName", renamed).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_picture WHERE id = ? AND file_name = ? AND file_path = ?", id,
                renamed + ".png", "/PICTURE_LIB/" + renamed + ".png"));
        assertEquals(renamed + ".png", onlyPicture(group).getJSONObject("picture").getString("fileName"));

        // After the move the picture is the only one in the other group, and group/all reports a
        // count of 1 for that group.
        assertEquals(0, call("/lib/picture/transfer", "id", id, "groupId", other).getIntValue("code"));
        assertEquals(id, onlyPicture(other).getJSONObject("picture").getLongValue("id"));
        JSONArray groups = call("/lib/picture/group/all").getJSONArray("result");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject g = groups.getJSONObject(i);
            if (g.getJSONObject("pictureGroup").getLongValue("id") == other) {
                assertEquals(1, g.getIntValue("count"));
            }
        }

        // After deletion the row is gone and the other group's list is empty.
        assertEquals(0, call("/lib/picture/delete", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_picture WHERE id = ?", id));
        assertEquals(0, call("/lib/picture/page", "groupId", other, "currentPage", 1, "pageSize", 10).getJSONObject("result").getIntValue("total"));
    }

    /** The own library's editor downloads a picture of the library through the server (LibInfoSelfController). */
    @Test
    public void ownLibraryEditorDownloadsAPicture() throws Exception {
        long group = addGroup(uniq("图片组"));
        upload("d.png", PNG, group);
        String path = onlyPicture(group).getJSONObject("picture").getString("filePath");
        // downPath is a full http url ending in the stored path, and the response body is the
        // picture itself.
        byte[] body = mvc.perform(get("/lib/info/self/editdown.do").session(session).param("downPath", "http://localhost:8080" + path))
                .andReturn().getResponse().getContentAsByteArray();
        assertArrayEquals(PNG, body);
        // The download leaves a copy in resource/temp under the last path segment:
        // "/PICTURE_LIB/d.png" gives "resource/temp/d.png". delete returns true only if that copy
        // exists.
        assertTrue(new File(wac.getServletContext().getRealPath("/"), "resource/temp" + path.substring(path.lastIndexOf('/'))).delete());
    }

    @Test
    public void uploadRefusesMissingFilesWrongTypesAndLargeFiles() throws Exception {
        // A request without any file part is refused with code 1, unlike the type and size
        // refusals below, which use -1.
        JSONObject resp = JSON.parseObject(mvc.perform(multipart("/lib/picture/upload").session(session)).andReturn().getResponse().getContentAsString());
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("请选择上传图片", resp.getString("message"));
        // The type is judged by the file name's suffix: .txt and no suffix at all are refused,
        // although the bytes are the same as in accepted uploads.
        resp = upload("logo.txt", PNG, "");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("图片类型错误", resp.getString("message"));
        assertEquals("图片类型错误", upload("logo", PNG, "").getString("message"));
        // 500 * 1024 = 512000 bytes is already refused, while 511999 bytes of zeros named .jpg
        // pass, so the limit is strictly below 500 KB and the content is not checked as a picture.
        resp = upload("big.jpg", new byte[500 * 1024], "");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("上传图片文件大小超限（文件大小支持500k以内）", resp.getString("message"));
        assertEquals(0, upload("almost.jpg", new byte[500 * 1024 - 1], addGroup(uniq("图片组"))).getIntValue("code"));
    }

    @Test
    public void renameRefusesTakenNamesAndOtherSuffixes() throws Exception {
        long group = addGroup(uniq("图片组"));
        upload("a.png", PNG, group);
        long id = onlyPicture(group).getJSONObject("picture").getLongValue("id");
        String taken = uniq("taken");
        // The second picture gets its own group because onlyPicture expects one picture per group,
        // and it is renamed first so that it holds the taken name.
        long second = addGroup(uniq("图片组"));
        upload("b.png", PNG, second);
        assertEquals(0, call("/lib/picture/update", "id", onlyPicture(second).getJSONObject("picture").getLongValue("id"),
                "fileName", taken).getIntValue("code"));

        // Each refused request answers with its own message: a taken name, a changed suffix, an
        // empty name, a missing id, and a move with an id of -1.
        assertEquals("图片名字已存在,请重新编辑！", call("/lib/picture/update", "id", id, "fileName", taken).getString("message"));
        assertEquals("文件后缀名不能修改", call("/lib/picture/update", "id", id, "fileName", uniq("new") + ".jpg").getString("message"));
        assertEquals("图片文件名不能为空", call("/lib/picture/update", "id", id, "fileName", "").getString("message"));
        assertEquals("没有传入ID", call("/lib/picture/update", "fileName", "x").getString("message"));
        assertEquals("传入参数错误", call("/lib/picture/transfer", "id", -1, "groupId", group).getString("message"));
        // None of the refused renames changed the first picture's name.
        assertFalse(count("SELECT COUNT(*) FROM t_picture WHERE id = ? AND file_name LIKE 'new%'", id) > 0);
    }

    @Test
    public void groupAddRenameDeleteAndItsRules() throws Exception {
        String name = uniq("图片组");
        long group = addGroup(name);
        // Adding a group under an existing name is refused; renaming another group to a taken name
        // quotes that name in the message, and an empty name gets code 1.
        assertEquals("您输入的分组名称已经存在，请换其他分组名试试", call("/lib/picture/group/add", "name", name).getString("message"));
        String renamed = uniq("改名组");
        assertEquals(0, call("/lib/picture/group/update", "id", group, "name", renamed).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_picture_group WHERE id = ? AND name = ?", group, renamed));
        long other = addGroup(uniq("图片组"));
        assertEquals("分组名称“" + renamed + "”已经存在", call("/lib/picture/group/update", "id", other, "name", renamed).getString("message"));
        JSONObject resp = call("/lib/picture/group/update", "id", other, "name", "");
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("分组名称不能为空，或者为空字符串", resp.getString("message"));

        // The picture is uploaded as .gif with the same bytes, so the group is not empty when
        // deleted, and deleting the group also removes its pictures' rows.
        upload("c.gif", PNG, group);
        assertEquals(0, call("/lib/picture/group/delete", "id", group).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_picture_group WHERE id = ?", group));
        assertEquals(0, count("SELECT COUNT(*) FROM t_picture WHERE group_id = ?", group));
    }
}
