/*
 * Drives the black and white list endpoints through the web layer and checks their effect in
 * t_list_data_black and t_list_data_white. Entries are made either from a bare mobile (type 1) or
 * from customer codes (type 2). They are then paged, edited, logged and cancelled by id, by mobile
 * or by code. The private helpers read rows back: black and white find an id, row and entry render
 * a row as on_or_off|send_channel, and log returns the change records of one entry. Each test
 * makes its own customers with random codes and mobiles and finds them again by the run's tag.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Black and white lists: upload, each action of /post/black/{action} and /post/white/{action}, log and cancel. */
public class BlackWhiteListTest extends CustomerTestBase {

    /**
     * queryForObject needs exactly one matching row. The column name is pasted into the SQL and
     * only the value is bound.
     */
    private long black(String where, Object value) {
        return db.queryForObject("SELECT id FROM t_list_data_black WHERE " + where + " = ?", Long.class, value);
    }

    private long white(String where, Object value) {
        return db.queryForObject("SELECT id FROM t_list_data_white WHERE " + where + " = ?", Long.class, value);
    }

    /**
     * Renders a row as on_or_off|send_channel, so "1|1,2" means on with channels 1 and 2, and "0|"
     * means off with an empty channel list.
     */
    private String row(String table, long id) {
        return db.queryForObject("SELECT CONCAT(on_or_off, '|', send_channel) FROM " + table + " WHERE id = ?", String.class, id);
    }

    /** on_or_off|send_channel of the list's entry of a customer code */
    private String entry(String list, String code) {
        // Because queryForObject fails on a second row, a passing check also shows that the code
        // has a single entry in that list.
        return db.queryForObject("SELECT CONCAT(on_or_off, '|', send_channel) FROM t_list_data_" + list
                + " WHERE customer_code = ?", String.class, code);
    }

    /**
     * The tests read the blacklist log with tab 0 and the whitelist log with tab 1. A nonzero code
     * fails the test before the data is read.
     */
    private JSONArray log(long id, int tab) throws Exception {
        JSONObject r = call("/blackWhiteList/load/log", "id", id, "tab", tab);
        assertEquals(0, r.getIntValue("code"));
        return r.getJSONObject("result").getJSONArray("data");
    }

    @Test
    public void aCustomersMobileAddedAgainGetsTheNewChannel() throws Exception {
        String code = randomCode(), mobile = randomMobile();
        newCustomer("客户" + tag, code, mobile);
        // The same mobile is listed twice with different channels. The second call must merge into
        // the one entry rather than add a row, giving channels 1,2. The entry is found by the
        // customer's code because the mobile belongs to that customer.
        assertEquals(0, call("/blackWhiteList/post/black/1", "type", 1, "mobile", mobile, "sendChannel", "1").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/post/black/1", "type", 1, "mobile", mobile, "sendChannel", "2").getIntValue("code"));
        assertEquals("1|1,2", entry("black", code));
    }

    @Test
    public void blacklistIsAddedPagedEditedLoggedAndCancelled() throws Exception {
        opensPage("/blackWhiteList/index", "customer/blackWhiteList/index", "CANCEL_1", 1);

        String bare = randomMobile(), c1 = randomCode(), c2 = randomCode();
        newCustomer("客户" + tag, c1, randomMobile());
        newCustomer("客户" + tag, c2, randomMobile());
        // The bare mobile belongs to no customer and gets only channel 1. Its remark carries the
        // tag, so the later keyword search can reach it.
        assertEquals(0, call("/blackWhiteList/post/black/1", "type", 1, "mobile", bare, "sendChannel", "1", "remark", tag).getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/post/black/1", "type", 2, "customerCode", c1 + "," + c2, "sendChannel", "1,2").getIntValue("code"));
        long b0 = black("mobile", bare), b1 = black("customer_code", c1), b2 = black("customer_code", c2);
        assertEquals("1|1", row("t_list_data_black", b0));
        // The entry copies the customer's name from t_customer.
        assertEquals("客户" + tag, db.queryForObject("SELECT customer_name FROM t_list_data_black WHERE id = ?", String.class, b1));

        // Keyword plus channel 2: the bare mobile matches the tag through its remark but has only
        // channel 1, so just the two customer entries (channels 1,2) count, giving 2.
        JSONObject page = call("/blackWhiteList/post/black/5", "keyWord", tag, "sendChannel", "2").getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        // Editing b1 to channel 1 replaces its channel list instead of adding to it.
        assertEquals(0, call("/blackWhiteList/post/black/2", "id", b1, "sendChannel", "1", "remark", "改" + tag).getIntValue("code"));
        assertEquals("1|1", row("t_list_data_black", b1));
        // There are two records, the add and the edit. Index 0 is the edit, so the newest record
        // comes first.
        JSONArray log = log(b1, 0);
        assertEquals(2, log.size());
        assertEquals("修改短信渠道的黑名单", log.getJSONObject(0).getString("switchName"));

        // postType picks how the entry is named: 2 by id, 0 by mobile, 1 by customer code.
        assertEquals(0, call("/blackWhiteList/cancel/black", "postType", 2, "id", b1, "sendChannel", "1").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/cancel/black", "postType", 0, "mobile", bare, "sendChannel", "1").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/cancel/black", "postType", 1, "customerCode", c2, "sendChannel", "2").getIntValue("code"));
        // Cancelling an entry's only channel switches it off with an empty channel list. b2 loses
        // channel 2 and stays on with channel 1.
        assertEquals("0|", row("t_list_data_black", b1));
        assertEquals("0|", row("t_list_data_black", b0));
        assertEquals("1|1", row("t_list_data_black", b2));
        assertEquals("取消微信渠道的黑名单", log(b2, 0).getJSONObject(0).getString("switchName"));
    }

    @Test
    public void whitelistIsAddedPagedEditedLoggedAndCancelled() throws Exception {
        String bare = randomMobile(), c1 = randomCode(), c2 = randomCode();
        newCustomer("客户" + tag, c1, randomMobile());
        newCustomer("客户" + tag, c2, randomMobile());
        // c1 is blacklisted first, without a check, so that the whitelist add below can be seen
        // switching that blacklist entry off.
        call("/blackWhiteList/post/black/1", "type", 2, "customerCode", c1, "sendChannel", "1");
        assertEquals(0, call("/blackWhiteList/post/white/1", "type", 2, "customerCode", c1 + "," + c2, "sendChannel", "1,2").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/post/white/1", "type", 1, "mobile", bare, "sendChannel", "1").getIntValue("code"));
        // Whitelist rows keep a bare mobile in white_list_num rather than in a mobile column.
        long w0 = white("white_list_num", bare), w1 = white("customer_code", c1), w2 = white("customer_code", c2);
        assertEquals("1|1,2", row("t_list_data_white", w1));
        // whitelisting the code took it off the blacklist
        assertEquals("0", db.queryForObject("SELECT on_or_off FROM t_list_data_black WHERE customer_code = ?", String.class, c1));

        // There is no channel filter here, and the bare mobile has no remark, so only the two
        // customers match the tag.
        assertEquals(2, call("/blackWhiteList/post/white/5", "keyWord", tag).getJSONObject("result").getIntValue("total"));
        assertEquals(0, call("/blackWhiteList/post/white/2", "id", w1, "sendChannel", "1", "remark", tag).getIntValue("code"));
        assertEquals("修改成短信渠道的白名单", log(w1, 1).getJSONObject(0).getString("switchName"));

        assertEquals(0, call("/blackWhiteList/cancel/white", "postType", 2, "id", w1, "sendChannel", "1").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/cancel/white", "postType", 0, "mobile", bare, "sendChannel", "1").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/cancel/white", "postType", 1, "customerCode", c2, "sendChannel", "2").getIntValue("code"));
        // Only on_or_off is pinned for the cancelled whitelist rows; their channel text is left
        // unchecked.
        assertEquals("0", row("t_list_data_white", w1).substring(0, 1));
        assertEquals("0", row("t_list_data_white", w0).substring(0, 1));
        assertEquals("1|1", row("t_list_data_white", w2));
        assertEquals("取消白名单", log(w2, 1).getJSONObject(0).getString("switchName"));
    }

    @Test
    public void cancelledEntriesAreAddedAgain() throws Exception {
        String code = randomCode();
        newCustomer("客户" + tag, code, randomMobile());
        for (String list : new String[] { "black", "white" }) {
            // Each list goes through add, cancel, then add again. entry's single-row read shows
            // that the second add reuses the cancelled row, switching it on with the new channels.
            call("/blackWhiteList/post/" + list + "/1", "type", 2, "customerCode", code, "sendChannel", "1");
            call("/blackWhiteList/cancel/" + list, "postType", 1, "customerCode", code, "sendChannel", "1");
            assertEquals("0", entry(list, code).substring(0, 1));
            assertEquals(0, call("/blackWhiteList/post/" + list + "/1", "type", 2, "customerCode", code, "sendChannel", "1,2")
                    .getIntValue("code"));
            assertEquals("1|1,2", entry(list, code));
        }
    }

    @Test
    public void numbersAreReadFromAnUploadedWorkbook() throws Exception {
        String m1 = randomMobile(), m2 = randomMobile();
        // The workbook holds a header row, a valid mobile, a non-numeric cell and another mobile.
        // The header and "abc" are dropped, and the two numbers keep their order.
        JSONObject r = upload("/blackWhiteList/upload", "名单.xlsx", xlsx(new String[] { "手机号" }, new String[] { m1 },
                new String[] { "abc" }, new String[] { m2 }), "type", 1);
        assertEquals(Arrays.asList(m1, m2), r.getJSONArray("result").toJavaList(String.class));
        // A .txt upload is refused with a message instead of being parsed.
        assertEquals("请上传Excel附件", upload("/blackWhiteList/upload", "名单.txt", new byte[] { 1 }, "type", 1).getString("message"));
    }

    @Test
    public void addingNeedsAChannelAndAKnownCode() throws Exception {
        String unknown = randomCode();
        // An empty sendChannel fails with code 1.
        JSONObject r = call("/blackWhiteList/post/black/1", "type", 1, "mobile", randomMobile(), "sendChannel", "");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("黑名单渠道不能为空", r.getString("message"));
        // Codes not in t_customer are refused for both lists, each with its own message, and no
        // blacklist row is written for them.
        assertEquals("客户号(" + unknown + ")系统中不存在，不能新增为黑名单",
                call("/blackWhiteList/post/black/1", "type", 2, "customerCode", unknown, "sendChannel", "1").getString("message"));
        assertEquals("客户号(" + unknown + ")不存在，不能新增白名单",
                call("/blackWhiteList/post/white/1", "type", 2, "customerCode", unknown, "sendChannel", "1").getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_list_data_black WHERE customer_code = ?", unknown));
        // Without an id, the log call is refused with a parameter message.
        assertEquals("参数有误", call("/blackWhiteList/load/log", "tab", 0).getString("message"));
    }

    @Test
    public void pagePastTheEndOfAnEmptySearchIsEmpty() throws Exception {
        // Nothing was listed under this tag in this test, so page 3 of its search is empty yet
        // still answers code 0.
        JSONObject r = call("/blackWhiteList/post/black/5", "keyWord", tag, "currentPage", 3, "pageSize", 10);
        assertEquals(0, r.getIntValue("code"));
        assertEquals(0, r.getJSONObject("result").getJSONArray("data").size());
    }
}
