/*
 * Tests the audit of written information that clerk saves and boss, or a second verifier, must
 * pass. clerkWrites logs in as clerk, saves an information for given customer codes and waits
 * until its receiver rows exist. The tests then log in as boss, audit through the audit endpoints
 * and read verify_status straight from t_edit_info_writing; the asserts read it as 0 waiting, 1
 * refused and 2 passed. Passed information reaches the gateway log that sent() reads, after a
 * messageSendJob run or, for a batch audit, with no job run at all. Every call runs as whoever
 * loginAs chose last.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.business.essence.controller.InfoSelfWriteAuditController;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.vo.CurrentUser;

/** The audit of written information: clerk's information waits for boss, who passes (then it is sent) or refuses it. */
public class WriteInfoAuditTest extends SendTestBase {

    @Test
    public void passedInformationIsSent() throws Exception {
        // The count is taken first because other information may already wait for boss; the checks
        // below expect exactly one more.
        int waits = waiting();
        long id = clerkWrites("W9001,W9002");
        // count answers the single column value, here the status: 0 while the information waits
        // for audit.
        assertEquals(0, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
        assertEquals(waits + 1, waiting());
        // The message endpoint's selfWriteAuditCount must agree with the count on the audit page.
        assertEquals(waits + 1, JSON.parseObject(mvc.perform(get("/system/message/auditMessage/listWaitAuditCount.do")
                .session(session)).andReturn().getResponse().getContentAsString()).getIntValue("selfWriteAuditCount"));
        JSONObject list = call("/info/write/audit/listWaitingAudit.do", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        // The information just saved is expected as the first row of the waiting list.
        assertEquals(id, list.getJSONArray("data").getJSONObject(0).getJSONObject("writeInfo").getLongValue("id"));

        // auditStatus 1 passes the information, which moves verify_status to 2.
        assertEquals(0, call("/info/write/audit/audit.do", "infoId", id, "auditStatus", 1, "auditMessage", "可").getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
        list = call("/info/write/audit/listAudited.do", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, list.getJSONArray("data").getJSONObject(0).getJSONObject("writeInfo").getLongValue("id"));
        // Each poll runs the job again, until the gateway log holds one message for the
        // information.
        await(() -> {
            runJob("messageSendJob", "sendJob");
            return sent(id, "written").size() == 1;
        });
        // custId carries the customer codes just as they were typed, comma-joined.
        assertEquals("W9001,W9002", sent(id, "written").get(0).getString("custId"));
    }

    @Test
    public void refusedInformationCountsAsNotPassedUntilItIsSubmittedAgain() throws Exception {
        // clerkWrites leaves clerk logged in, so boss must log in again to audit.
        long id = clerkWrites("W9101");
        loginAs(boss);
        // auditStatus 0 refuses; both the status and a log row with audit_status 0 record it.
        assertEquals(0, call("/info/write/audit/audit.do", "infoId", id, "auditStatus", 0, "auditMessage", "否").getIntValue("code"));
        assertEquals(1, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_self_write_audit_log WHERE self_write_info_id = ? AND audit_status = 0", id));

        loginAs(clerk);
        String nopass = "/system/message/auditMessage/queryNopassCount.do";
        // The refused information now counts as not passed for its writer.
        assertEquals(1, JSON.parseObject(mvc.perform(get(nopass).session(session)).andReturn().getResponse()
                .getContentAsString()).getIntValue("countNopassWriteInfo"));
        // Saving again with the id and type 1 resubmits it: the status goes back to 0 and boss is
        // again the one to audit it.
        assertEquals(0, call("/info/edit/write/saveWriteInfo.do", "id", id, "title", "", "content", "改", "selfWriteContent", "改",
                "sendChannel", "1", "strategyId", 2, "isTimeSend", 0, "countSms", 1, "type", 1).getIntValue("code"));
        assertEquals(0, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
        // verify_user_id is read through count so it compares with userId as a number.
        assertEquals(userId(boss), count("SELECT verify_user_id FROM t_edit_info_writing WHERE id = ?", id));
    }

    @Test
    public void batchAuditPassesAndSendsAtOnce() throws Exception {
        long id = clerkWrites("W9201");
        loginAs(boss);
        // A batch audit takes only ids and passes them; no job run is needed, the await below only
        // polls the gateway log.
        assertEquals(0, call("/info/write/audit/batchAudit.do", "ids", id).getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
        await(() -> sent(id, "written").size() == 1);
        assertEquals("W9201", sent(id, "written").get(0).getString("custId"));
    }

    @Test
    public void theSecondVerifierPassesInABatch() throws Exception {
        loginAdmin();
        // second needs no audit of its own (verifyStatus 0); writer's verifyStatus 2 asks for two
        // audits, by boss first and then second.
        String second = newUser(1, "verifyStatus", 0);
        String writer = newUser(1, "verifyStatus", 2, "firstVerifyUser", userId(boss), "secondVerifyUser", userId(second));
        loginAs(writer);
        String content = uniq("二审");
        assertEquals(0, call("/info/edit/write/saveWriteInfo.do", "title", "", "content", content, "selfWriteContent", content,
                "sendChannel", "1", "strategyId", 2, "isGroupSend", 0, "isTimeSend", 0, "customerCode", "W9401",
                "auditType", 1, "countSms", 1, "type", 0).getIntValue("code"));
        // The row appears after the save returns, so wait for it before reading the id.
        await(() -> count("SELECT COUNT(*) FROM t_edit_info_writing WHERE content = ?", content) == 1);
        long id = db.queryForObject("SELECT id FROM t_edit_info_writing WHERE content = ?", Long.class, content);
        loginAs(boss);
        assertEquals(0, call("/info/write/audit/audit.do", "infoId", id, "auditStatus", 1, "auditMessage", "一审").getIntValue("code"));
        // The first pass moves the information on to second instead of setting it passed.
        assertEquals(userId(second), count("SELECT verify_user_id FROM t_edit_info_writing WHERE id = ?", id));
        loginAs(second);
        assertEquals(0, call("/info/write/audit/batchAudit.do", "ids", id).getIntValue("code"));
        // Only second's pass sets the status to 2.
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_writing WHERE id = ?", id));
    }

    @Test
    public void theDatabaseSendWritesOneSendRecordForEachReceiver() throws Exception {
        long id = clerkWrites("W9301,W9302");
        // Calls the controller method directly, outside HTTP, with the session's current user.
        InfoSelfWriteAuditController controller = wac.getBean(InfoSelfWriteAuditController.class);
        EditInfoWriting info = new EditInfoWriting();
        info.setId(id);
        info.setCreateUserCode("U9");
        controller.callSpSendInfoWrite(info, (CurrentUser) session.getAttribute("currentUser"));
        // One t_db_rec row is expected per receiver; infomation_id is compared as a string and the
        // pattern W930_ matches both codes.
        await(() -> count("SELECT COUNT(*) FROM t_db_rec WHERE infomation_id = ? AND infomation_type = '2' AND cust_id LIKE 'W930_'",
                String.valueOf(id)) == 2);
        // organ_id '0001' is checked on the row of the second receiver.
        assertEquals(1, count("SELECT COUNT(*) FROM t_db_rec WHERE infomation_id = ? AND cust_id = 'W9302' AND organ_id = '0001'",
                String.valueOf(id)));
    }

    /** clerk saves a written information for the customer codes, which waits for boss's audit; answers its id. */
    private long clerkWrites(String codes) throws Exception {
        loginAs(clerk);
        String content = uniq("自写待审");
        JSONObject resp = call("/info/edit/write/saveWriteInfo.do", "title", "", "content", content, "selfWriteContent", content,
                "sendChannel", "1", "strategyId", 2, "isGroupSend", 0, "isTimeSend", 0, "customerCode", codes,
                "auditType", 1, "countSms", 1, "type", 0);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        await(() -> count("SELECT COUNT(*) FROM t_temp_info_customer_code t JOIN t_edit_info_writing w ON w.id = t.info_id "
                + "AND t.info_type = 2 WHERE w.content = ?", content) == codes.split(",").length);
        return db.queryForObject("SELECT id FROM t_edit_info_writing WHERE content = ?", Long.class, content);
    }

    /** The number of written information waiting for boss's audit, as the audit page shows it. */
    private int waiting() throws Exception {
        loginAs(boss);
        // Reads countWaitWrite from the audit page's model; boss stays logged in afterwards.
        return (Integer) opensPage("/info/write/audit/index", "essence/info/audit/write/index").get("countWaitWrite");
    }
}
