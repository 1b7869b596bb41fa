/*
 * Drives the message center through its controller endpoints, as the administrator and as a newly
 * made user. Each answer is checked against the rows in t_message_center (sent messages) and
 * t_message_center_inbox (received copies). A saved message yields one sent row and one in-box row
 * with the same title, and access checks refuse work on the other party's row. Reading clears the
 * unread count, and deleting one side leaves the other in place until its owner deletes it. A
 * second test covers the input checks of save and of the lookups.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** The message center: send to a user, the sent and received lists, read, unread count, delete. */
public class MessageCenterTest extends SysmgrTestBase {

    /** The row of the list (sent or received box, first page) with the title. */
    private JSONObject row(String url, String title) throws Exception {
        // Only the first page, up to 100 rows, is searched; if the title is not there the method
        // answers null and the caller's next getter fails with a NullPointerException.
        for (Object o : call(url, "currentPage", 1, "pageSize", 100).getJSONObject("result").getJSONArray("data")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void aMessageIsSentReadAndDeleted() throws Exception {
        // The index view is rendered for the administrator's session, with the login name set as a
        // request attribute.
        mvc.perform(get("/messageCenter/index").session(session)).andExpect(view().name("sysmgr/messageCenter/index"))
                .andExpect(request().attribute("loginName", ADMIN));
        String reader = newUser(1);
        String title = uniq("通知");
        // One receiver is sent as its id followed by a comma, the form of a comma-separated
        // receiver list.
        assertEquals(0, call("/messageCenter/save", "title", title, "content", "请查收", "receiver", userId(reader) + ",", "msgType", 2)
                .getIntValue("code"));
        JSONObject sent = row("/messageCenter/getSendListByPage", title);
        assertEquals(reader, sent.getJSONArray("receiverInfoList").getJSONObject(0).getString("name"));
        // The in-box copy carries the same unique title, so this lookup finds exactly one row.
        long inboxId = db.queryForObject("SELECT id FROM t_message_center_inbox WHERE title = ?", Long.class, title);
        // The administrator sent the message but does not own the in-box copy, so deleting it is
        // refused.
        assertEquals("越权操作，被拒绝", call("/messageCenter/deleteReceiverMessage", "ids", inboxId).getString("message"));

        login(reader, PASSWORD);
        // another user's sent message is neither shown nor deleted; one the system sent to the user is shown
        assertEquals("越权操作，被拒绝", call("/messageCenter/findSendMessage", "id", sent.getLongValue("id")).getString("message"));
        assertEquals("越权操作，被拒绝", call("/messageCenter/deleteSendMessage", "ids", sent.getLongValue("id")).getString("message"));
        // A row written straight into the sent table, with sender -1 and the reader as receiver;
        // its id also comes from seq_message_center, and the title suffix keeps it apart from the
        // first message.
        db.update("INSERT INTO t_message_center (id, title, content, sender, receiver) VALUES (NEXTVAL(seq_message_center), ?, '导出完成', -1, ?)",
                title + "s", userId(reader) + "");
        long system = db.queryForObject("SELECT id FROM t_message_center WHERE title = ?", Long.class, title + "s");
        // Unlike the administrator's sent message refused above, a sent row addressed to the
        // reader can be opened by the reader.
        assertEquals("导出完成", call("/messageCenter/findSendMessage", "id", system).getJSONObject("result").getString("content"));
        // Of the two messages reaching the reader, one is counted unread; the directly inserted
        // row was put into t_message_center alone.
        assertEquals(1, call("/messageCenter/countMessageCenterUnReadingByDown").getIntValue("result"));
        assertEquals(0, row("/messageCenter/getReceiverListByPage", title).getIntValue("readingState"));
        JSONObject read = call("/messageCenter/findReceiverMessage", "id", inboxId).getJSONObject("result");
        assertEquals("请查收", read.getString("content"));
        // Opening the in-box row marks it read, so the unread count both here and from the count
        // endpoint falls to 0.
        assertEquals(0, read.getIntValue("noReadCount"));
        assertEquals(0, call("/messageCenter/countMessageCenterUnReadingByDown").getIntValue("result"));
        assertEquals("成功", call("/messageCenter/deleteReceiverMessage", "ids", inboxId).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_message_center_inbox WHERE id = ?", inboxId));

        loginAdmin();
        // The receiver's deletion removed only the in-box copy; the sender's row is still there to
        // open and delete.
        assertEquals(title, call("/messageCenter/findSendMessage", "id", sent.getLongValue("id")).getJSONObject("result").getString("title"));
        assertEquals("成功", call("/messageCenter/deleteSendMessage", "ids", sent.getLongValue("id")).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_message_center WHERE title = ?", title));
        // sent and in-box rows take their ids in turn from one sequence, so that reading one never marks the other
        assertEquals(0, call("/messageCenter/save", "title", title + "2", "content", "x", "receiver", userId(reader) + ",").getIntValue("code"));
        long next = db.queryForObject("SELECT id FROM t_message_center WHERE title = ?", Long.class, title + "2");
        // The first sent row takes a value, its in-box copy a higher one and the later message a
        // higher one still, so the ids interleave.
        assertTrue(sent.getLongValue("id") < inboxId && inboxId < next);
    }

    @Test
    public void messagesAreChecked() throws Exception {
        String title = uniq("标题");
        // A title of only a space counts as empty.
        assertEquals("标题不能为空。", call("/messageCenter/save", "title", " ", "content", "x", "receiver", "1").getString("message"));
        // A unique title plus fifteen more characters is over the 20-character limit.
        assertEquals("标题长度过长,最长20字符。", call("/messageCenter/save", "title", title + "123456789012345", "content", "x",
                "receiver", "1").getString("message"));
        // The format pads "x" to a width of 158, that is 157 spaces and one x, which is over the
        // 150 allowed.
        assertEquals("内容长度过长,最长150字符。", call("/messageCenter/save", "title", title, "content", String.format("%158s", "x"),
                "receiver", "1").getString("message"));
        assertEquals("收件人不能为空。", call("/messageCenter/save", "title", title, "content", "x", "receiver", "").getString("message"));
        // None of the refused saves left a row behind.
        assertEquals(0, count("SELECT COUNT(*) FROM t_message_center WHERE title LIKE ?", title + "%"));
        assertEquals("没有选中查看消息", call("/messageCenter/findSendMessage").getString("message"));
        // A nonexistent id gives a not-found answer rather than the access refusal.
        assertEquals("找不到该记录！", call("/messageCenter/deleteSendMessage", "ids", -5).getString("message"));
    }
}
