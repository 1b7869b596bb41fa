/*
 * Drives the Excel-file information flow through the web layer. An upload lands under INFO_FILE in
 * the FTP home and downloads back byte for byte. A save by boss with auditType 0 stores a
 * t_edit_info_file row whose valid data rows reach the send records. A clerk's save waits in the
 * audit lists until boss passes or refuses it. Non-Excel and empty uploads are refused with
 * messages. The tests share the inherited session and token, so each step's login must be set
 * before its calls, and every multipart post goes through upload or the same header and token.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** File information: Excel files of mobiles and texts go to the FTP server; saved, each valid row is sent; audit and history. */
public class FileInfoTest extends SendTestBase {

    /** the title row of the Excel files: a row for each mobile and text follows */
    private static final String[] TITLES = { "手机号", "内容" };

    @Test
    public void uploadedFileIsOnTheFtpServerAndDownloads() throws Exception {
        opensPage("/info/fileInfo/file/index", "essence/info/file/index");
        // One title row plus one data row, so the server must report dataNum 1, counting only the
        // rows under the titles.
        byte[] xlsx = xlsx(TITLES, new String[] { "13600000001", "一" });
        // The result array has one entry per posted file; its fileName is the name the file is
        // stored under, which both the disk check and the download request use.
        JSONArray files = upload("/info/fileInfo/file/uploadFile", xlsx).getJSONArray("result");
        String name = files.getJSONObject(0).getString("fileName");
        assertEquals(1, files.getJSONObject(0).getIntValue("dataNum"));
        // The stored copy must equal the posted bytes exactly, so any conversion on upload fails
        // this check.
        assertArrayEquals(xlsx, Files.readAllBytes(new File(ftpHome, "INFO_FILE/" + name).toPath()));
        // The directory, with its leading slash, and the file name travel as separate parameters;
        // the body is compared with the original bytes.
        byte[] down = mvc.perform(get("/info/fileInfo/file/downloadFile").session(session).param("filePath", "/INFO_FILE")
                .param("fileName", name)).andReturn().getResponse().getContentAsByteArray();
        assertArrayEquals(xlsx, down);
    }

    @Test
    public void savedFileInformationSendsEachValidRowAndShowsInTheHistory() throws Exception {
        String title = uniq("文件资讯");
        // Reading the sequence once before and once after the save brackets the id the save takes.
        String sequence = "SELECT NEXTVAL(seq_edit_info_writing)";
        long before = db.queryForObject(sequence, Long.class);
        // Three data rows, the middle one with a seven-digit mobile. Only two records are expected
        // later, so that row is dropped. createAndSave uploads and saves in one request, with
        // title and auditType as extra fields.
        JSONObject resp = upload("/info/fileInfo/file/createAndSave", xlsx(TITLES, new String[] { "13600000011", "文件短信一" },
                new String[] { "1360000", "号码不对" }, new String[] { "13600000012", "文件短信二" }), "title", title, "auditType", 0);
        // The response text is the assertion message, so a failure shows the server's reason.
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        // The row appears asynchronously, so its id is read only after it exists.
        await(() -> count("SELECT COUNT(*) FROM t_edit_info_file WHERE title = ?", title) == 1);
        long id = db.queryForObject("SELECT id FROM t_edit_info_file WHERE title = ?", Long.class, title);
        // file, written and column information take their ids from one sequence: a send record's id names one information
        assertTrue(before < id && id < db.queryForObject(sequence, Long.class));
        // boss's save ends at verify_status 3, while a clerk's save in the audit tests below stays
        // at 0.
        assertEquals(3, count("SELECT verify_status FROM t_edit_info_file WHERE id = ?", id));
        // receive_count is 3 although only 2 records are sent: it counts every data row, the
        // invalid one included.
        assertEquals(3, count("SELECT receive_count FROM t_edit_info_file WHERE id = ?", id));
        await(() -> sent(id, "file").size() == 2);
        // The records follow file order: the first holds the first row's mobile, the second the
        // third row's text.
        assertEquals("13600000011", sent(id, "file").get(0).getString("mobile"));
        assertEquals("文件短信二", sent(id, "file").get(1).getString("content"));

        opensPage("/info/file/history/index", "essence/info/history/index");
        JSONObject page = call("/info/file/history/page", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        JSONObject first = page.getJSONArray("data").getJSONObject(0);
        assertEquals(id, first.getJSONObject("infoFile").getLongValue("id"));
        // infoFileList holds one entry for the one uploaded file, not one per data row.
        assertEquals(1, first.getJSONArray("infoFileList").size());
        // An outsider's delete answers the permission message and leaves is_delete at 0; only
        // boss's later delete sets it to 1.
        loginAsOutsider();
        assertEquals("越权操作，被拒绝", call("/info/file/history/delete", "id", id).getString("message"));
        assertEquals(0, count("SELECT is_delete FROM t_edit_info_file WHERE id = ?", id));
        loginAs(boss);
        call("/info/file/history/delete", "id", id);
        assertEquals(1, count("SELECT is_delete FROM t_edit_info_file WHERE id = ?", id));
        // A start time after the end time is refused before any search runs.
        assertEquals("开始时间不能大于结束时间", call("/info/file/history/page", "startTime", "2030-01-02 00:00:00",
                "endTime", "2030-01-01 00:00:00").getString("message"));
    }

    @Test
    public void onlyExcelFilesOnTheFtpServerAreTaken() throws Exception {
        // The same part name fileList with a plain-text name and type. It is posted directly
        // because upload fixes an .xlsx name.
        MockMultipartFile text = new MockMultipartFile("fileList", "a.txt", "text/plain", "x".getBytes(StandardCharsets.UTF_8));
        JSONObject refused = JSON.parseObject(mvc.perform(multipart("/info/fileInfo/file/uploadFile").file(text)
                .session(session).header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        assertEquals("文件格式不对,请上传excel文件", refused.getString("message"));
        // A request with no file part answers the empty-upload message.
        assertEquals("上传文件不能为空", call("/info/fileInfo/file/uploadFile").getString("message"));
        // A file list naming none.xlsx, which was never uploaded, gets the same empty-upload
        // message, so a name absent from the FTP server counts as no file.
        assertEquals("上传文件不能为空", call("/info/fileInfo/file/create", "title", "t", "ftpFileList[0].fileName", "none.xlsx",
                "ftpFileList[0].filePath", "/INFO_FILE").getString("message"));
    }

    @Test
    public void auditedFileInformationIsSentWhenPassed() throws Exception {
        // As clerk, the save needs an audit instead of sending at once.
        loginAs(clerk);
        String name = upload("/info/fileInfo/file/uploadFile", xlsx(TITLES, new String[] { "13600000021", "待审文件" })).getJSONArray("result")
                .getJSONObject(0).getString("fileName");
        String title = uniq("待审文件");
        // create reuses the uploaded name and path as ftpFileList[0] fields; totalSendNum and
        // dataNum match the single data row.
        assertEquals(0, call("/info/fileInfo/file/create", "title", title, "auditType", 0, "totalSendNum", 1,
                "ftpFileList[0].fileName", name, "ftpFileList[0].filePath", "/INFO_FILE", "ftpFileList[0].dataNum", 1)
                .getIntValue("code"));
        await(() -> count("SELECT COUNT(*) FROM t_edit_info_file WHERE title = ?", title) == 1);
        long id = db.queryForObject("SELECT id FROM t_edit_info_file WHERE title = ?", Long.class, title);
        assertEquals(0, count("SELECT verify_status FROM t_edit_info_file WHERE id = ?", id));

        loginAs(boss);
        opensPage("/info/fileInfo/auditfile/index", "essence/info/audit/file/index");
        // Only the first data entry is checked, so this information must head boss's waiting list.
        JSONObject waiting = call("/info/fileInfo/auditfile/listWaitingAudit.do", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, waiting.getJSONArray("data").getJSONObject(0).getJSONObject("infoFile").getLongValue("id"));
        // auditStatus 1 passes it: verify_status moves from 0 to 2 and the send follows
        // asynchronously.
        assertEquals(0, call("/info/fileInfo/auditfile/audit.do", "infoId", id, "auditStatus", 1, "auditMessage", "可").getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_file WHERE id = ?", id));
        JSONObject audited = call("/info/fileInfo/auditfile/listAudited.do", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, audited.getJSONArray("data").getJSONObject(0).getJSONObject("infoFile").getLongValue("id"));
        await(() -> sent(id, "file").size() == 1);
        assertEquals("13600000021", sent(id, "file").get(0).getString("mobile"));
    }

    @Test
    public void refusedOrBatchPassedFileInformation() throws Exception {
        loginAs(clerk);
        // One upload serves both saves in the loop below.
        String name = upload("/info/fileInfo/file/uploadFile", xlsx(TITLES, new String[] { "13600000031", "批量" })).getJSONArray("result")
                .getJSONObject(0).getString("fileName");
        String refused = uniq("驳回文件"), passed = uniq("批量文件");
        for (String title : new String[] { refused, passed }) {
            assertEquals(0, call("/info/fileInfo/file/create", "title", title, "auditType", 0, "totalSendNum", 1,
                    "ftpFileList[0].fileName", name, "ftpFileList[0].filePath", "/INFO_FILE").getIntValue("code"));
            await(() -> count("SELECT COUNT(*) FROM t_edit_info_file WHERE title = ?", title) == 1);
        }
        long no = db.queryForObject("SELECT id FROM t_edit_info_file WHERE title = ?", Long.class, refused);
        long yes = db.queryForObject("SELECT id FROM t_edit_info_file WHERE title = ?", Long.class, passed);
        loginAs(boss);
        // auditStatus 0 refuses the first information, which sets verify_status 1.
        assertEquals(0, call("/info/fileInfo/auditfile/audit.do", "infoId", no, "auditStatus", 0, "auditMessage", "否").getIntValue("code"));
        assertEquals(1, count("SELECT verify_status FROM t_edit_info_file WHERE id = ?", no));
        // batchAudit takes only ids and no status, yet passes the second information to 2.
        assertEquals(0, call("/info/fileInfo/auditfile/batchAudit.do", "ids", yes).getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_file WHERE id = ?", yes));
        await(() -> sent(yes, "file").size() == 1);
        // The refused information is checked only after the passed one was sent, so the send has
        // already had time to run.
        assertTrue(sent(no, "file").isEmpty());
        loginAs(clerk);
        // At least one, not exactly one, since other refused files of clerk may also be counted.
        assertTrue(JSON.parseObject(mvc.perform(get("/system/message/auditMessage/queryNopassCount.do").session(session))
                .andReturn().getResponse().getContentAsString()).getIntValue("countNopassinfoFile") >= 1);
    }

    /** Posts the Excel file and the name/value pairs as the file page does. */
    private JSONObject upload(String url, byte[] xlsx, Object... kv) throws Exception {
        // The file part is always named fileList, with a fixed .xlsx name and no content type; the
        // extra name/value pairs are added as parameters.
        return json(perform(withParams(multipart(url).file(new MockMultipartFile("fileList", "资讯.xlsx", null, xlsx))
                .header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token), kv)));
    }
}
