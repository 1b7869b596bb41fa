/*
 * Covers saving free (column) information. It checks the edit page's model, sends to every
 * subscriber now or at a set time, stock columns limited to holders of the stock, and the refusals
 * for missing title, content, subscribers or quota. addFree posts the page's default fields, type
 * 0 for a new information, with per-test pairs appended. Each saved row is found again through its
 * unique content, and the send job is run directly before the send records are read.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Free (column) information: the page, saving it, what then reaches the gateway, and the rules of saving. */
public class FreeInfoTest extends SendTestBase {

    @Test
    public void pageShowsTheUsersChannels() throws Exception {
        // For boss the page model holds superUser 1 and an empty defaultSendChannel.
        opensPage("/info/edit/create/self/index", "essence/info/edit/self/index", "superUser", 1, "defaultSendChannel", "");
    }

    @Test
    public void savedInformationIsSentToTheColumnsSubscribersNowOrAtItsTime() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C1001", "C1002");
        String now = uniq("今日要闻"), later = uniq("明日要闻");
        // isTimerSend 0 sends at once; 1 with sendTime keeps that time, which reaches the gateway
        // as interFaceSendTime.
        assertEquals(0, addFree(column, now, "1", "isTimerSend", 0).getIntValue("code"));
        assertEquals(0, addFree(column, later, "1", "isTimerSend", 1, "sendTime", "2030-01-02 08:30:00").getIntValue("code"));
        long id = db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, now);
        // boss's save ends at verify_status 3 with rec_count 2, one per subscriber.
        assertEquals(3, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        assertEquals(2, count("SELECT rec_count FROM t_edit_info_self WHERE id = ?", id));

        runJob("messageSendJob", "sendColumnJob");
        List<JSONObject> sent = sent(id, "free");
        assertEquals(1, sent.size());
        assertEquals(now, sent.get(0).getString("content"));
        assertEquals("C1001,C1002", sent.get(0).getString("custId"));
        assertEquals(2, sent.get(0).getIntValue("mobileNum"));
        // An immediate send carries no interface send time.
        assertNull(sent.get(0).getString("interFaceSendTime"));
        long timed = db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, later);
        assertEquals("2030-01-02 08:30:00", sent(timed, "free").get(0).getString("interFaceSendTime"));

        JSONObject page = call("/info/edit/create/self/search", "columnId", column, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result");
        // The column search finds both informations, the timed one included.
        assertEquals(2, page.getIntValue("total"));
    }

    @Test
    public void aStockColumnGoesOnlyToTheHoldersOfTheStock() throws Exception {
        long column = newColumn(1);
        subscribers(column, "C2001", "C2002");
        // A random code from 600000 upward, so repeated runs seldom share a stock; only C2002
        // holds it.
        String stock = String.valueOf(600000 + (int) (Math.random() * 99999));
        db.update("INSERT INTO t_customer_position (customer_code, capital_code, shares_code) VALUES ('C2002', 'X', ?)", stock);
        // A stock column without stockCode is refused first.
        assertEquals("请输入股票代码", addFree(column, uniq("个股"), "1").getString("message"));
        // A code held by no one is refused.
        assertEquals("该股票代码无人持股，资讯无法发送！", addFree(column, uniq("个股"), "1", "stockCode", "000000").getString("message"));
        String content = uniq("个股");
        assertEquals(0, addFree(column, content, "1", "stockCode", stock).getIntValue("code"));
        long id = db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, content);
        // rec_count 1: of the two subscribers only the holder receives it.
        assertEquals(1, count("SELECT rec_count FROM t_edit_info_self WHERE id = ?", id));
        runJob("messageSendJob", "sendColumnJob");
        assertEquals("C2002", sent(id, "free").get(0).getString("custId"));
    }

    @Test
    public void savingIsRefusedWithoutTitleContentOrSubscribers() throws Exception {
        long column = newColumn(0);
        // With no subscriber the refusal comes before any title check.
        assertEquals("该栏目无人订阅，资讯无法发送！", addFree(column, "内容", "1").getString("message"));
        subscribers(column, "C3001");
        // Channels 1 and 2 together require a title; channel 1 alone accepted an empty title
        // above.
        JSONObject noTitle = addFree(column, "内容", "1,2");
        assertEquals(1, noTitle.getIntValue("code"));
        assertEquals("请输入资讯标题", noTitle.getString("message"));
        JSONObject noContent = call("/info/edit/create/self/add", "columnId", column, "sendChannel", "1", "strategyId", 2, "type", 0);
        assertEquals(1, noContent.getIntValue("code"));
        assertEquals("资讯内容不能为空", noContent.getString("message"));
        // None of the refused saves left a row for the column.
        assertEquals(0, count("SELECT COUNT(*) FROM t_edit_info_self WHERE column_id = ?", column));
    }

    @Test
    public void aSendOverTheUsersQuotaIsRefused() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C4001", "C4002");
        loginAdmin();
        // A quota of 1 against two subscribers, so the save is refused and writes no row.
        String name = newUser(1, "verifyStatus", 0, "sendQuota", 1, "sendQuotaType", 1);
        loginAs(name);
        assertEquals("发送配额超过了限制，请申请发送配额。", addFree(column, uniq("额度"), "1").getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_edit_info_self WHERE column_id = ?", column));
    }

    @Test
    public void resubmittingWithTheSmsChannelCountsItsSend() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C7001");
        String content = uniq("无短信");
        // Channel 2 alone, given a title, saves without the SMS channel.
        assertEquals(0, addFree(column, content, "2", "title", "标题").getIntValue("code"));
        long id = db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, content);
        // Resubmitting as type 1 with channel 1 records one t_user_send_node row for info_type 1.
        assertEquals(0, call("/info/edit/create/self/add", "id", id, "columnId", column, "title", "", "content", content,
                "infoSelfContent", content, "sendChannel", "1", "strategyId", 2, "countSms", 1, "type", 1).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_user_send_node WHERE info_id = ? AND info_type = 1", id));
    }

    /** Saves a free information as the page does (type 0: a new one). */
    private JSONObject addFree(long column, String content, String channels, Object... more) throws Exception {
        Object[] kv = { "columnId", column, "title", "", "content", content, "infoSelfContent", content,
                "sendChannel", channels, "strategyId", 2, "countSms", 1, "type", 0 };
        // The extra pairs follow the defaults, adding fields such as isTimerSend or stockCode.
        Object[] all = new Object[kv.length + more.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        return call("/info/edit/create/self/add", all);
    }
}
