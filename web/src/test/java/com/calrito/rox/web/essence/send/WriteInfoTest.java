/*
 * Tests the written-information editor, mostly as boss. write saves an information with default
 * fields plus extra name/value pairs, waits for its row and answers its id. Tests then run the
 * send job and read the gateway log through sent(), or query t_edit_info_writing and
 * t_temp_info_customer_code directly. Receivers come from typed customer codes or mobiles, from an
 * uploaded file, or from an earlier information. A user outside the administrators' role is
 * refused edit and delete, and the refusal must leave the row unchanged.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Written information: the pages, saving it for typed receivers, the send job, history, search, edit and delete. */
public class WriteInfoTest extends SendTestBase {

    @Test
    public void pagesOpen() throws Exception {
        opensPage("/info/edit/write/index", "essence/info/edit/writing/index", "superUser", 1);
        // orgaId is compared as the Long 1L; an Integer 1 would not equal it.
        mvc.perform(get("/info/edit/write/importCus").session(session))
                .andExpect(view().name("/business/infoEditor/importCustomer")).andExpect(request().attribute("orgaId", 1L));
    }

    @Test
    public void savedInformationIsSentToItsCustomerCodesOrMobiles() throws Exception {
        // auditType 1 reads customerCode as customer codes, 0 as mobiles.
        long byCode = write(uniq("致客户"), "W7001,W7002", 1);
        long byMobile = write(uniq("致手机"), "13700000001", 0);
        // Each poll reruns the job until both informations reached the gateway.
        await(() -> {
            runJob("messageSendJob", "sendJob");
            return sent(byCode, "written").size() == 1 && sent(byMobile, "written").size() == 1;
        });
        JSONObject pack = sent(byCode, "written").get(0);
        assertEquals("W7001,W7002", pack.getString("custId"));
        // Both codes go in one message, so mobileNum is 2.
        assertEquals(2, pack.getIntValue("mobileNum"));
        assertEquals("2", pack.getString("infomationType"));
        // The gateway gets self_write_content as stored, not the request text.
        assertEquals(db.queryForObject("SELECT self_write_content FROM t_edit_info_writing WHERE id = ?", String.class, byCode),
                pack.getString("content"));
        assertEquals("13700000001", sent(byMobile, "written").get(0).getString("mobile"));
        // receive_count is 2, one for each customer code.
        assertEquals(2, count("SELECT receive_count FROM t_edit_info_writing WHERE id = ?", byCode));

        JSONObject codes = call("/info/edit/write/queryInfoReceiveCode.do", "infoId", byCode, "infoType", 2);
        // The receiver codes come back as one JSON array string.
        assertEquals("[\"W7001\",\"W7002\"]", codes.getJSONArray("result").getJSONObject(0).getString("result"));
        JSONObject page = call("/info/edit/write/listHistoryWrite.do", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        // byMobile was saved after byCode, so the history, expected newest first, starts with it.
        assertEquals(byMobile, page.getJSONArray("data").getJSONObject(0).getJSONObject("writeInfo").getLongValue("id"));
    }

    @Test
    public void editedThenDeletedInformationLeavesTheHistory() throws Exception {
        long id = write(uniq("原文"), "W8001", 1);
        String edited = uniq("改文");
        assertEquals(0, call("/info/edit/write/update.do", "id", id, "content", edited, "selfWriteContent", edited,
                "title", "", "isGroupSend", 0, "isTimeSend", 0, "sendChannel", "1", "strategyId", 2).getIntValue("code"));
        assertEquals(edited, db.queryForObject("SELECT self_write_content FROM t_edit_info_writing WHERE id = ?", String.class, id));
        // The unique edited text is found exactly once by the advanced search.
        assertEquals(1, call("/info/edit/write/advanceSearch.do", "keyWord", edited, "isSearch", 1, "sendChannel", "1",
                "currentPage", 1, "pageSize", 10).getJSONObject("result").getIntValue("total"));

        // The outsider's role has dataScope 5, which limits it to its own history.
        loginAsOutsider();
        assertEquals("越权操作，被拒绝", call("/info/edit/write/update.do", "id", id, "content", "x", "selfWriteContent", "x",
                "title", "", "isGroupSend", 0, "isTimeSend", 0, "sendChannel", "1", "strategyId", 2).getString("message"));
        assertEquals("越权操作，被拒绝", call("/info/edit/write/delete.do", "id", id).getString("message"));
        // is_delete 0 and the unchanged text show the refused calls changed nothing.
        assertEquals(edited, db.queryForObject("SELECT self_write_content FROM t_edit_info_writing WHERE id = ? AND is_delete = 0",
                String.class, id));
        loginAs(boss);
        // A delete without an id is refused with a message.
        assertEquals("请选择需要删除的资讯", call("/info/edit/write/delete.do").getString("message"));
        assertEquals(0, call("/info/edit/write/delete.do", "id", id).getIntValue("code"));
        // The delete keeps the row and only sets is_delete to 1.
        assertEquals(1, count("SELECT is_delete FROM t_edit_info_writing WHERE id = ?", id));
        // Deleted information no longer shows in the history search.
        assertEquals(0, call("/info/edit/write/listHistoryWrite.do", "keyWord", edited, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result").getIntValue("total"));
        // A start time after the end time is refused.
        JSONObject wrongTimes = call("/info/edit/write/listHistoryWrite.do", "startTime", "2030-01-02 00:00:00",
                "endTime", "2030-01-01 00:00:00");
        assertEquals("开始时间不能大于结束时间", wrongTimes.getString("message"));
    }

    @Test
    public void receiversComeFromAnUploadedFileOrFromAnEarlierInformation() throws Exception {
        // (int) (Math.random() * 9999) lies from 0 to 9998, so the codes fall in 880000–889998 and
        // 890000–899998, and repeated runs seldom reuse a code.
        String codes = (880000 + (int) (Math.random() * 9999)) + "," + (890000 + (int) (Math.random() * 9999));
        // One code per line with CRLF breaks, encoded as GBK.
        MockMultipartFile file = new MockMultipartFile("file", "客户.txt", "text/plain", codes.replace(",", "\r\n").getBytes("GBK"));
        JSONObject read = JSON.parseObject(mvc.perform(multipart("/info/edit/upload/uploadFromFile").file(file).session(session))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        // The upload answers the codes in file order.
        assertEquals(codes, String.join(",", read.getJSONObject("result").getJSONArray("codes").toJavaList(String.class)));
        // sendCodeType 4 takes the receivers from the codes read from the file.
        long fromFile = write(uniq("文件客户"), codes, 1, "sendCodeType", 4);
        // sendCodeType 2 with historyInfoIds copies fromFile's receivers, so customerCode stays
        // empty.
        long fromHistory = write(uniq("历史客户"), "", 1, "sendCodeType", 2, "historyInfoIds", fromFile);
        // receive_count reaching 2 shows both copied receivers were written.
        await(() -> count("SELECT receive_count FROM t_edit_info_writing WHERE id = ?", fromHistory) == 2);
        assertEquals(codes, String.join(",", db.queryForList("SELECT cus_code FROM t_temp_info_customer_code "
                + "WHERE info_id = ? AND info_type = 2 ORDER BY id", String.class, fromHistory)));
    }

    /**
     * boss saves a written information for the receivers (auditType 1 customer codes, 0 mobiles), with more
     * name/value pairs; answers its id.
     */
    private long write(String content, String receivers, int auditType, Object... more) throws Exception {
        Object[] kv = { "title", "", "content", content, "selfWriteContent", content, "sendChannel", "1", "strategyId", 2,
                "isGroupSend", 0, "isTimeSend", 0, "customerCode", receivers, "auditType", auditType, "countSms", 1, "type", 0 };
        // The extra pairs are appended after the defaults, keeping name/value order.
        Object[] all = Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        JSONObject resp = call("/info/edit/write/saveWriteInfo.do", all);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        await(() -> count("SELECT COUNT(*) FROM t_edit_info_writing WHERE content = ?", content) == 1);
        return db.queryForObject("SELECT id FROM t_edit_info_writing WHERE content = ?", Long.class, content);
    }
}
