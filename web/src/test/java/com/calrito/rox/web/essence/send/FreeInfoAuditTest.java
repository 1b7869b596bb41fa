/*
 * Checks the audit of free information written by a user who needs approval. The save stays at
 * verify_status 0 with the verifier's user id and shows in the waiting counts and lists. A pass,
 * single or batch, sets status 2 and leads to a send to the column's subscribers. A refusal sets 1
 * and counts as not passed until the writer resubmits. writes logs in as the writer and waiting
 * logs in as boss, so each caller logs in again before its next step.
 */
package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The audit of free information: clerk's information waits for boss, who passes (then it is sent) or refuses it. */
public class FreeInfoAuditTest extends SendTestBase {

    @Test
    public void passedInformationIsSent() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C4001");
        // Counted before writing, so the later check allows for items other tests left waiting.
        int waits = waiting();
        long id = clerkWrites(column);
        assertEquals(0, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        // verify_user_id names boss, the user who must audit clerk's information.
        assertEquals(userId(boss), count("SELECT verify_user_id FROM t_edit_info_self WHERE id = ?", id));

        loginAs(boss);
        assertEquals(waits + 1, waiting());
        JSONObject waiting = call("/info/auditing/self/pendingAudit", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, waiting.getJSONArray("data").getJSONObject(0).getJSONObject("editInfoSelf").getLongValue("id"));
        assertEquals(waits + 1, counts("/system/message/auditMessage/listWaitAuditCount.do").getIntValue("selfOwnAuditCount"));

        // auditStatus 1 passes it, sets verify_status 2 and writes one passed entry to the audit
        // log.
        assertEquals(0, call("/info/auditing/self/audit", "infoId", id, "auditStatus", 1, "auditMessage", "好").getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_self_audit_log WHERE info_self_id = ? AND audit_status = 1", id));
        JSONObject audited = call("/info/auditing/self/alreadyAudit", "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(id, audited.getJSONArray("data").getJSONObject(0).getJSONObject("editInfoSelf").getLongValue("id"));
        // Running the send job directly makes the passed information reach the send records
        // without waiting.
        runJob("messageSendJob", "sendColumnJob");
        assertEquals("C4001", sent(id, "free").get(0).getString("custId"));
    }

    @Test
    public void refusedInformationCountsAsNotPassedUntilItIsSubmittedAgain() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C5001");
        long id = clerkWrites(column);
        loginAs(boss);
        assertEquals(0, call("/info/auditing/self/audit", "infoId", id, "auditStatus", 0, "auditMessage", "不妥").getIntValue("code"));
        assertEquals(1, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));

        loginAs(clerk);
        assertEquals(1, counts("/system/message/auditMessage/queryNopassCount.do").getIntValue("countNopassColumnSelf"));
        // type 1 with the existing id resubmits the refused information: it returns to 0 and
        // leaves the not-passed count.
        JSONObject resp = call("/info/edit/create/self/add", "id", id, "columnId", column, "title", "", "content", "改过",
                "infoSelfContent", "改过", "sendChannel", "1", "strategyId", 2, "countSms", 1, "type", 1);
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(0, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        assertEquals(0, counts("/system/message/auditMessage/queryNopassCount.do").getIntValue("countNopassColumnSelf"));
    }

    @Test
    public void batchAuditPassesAndSendsAtOnce() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C6001", "C6002");
        long id = clerkWrites(column);
        loginAs(boss);
        // batchAudit with ids alone passes the information and sends it without a job run.
        assertEquals(0, call("/info/auditing/self/batchAudit", "ids", id).getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        await(() -> sent(id, "free").size() == 1);
        // One send record carries both subscribers' codes joined by a comma.
        assertEquals("C6001,C6002", sent(id, "free").get(0).getString("custId"));
    }

    @Test
    public void theSecondVerifierPassesInABatchAndItIsSent() throws Exception {
        long column = newColumn(0);
        subscribers(column, "C6101");
        loginAdmin();
        String second = newUser(1, "verifyStatus", 0);
        // The writer has two verifiers: boss first, then the new user named second.
        String writer = newUser(1, "verifyStatus", 2, "firstVerifyUser", userId(boss), "secondVerifyUser", userId(second));
        long id = writes(writer, column);
        loginAs(boss);
        // The first pass does not finish the audit; it hands the information to the second
        // verifier, as the next line shows.
        assertEquals(0, call("/info/auditing/self/audit", "infoId", id, "auditStatus", 1, "auditMessage", "一审").getIntValue("code"));
        assertEquals(userId(second), count("SELECT verify_user_id FROM t_edit_info_self WHERE id = ?", id));
        loginAs(second);
        // Only the second verifier's pass sets status 2 and starts the send.
        assertEquals(0, call("/info/auditing/self/batchAudit", "ids", id).getIntValue("code"));
        assertEquals(2, count("SELECT verify_status FROM t_edit_info_self WHERE id = ?", id));
        await(() -> sent(id, "free").size() == 1);
    }

    /** clerk saves a free information, which waits for boss's audit; answers its id. */
    private long clerkWrites(long column) throws Exception {
        return writes(clerk, column);
    }

    /** The user saves a free information, which waits for an audit; answers its id. */
    private long writes(String user, long column) throws Exception {
        loginAs(user);
        String content = uniq("待审");
        JSONObject resp = call("/info/edit/create/self/add", "columnId", column, "title", "", "content", content,
                "infoSelfContent", content, "sendChannel", "1", "strategyId", 2, "countSms", 1, "type", 0);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        // The content is unique, so the query finds exactly the row just saved.
        return db.queryForObject("SELECT id FROM t_edit_info_self WHERE content = ?", Long.class, content);
    }

    /** The number of free information waiting for boss's audit, as the audit page shows it. */
    private int waiting() throws Exception {
        loginAs(boss);
        // countWaitWrite is read from the audit page's model.
        return (Integer) opensPage("/info/auditing/self/index", "essence/info/audit/self/index").get("countWaitWrite");
    }

    private JSONObject counts(String url) throws Exception {
        // A GET with the session only, and no token; the response text is parsed as JSON.
        return JSON.parseObject(mvc.perform(get(url).session(session)).andReturn().getResponse().getContentAsString());
    }
}
