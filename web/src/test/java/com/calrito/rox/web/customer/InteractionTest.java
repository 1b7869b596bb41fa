/*
 * Seeds interaction and upgoing rows directly with JDBC, the way the gateway writes them, then
 * checks the two controllers that read them. Those controllers list rows with keyword, date and
 * mobile filters, count them, save replies, and export them. An export goes either straight to a
 * workbook or, for a large result, to a background job that writes the file to FTP and announces
 * it in the message center. Columns are picked through exportIndex, a comma-separated list of
 * positions, and sheets are compared row by row including the header. A test tag or a random
 * mobile on every row keeps assertions to the test's own data.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/**
 * Interaction records (/interaction1) and upgoing messages (/interaction): the gateway writes them, the page lists,
 * counts, answers and exports them.
 */
public class InteractionTest extends CustomerTestBase {

    /** An interaction record as the gateway writes it. */
    private void interaction(String mobile, String content) {
        // Customer code and name carry the tag, so the page test can filter its two rows by
        // keyWord. channel_type 1 is what the export later shows as the channel label.
        db.update("INSERT INTO t_interaction_info (customer_code, customer_name, mobile, channel_type, content, user_id, orga_id)"
                + " VALUES (?, ?, ?, 1, ?, 1, 1)", "C" + tag, "客户" + tag, mobile, content);
    }

    /** n upgoing messages of one number, as the gateway writes them. */
    private void upgoing(String mobile, int n) {
        // Content is numbered from 上行0 upward so the export test can check row order. All rows go
        // in one batch call, including the 1001 rows of the FTP test.
        List<Object[]> rows = new ArrayList<Object[]>();
        for (int i = 0; i < n; i++) {
            rows.add(new Object[] { mobile, "上行" + i });
        }
        db.batchUpdate("INSERT INTO t_upgoing (mobile, content) VALUES (?, ?)", rows);
    }

    @Test
    public void interactionsAreListedCountedAnsweredAndExported() throws Exception {
        opensPage("/interaction1/index", "customer/interaction/index", "REPLY", 1);
        String m1 = randomMobile(), m2 = randomMobile();
        interaction(m1, "你好");
        interaction(m2, "查询");

        // The tag matches both seeded rows through keyWord, so the total is exactly 2.
        JSONObject page = call("/interaction1/page", "keyWord", tag, "startTime", "2020-01-01").getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        assertEquals("admin", page.getJSONArray("data").getJSONObject(0).getJSONObject("user").getString("loginName"));

        // The reply is addressed by mobile, so reply_content is then read back from the row of m1.
        assertEquals(0, call("/interaction1/reply", "mobile", m1, "replyContent", "收到" + tag).getIntValue("code"));
        assertEquals("收到" + tag, db.queryForObject("SELECT reply_content FROM t_interaction_info WHERE mobile = ?", String.class, m1));
        JSONObject counts = call("/interaction1/count").getJSONObject("result");
        // Counts are compared with whole-table queries because other tests share the table.
        // todayReplyCount is expected to equal the rows that still lack a reply.
        assertEquals(count("SELECT COUNT(*) FROM t_interaction_info"), counts.getIntValue("allCount"));
        assertEquals(count("SELECT COUNT(*) FROM t_interaction_info WHERE reply_content IS NULL"), counts.getIntValue("todayReplyCount"));
        assertTrue(counts.getIntValue("todayCount") >= 2);

        // exportIndex 1,3,4,5 picks four columns, which the header names as customer code, mobile,
        // channel and reply content.
        List<List<String>> rows = downloaded(postForm("/interaction1/export", "exportIndex", "1,3,4,5"));
        assertEquals(Arrays.asList("客户号", "手机号码", "渠道", "回复内容"), rows.get(0));
        assertTrue(rows.contains(Arrays.asList("C" + tag, m1, "短信", "收到" + tag)));
    }

    @Test
    public void upgoingMessagesAreListedAndExported() throws Exception {
        opensPage("/interaction/index", "customer/interaction/index");
        String mobile = randomMobile();
        upgoing(mobile, 2);
        // pageSize 1 with two rows gives a total of 2 but only one row of data.
        JSONObject page = call("/interaction/page", "mobile", mobile, "pageSize", 1).getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("data").size());
        assertEquals(0, call("/interaction/page", "mobile", mobile, "startTime", "2020-01-01").getJSONObject("result").getIntValue("total"));

        List<List<String>> rows = downloaded(postForm("/interaction/export", "mobile", mobile, "exportIndex", "3,5"));
        // Rows come out in reverse insertion order (上行1 before 上行0), and exportIndex 3,5 yields
        // only mobile and content.
        assertEquals(Arrays.asList(Arrays.asList("手机号码", "回复内容"), Arrays.asList(mobile, "上行1"), Arrays.asList(mobile, "上行0")),
                rows);
    }

    @Test
    public void largeUpgoingExportGoesToFtpInTheBackground() throws Exception {
        String mobile = randomMobile();
        // 1001 rows are enough to send this export to the background, so the call answers with a
        // notice instead of a file.
        upgoing(mobile, 1001);
        // Epoch seconds, one second back, so FROM_UNIXTIME still matches a message created in the
        // same second as the call.
        long since = System.currentTimeMillis() / 1000 - 1;
        JSONObject r = call("/interaction/export", "mobile", mobile, "exportIndex", "3,6");
        assertEquals("已提交后台导出处理中，稍后请查看消息盒子下载导出结果", r.getString("message"));
        String sql = "SELECT content FROM t_message_center WHERE title = '导出上行记录结果' AND content LIKE '%系统管理员_1001_%'"
                + " AND united_create_date >= FROM_UNIXTIME(?) ORDER BY id DESC";
        // The export finishes asynchronously, so the test polls until the message exists before
        // reading it.
        await(() -> !db.queryForList(sql, String.class, since).isEmpty());
        String content = db.queryForList(sql, String.class, since).get(0);
        // Cuts the file name out from between "$$/TEMP/" and ".xlsx$$": +8 skips the prefix and +5
        // keeps ".xlsx". For example, "x$$/TEMP/a.xlsx$$" yields "a.xlsx".
        String name = content.substring(content.indexOf("$$/TEMP/") + 8, content.indexOf(".xlsx$$") + 5);
        List<List<String>> rows = sheet(Files.readAllBytes(new File(ftpHome, "TEMP/" + name).toPath()));
        // 1001 data rows plus the header make 1002.
        assertEquals(1002, rows.size());
        assertEquals(mobile, rows.get(1).get(0));
    }

    @Test
    public void answersAndExportsNeedTheirFields() throws Exception {
        // Missing fields answer code 1, while an export that finds no rows answers -1.
        JSONObject r = call("/interaction1/reply", "mobile", randomMobile(), "replyContent", "");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("回复内容不能为空", r.getString("message"));
        assertEquals("请选择需要导出的客户参数", call("/interaction1/export").getString("message"));
        assertEquals("请选择需要导出的参数", call("/interaction/export", "mobile", randomMobile()).getString("message"));
        r = call("/interaction/export", "mobile", randomMobile(), "exportIndex", "3");
        assertEquals(-1, r.getIntValue("code"));
        assertEquals("没有查询到导出的数据，请重新下载的查询参数", r.getString("message"));
    }
}
