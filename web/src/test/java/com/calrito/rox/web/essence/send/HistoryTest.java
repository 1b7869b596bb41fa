/*
 * Each test builds its data directly in the tables or through a real save and job run, then checks
 * the pages and JSON answers. freeInfoSent saves as boss and runs the send job, so it expects boss
 * logged in. record writes t_db_rec with NOW(), so its records fall on today and inside the
 * three-day search limit. The old-date test instead writes t_db_rec_his with fixed past times.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * History: the free information's history page and actions; the send history, which reads the send records the
 * gateway writes (t_db_rec, written here as the gateway does), its search and its export to the FTP server; the
 * send status job; and the subscription query.
 */
public class HistoryTest extends SendTestBase {

    @Test
    public void freeInformationHistoryShowsEditsAndDeletes() throws Exception {
        // The history page model carries boss's user id as USER_ID.
        opensPage("/info/edit/history/index", "essence/info/history/index", "USER_ID", userId(boss));
        opensPage("/info/edit/history/custom", "essence/customerDetail/index");
        long id = freeInfoSent(newColumn(0), "H1001");
        String key = db.queryForObject("SELECT content FROM t_edit_info_self WHERE id = ?", String.class, id);
        JSONObject page = call("/info/edit/history/page", "keyWord", key, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, page.getJSONArray("data").getJSONObject(0).getJSONObject("editInfoSelf").getLongValue("id"));
        // receiveUserCount 1 matches the single subscriber.
        assertEquals(1, page.getJSONArray("data").getJSONObject(0).getIntValue("receiveUserCount"));
        assertEquals(1, call("/info/edit/history/export", "keyWord", key).getJSONObject("result").getIntValue("total"));
        assertEquals(key, call("/info/edit/history/detail", "id", id).getJSONObject("result").getString("infoSelfContent"));

        // Updating with a new title and the same content changes only the title.
        assertEquals(0, call("/info/edit/history/update", "id", id, "columnId", 1, "title", "改标题", "content", key,
                "sendChannel", "1", "strategyId", 2).getIntValue("code"));
        assertEquals("改标题", db.queryForObject("SELECT title FROM t_edit_info_self WHERE id = ?", String.class, id));
        // An update without content is refused with the empty-content message.
        assertEquals("资讯内容不能为空", call("/info/edit/history/update", "id", id, "columnId", 1, "sendChannel", "1",
                "strategyId", 2).getString("message"));
        // An outsider's update and delete are both refused; the title stays changed by boss and
        // is_delete stays 0.
        loginAsOutsider();
        assertEquals("越权操作，被拒绝", call("/info/edit/history/update", "id", id, "columnId", 1, "title", "别人的", "content", key,
                "sendChannel", "1", "strategyId", 2).getString("message"));
        assertEquals("越权操作，被拒绝", call("/info/edit/history/delete", "id", id).getString("message"));
        assertEquals("改标题", db.queryForObject("SELECT title FROM t_edit_info_self WHERE id = ? AND is_delete = 0", String.class, id));
        loginAs(boss);
        call("/info/edit/history/delete", "id", id);
        // After boss's delete the keyword search finds nothing.
        assertEquals(0, call("/info/edit/history/page", "keyWord", key).getJSONObject("result").getIntValue("total"));
        assertEquals("开始时间不能大于结束时间", call("/info/edit/history/page", "startTime", "2030-01-02 00:00:00",
                "endTime", "2030-01-01 00:00:00").getString("message"));
    }

    @Test
    public void sendStatusJobMarksInformationSentOnceTheGatewayRecordedIt() throws Exception {
        long column = newColumn(0);
        long id = freeInfoSent(column, "H2001");
        // send_status stays 0 until the gateway has a record for the information.
        assertEquals(0, count("SELECT send_status FROM t_edit_info_self WHERE id = ?", id));
        // The record's infomation_id is this information's id, which the status job matches.
        record("H2001", "13500000001", "x", id);
        runJob("queryInfoSendStatus", "doJob2");
        assertEquals(1, count("SELECT send_status FROM t_edit_info_self WHERE id = ?", id));

        // The customer's name contains its unique code, so the customerName search below finds it
        // by the code.
        String customer = uniq("S");
        db.update("INSERT INTO t_customer (code, name, binding_mobile) VALUES (?, ?, '13500000002')", customer, "订阅人" + customer);
        db.update("INSERT INTO t_customer_column_order (customer_code, column_id, status) VALUES (?, ?, 1)", customer, column);
        opensPage("/info/auditing/subscribe/index", "essence/subscribe/index");
        JSONObject list = call("/info/auditing/subscribe/queryCusSubscribeLisPage", "customerName", customer,
                "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(customer, list.getJSONArray("data").getJSONObject(0).getString("customerCode"));
        JSONArray columns = call("/info/auditing/subscribe/queryCusSubscribeDetailList", "customerCode", customer).getJSONArray("result");
        assertEquals(column, columns.getJSONObject(0).getLongValue("columnId"));
        JSONObject sends = call("/info/auditing/subscribe/queryCusColumnSendList", "customerCode", customer,
                "currentPage", 1, "pageSize", 10).getJSONObject("result");
        // The column's earlier send shows up in this subscriber's list through the column
        // subscription.
        assertEquals(id, sends.getJSONArray("data").getJSONObject(0).getLongValue("infoId"));
        // Both queries refuse a call without parameters with the bad-parameter message.
        assertEquals("传入参数有误", call("/info/auditing/subscribe/queryCusSubscribeLisPage").getString("message"));
        assertEquals("传入参数有误", call("/info/auditing/subscribe/queryCusSubscribeDetailList").getString("message"));
    }

    @Test
    public void sendHistoryIsSearchedAndExportedToTheFtpServer() throws Exception {
        opensPage("/info/edit/historySend/index", "essence/info/history/index");
        String customer = uniq("H"), content = uniq("发送记录");
        // Two records for one customer and content, differing only by mobile.
        long first = record(customer, "13500000011", content, 1);
        record(customer, "13500000012", content, 1);

        JSONObject page = call("/info/edit/historySend/page", "customerCode", customer, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        // Adding the mobile narrows the two records to one.
        assertEquals(1, call("/info/edit/historySend/advancedSearch", "customerCode", customer, "mobile", "13500000011",
                "content", content).getJSONObject("result").getIntValue("total"));
        assertEquals("13500000011", call("/info/edit/historySend/querySendObject", "smsInfoIds", first)
                .getJSONArray("result").getJSONObject(0).getString("mobile"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both records were written with NOW(), so a range of today alone finds both.
        assertEquals(2, call("/info/edit/historySend/searchByCustomerCode", "customerCode", customer, "startTime", today,
                "endTime", today).getJSONObject("result").getIntValue("total"));
        // A range reaching further back than three days is refused.
        assertEquals("查询时间超限，只能查询最近3天数据", call("/info/edit/historySend/searchByCustomerCode",
                "customerCode", customer, "startTime", "2020-01-01", "endTime", today).getString("message"));
        assertEquals("开始时间不能大于结束时间", call("/info/edit/historySend/page", "startTime", "2030-01-02 00:00:00",
                "endTime", "2030-01-01 00:00:00").getString("message"));

        // TEMP may not exist before the first export, so the count starts at 0 then.
        int files = new File(ftpHome, "TEMP").exists() ? new File(ftpHome, "TEMP").list().length : 0;
        assertEquals(0, call("/info/edit/historySend/export", "customerCode", customer).getIntValue("code"));
        // The export writes exactly one new file to TEMP.
        assertEquals(files + 1, new File(ftpHome, "TEMP").list().length);
        // boss's newest message-center entry carries the export path after $$.
        String message = db.queryForObject("SELECT content FROM t_message_center WHERE receiver = ? ORDER BY id DESC LIMIT 1",
                String.class, String.valueOf(userId(boss)));
        assertTrue(message, message.contains("$$/TEMP/"));
        // An unknown customer yields no file and the no-results message.
        assertEquals("没有查到导出结果，请重新设置导出条件", call("/info/edit/historySend/export", "customerCode", uniq("none"))
                .getString("message"));
    }

    @Test
    public void sendHistoryFromAnOldStartTimeShowsTheDaysAfterIt() throws Exception {
        String customer = uniq("H");
        String sql = "INSERT INTO t_db_rec_his (cust_id, mobile, content, send_time, status, status_name, infomation_id, "
                + "infomation_type, tunnel_channel_type, jg_id, jgyh_id) VALUES (?, ?, 'x', ?, 0, '成功', '1', '1', '1', 1, ?)";
        db.update(sql, customer, "13500000021", "2020-03-11 10:00:00", userId(boss));
        db.update(sql, customer, "13500000022", "2020-03-08 10:00:00", userId(boss));
        // Only a start time is given: the 03-11 record falls after it and is shown, the 03-08
        // record is left out.
        JSONObject page = call("/info/edit/historySend/page", "customerCode", customer, "startTime", "2020-03-10 00:00:00",
                "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals("13500000021", page.getJSONArray("data").getJSONObject(0).getString("mobile"));
    }

    /** boss saves a free information for the column's one subscriber and the send job sends it; answers its id. */
    private long freeInfoSent(long column, String subscriber) throws Exception {
        subscribers(column, subscriber);
        String content = uniq("历史");
        assertEquals(0, call("/info/edit/create/self/add", "columnId", column, "title", "", "content", content, "infoSelfContent",
                content, "sendChannel", "1", "strategyId", 2, "countSms", 1, "type", 0).getIntValue("code"));
        long id = db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, content);
        runJob("messageSendJob", "sendColumnJob");
        assertEquals(1, sent(id, "free").size());
        return id;
    }

    /** Writes one send record as the gateway does when it has sent a message; answers its id. */
    private long record(String customer, String mobile, String content, long infoId) {
        db.update("INSERT INTO t_db_rec (cust_id, mobile, content, send_time, status, status_name, infomation_id, "
                + "infomation_type, tunnel_channel_type, jg_id, jgyh_id) VALUES (?, ?, ?, NOW(), 0, '成功', ?, '1', '1', 1, ?)",
                customer, mobile, content, String.valueOf(infoId), userId(boss));
        // Customers are unique per test, so the largest id for this customer is the record just
        // written.
        return db.queryForObject("SELECT MAX(id) FROM t_db_rec WHERE cust_id = ?", Long.class, customer);
    }
}
