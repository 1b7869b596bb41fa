/*
 * Tests the operate log. Before each test a fresh user in a fresh organization is created and
 * logged in, so the log rows a test looks for belong to that user alone. search adds paging pairs
 * to the given pairs and answers the result of /log/search. One test adds a dictionary entry and
 * finds the log row the program wrote for it, by keyword and by filters. The other makes such a
 * row four months older and checks that BackupLogTask.doTask moves it to the history table.
 */
package com.calrito.rox.web.log;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.log.util.BackupLogTask;

/**
 * The operate log: the page and its search showing what the other jobs wrote, for a user of its own in an
 * organization of its own; and the monthly backup (BackupLogTask).
 */
public class OperateLogTest extends WebTestBase {

    private String user, orga;

    @Before
    public void ownUser() throws Exception {
        loginAdmin();
        // The organization id gets the prefix ORGA_, the form the log search takes as its id
        // filter.
        orga = "ORGA_" + newOrga(uniq("日志"));
        user = newUser(1, "orgaId", orga);
        assertEquals(0, login(user, PASSWORD).getIntValue("code"));
    }

    private JSONObject search(Object... kv) throws Exception {
        // Four extra slots hold the paging pairs.
        Object[] all = new Object[kv.length + 4];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(new Object[] { "currentPage", 1, "pageSize", 10 }, 0, all, kv.length, 4);
        return call("/log/search", all).getJSONObject("result");
    }

    @Test
    public void searchShowsWhatTheJobsWrote() throws Exception {
        opensPage("/log/index", "log/index", "LOOK", 1);
        String entry = uniq("条目");
        assertEquals(0, call("/dictionary/post/1", "code", uniq("L"), "content", entry).getIntValue("code"));

        // type 1 searches by keyword; the unique entry text matches one row.
        JSONObject found = search("type", 1, "keyWord", entry);
        assertEquals(1, found.getIntValue("total"));
        JSONObject row = found.getJSONArray("data").getJSONObject(0);
        assertEquals("数据字典", row.getString("feature"));
        // The content names the user and the entry, with the result of the operation.
        assertEquals("[" + user + "]用户新增数据字典[" + entry + "],新增[成功]", row.getString("operateContent"));
        assertEquals(user, row.getString("userId"));

        String today = LocalDate.now().toString();
        // type 2 filters by feature, user and a one-day date range.
        assertEquals(1, search("type", 2, "feature", "数据字典", "userId", user, "startDate", today, "endDate", today).getIntValue("total"));
        // by the users of the organization: the login and the dictionary entry
        assertEquals(2, search("type", 2, "id", orga).getIntValue("total"));
        // Starting tomorrow excludes today's two rows.
        assertEquals(0, search("type", 2, "id", orga, "startDate", LocalDate.now().plusDays(1).toString()).getIntValue("total"));
        // A new organization without users has no log rows.
        assertEquals(0, search("type", 2, "id", "ORGA_" + newOrga(uniq("无人"))).getIntValue("total"));
    }

    @Test
    public void backupMovesLogsOlderThanThreeMonths() throws Exception {
        call("/dictionary/post/1", "code", uniq("L"), "content", uniq("旧"));
        // queryForObject expects exactly one dictionary row for this user, made just above.
        String old = db.queryForObject("SELECT id FROM t_operate_log WHERE user_id = ? AND `function` = '数据字典'", String.class, user);
        // the entry made through the program, as it is four months later
        db.update("UPDATE t_operate_log SET operate_date = DATE_SUB(operate_date, INTERVAL 4 MONTH) WHERE id = ?", old);
        wac.getBean(BackupLogTask.class).doTask();
        assertEquals(1, count("SELECT COUNT(*) FROM t_operate_log_his WHERE id = ?", old));
        assertEquals(0, count("SELECT COUNT(*) FROM t_operate_log WHERE id = ?", old));
        // Only the login row remains, being too recent to move.
        assertEquals(1, count("SELECT COUNT(*) FROM t_operate_log WHERE user_id = ?", user));
    }
}
