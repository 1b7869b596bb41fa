/*
 * Tests how written information gets its receivers and what the send job does when it has none,
 * driving the program through its HTTP endpoints and the messageSendJob bean. The first test draws
 * random customers and checks that an information saved with sendCodeType 3 gets exactly the drawn
 * codes, in draw order. The second saves one without receivers and checks that the job leaves its
 * entry in the Redis list WAIT_SEND_WRITE_INFO. It then makes the entry 31 minutes older and
 * checks that the next run mails an alert and drops the entry. queued finds an information's entry
 * by scanning that list for a JSON object keyed by the id.
 */
package com.calrito.rox.web.essence.send;

import static com.calrito.rox.web.TestServers.startMail;
import static com.calrito.rox.web.TestServers.stopMail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.redis.OperationsRedis;
import com.icegreen.greenmail.util.GreenMail;

import redis.clients.jedis.Jedis;

/** Receivers drawn at random for written information, and the send job's waiting for receivers and its overdue mail. */
public class SendJobTest extends SendTestBase {

    @Test
    public void randomlyDrawnCustomersReceiveTheWrittenInformation() throws Exception {
        // Two fresh customers with distinct codes ensure the pool holds at least two, so the draw
        // of two below can be filled.
        for (int i = 0; i < 2; i++) {
            db.update("INSERT INTO t_customer (code, name, binding_mobile) VALUES (?, '随机客户', '13400000000')", uniq("R"));
        }
        // Draws params = 2 customers by code (codeOrMobileType 1); showData holds the drawn codes,
        // which the save below is expected to reuse.
        JSONObject drawn = call("/info/auditing/obtain/get", "codeOrMobileType", 1, "params", 2);
        assertEquals(drawn.toJSONString(), 2, drawn.getJSONObject("result").getIntValue("total"));
        List<String> codes = drawn.getJSONObject("result").getJSONArray("showData").toJavaList(String.class);
        // A count of 0 is refused with the range message, which allows 1 to 1000000 only.
        assertEquals("params 参数小于或等于0 ， 或者超过1000000", call("/info/auditing/obtain/get", "codeOrMobileType", 1,
                "params", 0).getString("message"));

        String content = uniq("随机");
        // sendCodeType 3 with an empty customerCode: no receivers are typed, so they come from the
        // draw above.
        assertEquals(0, call("/info/edit/write/saveWriteInfo.do", "title", "", "content", content, "selfWriteContent", content,
                "sendChannel", "1", "strategyId", 2, "isGroupSend", 0, "isTimeSend", 0, "customerCode", "", "sendCodeType", 3,
                "auditType", 1, "countSms", 1, "type", 0).getIntValue("code"));
        // The save returns before its receivers are written, so this polls until both rows exist;
        // info_type 2 marks written information.
        await(() -> count("SELECT COUNT(*) FROM t_temp_info_customer_code t JOIN t_edit_info_writing w ON w.id = t.info_id "
                + "AND t.info_type = 2 WHERE w.content = ?", content) == 2);
        // ORDER BY t.id gives insertion order, which must match the draw order.
        assertEquals(codes, db.queryForList("SELECT t.cus_code FROM t_temp_info_customer_code t JOIN t_edit_info_writing w "
                + "ON w.id = t.info_id AND t.info_type = 2 WHERE w.content = ? ORDER BY t.id", String.class, content));
    }

    @Test
    public void informationWithoutReceiversWaitsAndAfterHalfAnHourIsMailedAbout() throws Exception {
        String content = uniq("无接收人");
        // sendCodeType 1 with an empty customerCode leaves the information without receivers.
        assertEquals(0, call("/info/edit/write/saveWriteInfo.do", "title", "", "content", content, "selfWriteContent", content,
                "sendChannel", "1", "strategyId", 2, "isGroupSend", 0, "isTimeSend", 0, "customerCode", "", "sendCodeType", 1,
                "auditType", 1, "countSms", 1, "type", 0).getIntValue("code"));
        await(() -> count("SELECT COUNT(*) FROM t_edit_info_writing WHERE content = ?", content) == 1);
        long id = db.queryForObject("SELECT id FROM t_edit_info_writing WHERE content = ?", Long.class, content);
        Jedis redis = OperationsRedis.getjedis();
        // The entry is queued after the save returns, so wait for it before running the job.
        await(() -> queued(redis, id) != null);

        runJob("messageSendJob", "sendJob");
        String entry = queued(redis, id);
        // Within half an hour the job keeps the entry and sends nothing.
        assertTrue("still waiting for its receivers", entry != null);
        assertTrue(sent(id, "written").isEmpty());

        // half an hour passes: the entry's time is moved back by 31 minutes
        JSONObject aged = JSONObject.parseObject(entry);
        // The entry maps the id, as a string, to a time in milliseconds; 31 * 60 * 1000 =
        // 1,860,000 ms moves it past the half hour.
        aged.put(String.valueOf(id), aged.getLongValue(String.valueOf(id)) - 31 * 60 * 1000L);
        // A count of 0 removes every copy equal to the old entry, so after the push the list holds
        // only the aged one for this id.
        redis.lrem("WAIT_SEND_WRITE_INFO", 0, entry);
        redis.lpush("WAIT_SEND_WRITE_INFO", aged.toJSONString());
        // The mail server runs only for this second job run, where the alert is due.
        GreenMail mail = startMail();
        try {
            runJob("messageSendJob", "sendJob");
            assertTrue(mail.waitForIncomingEmail(5000, 1));
            MimeMessage alert = mail.getReceivedMessages()[0];
            assertEquals("资讯发送失败通知", alert.getSubject());
            assertEquals("alerts@notify.example", alert.getAllRecipients()[0].toString());
            // After the alert is sent the entry is gone from the queue.
            assertEquals(null, queued(redis, id));
        } finally {
            stopMail(mail);
            redis.close();
        }
    }

    /** The entry of the written-information send queue for the id, null when none. */
    private static String queued(Jedis redis, long id) {
        // The range 0 to -1 covers the whole list; the first entry whose keys include the id is
        // returned.
        for (String e : redis.lrange("WAIT_SEND_WRITE_INFO", 0, -1)) {
            if (JSONObject.parseObject(e).containsKey(String.valueOf(id))) {
                return e;
            }
        }
        return null;
    }
}
