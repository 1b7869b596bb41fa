/*
 * Tests drive the user-management endpoints through the base class helpers and then check what
 * each request left behind: rows in t_user, the mail sent on an edit, and entries in
 * t_operate_log. All tests share one GreenMail server. It is started once before the class and
 * stopped after it, so a mail sent during a request can be read back by address. Each test creates
 * the users it needs, so it does not depend on rows made by another test.
 */
package com.calrito.rox.web.sysmgr;

import static com.calrito.rox.web.TestServers.mailText;
import static com.calrito.rox.web.TestServers.mailTo;
import static com.calrito.rox.web.TestServers.startMail;
import static com.calrito.rox.web.TestServers.stopMail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.icegreen.greenmail.util.GreenMail;

/** Users: the page, add, detail, edit (a new password is mailed), delete, the checks, and the look-ups. */
public class UserTest extends SysmgrTestBase {

    private static GreenMail mail;

    @BeforeClass
    public static void startMailServer() throws Exception {
        mail = startMail();
    }

    @AfterClass
    public static void stopMailServer() {
        stopMail(mail);
    }

    /**
     * Sends an edit to /user/post/2 with fixed field values and a literal asterisk password. kv[0]
     * is the parent user and kv[1] the spare auditor, so callers must pass at least two values or
     * the array index fails.
     */
    private JSONObject edit(long id, String login, Object... kv) throws Exception {
        Object[] form = { "id", id, "loginName", login, "name", login, "mobile", "13912345679", "email", login,
                "orgaId", "ORGA_1", "roleId", 1, "password", "******", "pUserId", kv[0], "auditUserId", kv[1] };
        return call("/user/post/2", form);
    }

    @Test
    public void userIsAddedShownEditedAndDeleted() throws Exception {
        opensPage("/user/index", "sysmgr/user/index", "ADD", 1, "REMOVE", 1);
        String login = newUser(1, "sex", 1);
        long id = userId(login);
        // count here reads the sex column itself, so 1 confirms the extra field given to newUser
        // was stored.
        assertEquals(1, count("SELECT sex FROM t_user WHERE id = ?", id));
        // the same password is stored in another form for each user
        String stored = "SELECT password FROM t_user WHERE login_name = ?";
        assertNotEquals(db.queryForObject(stored, String.class, login), db.queryForObject(stored, String.class, newUser(1)));
        JSONObject detail = call("/user/post/0", "id", id).getJSONObject("result");
        assertEquals(login + "@corp.example", detail.getJSONObject("user").getString("email"));
        assertEquals(1, detail.getJSONObject("myRole").getIntValue("id"));

        // A full edit that sets a new password, sex 0 and a send quota of 500, with the parent and
        // spare auditor left empty.
        JSONObject r = call("/user/post/2", "id", id, "loginName", login, "name", login, "mobile", "13912345679",
                "email", login, "orgaId", "ORGA_1", "roleId", 1, "password", "Another-pass-1", "pUserId", "", "auditUserId", "", "sendQuota", 500, "sendQuotaType", 1, "sex", 0);
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        assertEquals(0, count("SELECT sex FROM t_user WHERE id = ?", id));
        assertEquals("13912345679", db.queryForObject("SELECT mobile FROM t_user WHERE id = ?", String.class, id));
        assertEquals(500, count("SELECT send_quota FROM t_user WHERE id = ?", id));
        // The email field was sent as the bare login, and the mail is looked up at login plus
        // "@corp.example".
        MimeMessage m = mailTo(mail, login + "@corp.example");
        // The new password must appear in the mail text inside double quotes.
        assertTrue(mailText(m).contains("\"Another-pass-1\""));
        // a password the administrator set must be changed at the next login: the login page changes it, without a session
        assertEquals(2, login(login, "Another-pass-1").getIntValue("code"));
        // Uses a fresh session, so no logged-in user is attached to the request, and sends the
        // XMLHttpRequest header so the reply can be read as JSON.
        assertEquals(0, json(perform(post("/home/modify/password").session(newSession()).header("X-Requested-With", "XMLHttpRequest")
                .param("loginName", login).param("oldPassword", "Another-pass-1").param("newPassword", "Third-pass-1")
                .param("newPasswordRepeat", "Third-pass-1"))).getIntValue("code"));
        assertEquals(0, login(login, "Third-pass-1").getIntValue("code"));

        // The logins above were made as the new user, so the admin logs in again before the
        // delete.
        loginAdmin();
        assertEquals(0, call("/user/post/3", "id", id, "name", login).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_user WHERE id = ?", id));
        // Expects exactly three matching entries: the pattern needs the user's login in brackets
        // and the content to end with the success marker.
        assertEquals(3, count("SELECT COUNT(*) FROM t_operate_log WHERE `function` = '用户管理' AND operate_content LIKE ?",
                "%用户[" + login + "]%[成功]"));
    }

    @Test
    public void aUserIsCheckedBeforeItIsSaved() throws Exception {
        // An empty login name is rejected with code 1.
        JSONObject r = call("/user/post/1", "loginName", "", "name", "张三", "mobile", "13912345678", "email", "a",
                "orgaId", "ORGA_1", "roleId", 1, "password", PASSWORD);
        assertEquals(1, r.getIntValue("code"));
        assertEquals("登录名不能为空", r.getString("message"));
        String login = uniq("sys");
        // "short-1" has 7 characters, below the 12-character minimum named in the message.
        r = call("/user/post/1", "loginName", login, "name", "张三", "mobile", "13912345678", "email", "a",
                "orgaId", "ORGA_1", "roleId", 1, "password", "short-1");
        assertEquals("密码12到20个字符", r.getString("message"));
        // "admin" already exists, so the add is refused as a duplicate login.
        r = call("/user/post/1", "loginName", "admin", "name", "张三", "mobile", "13912345678", "email", "a",
                "orgaId", "ORGA_1", "roleId", 1, "password", PASSWORD, "pUserId", "", "auditUserId", "");
        assertEquals("登录名已存在，请更改其他登录名试试", r.getString("message"));
        // None of the rejected adds stored a row for the unique login.
        assertEquals(0, count("SELECT COUNT(*) FROM t_user WHERE login_name = ?", login));
    }

    @Test
    public void refusedEditsAndDeletes() throws Exception {
        // The admin is the logged-in user, so deleting the admin's own account is refused.
        assertEquals("不能删除本用户", call("/user/post/3", "id", userId(ADMIN)).getString("message"));
        String boss = newUser(1);
        long bossId = userId(boss);
        // Creates a subordinate whose parent is the boss, using the "USER_" plus id form.
        newUser(1, "pUserId", "USER_" + bossId);
        // A user may not be named as its own parent, nor, on the next line, as its own spare
        // auditor.
        assertEquals("上级用户不能选本用户", edit(bossId, boss, "USER_" + bossId, "").getString("message"));
        assertEquals("备用审核人不能选本用户", edit(bossId, boss, "", "USER_" + bossId).getString("message"));
        // The boss still has the subordinate, so the delete is refused and the row remains.
        assertEquals("该用户有下级用户，不能删除", call("/user/post/3", "id", bossId, "name", boss).getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_user WHERE id = ?", bossId));
    }

    @Test
    public void lookUpsFindANewUser() throws Exception {
        // spareStatus 1 lets the user be found by listSpareAuditUsers below.
        String login = newUser(1, "spareStatus", 1);
        // The node id is wrapped in quotes, as it appears in the tree output text.
        String node = "\"USER_" + userId(login) + "\"";
        assertEquals(1, call("/user/queryUser.do", "loginName", login).getJSONArray("result").size());
        assertEquals(login, call("/user/findByStatus", "status", 1, "name", login).getJSONArray("result")
                .getJSONObject(0).getJSONObject("user").getString("loginName"));
        assertEquals("总部", call("/user/findByStatusAndName", "name", login).getJSONArray("result").getJSONObject(0).getString("orgaName"));
        assertEquals(1, call("/user/listSpareAuditUsers.do", "name", login).getJSONArray("result").size());
        assertEquals(1, call("/user/findByName", "name", login).getJSONArray("result").size());
        assertEquals(1, call("/user/post/4", "name", login).getJSONArray("result").size());
        assertTrue(call("/user/post/6").getJSONArray("result").toJSONString().contains("\"" + login + "\""));
        // Each organization-based load for ORGA_1 must include the new login.
        for (String url : new String[] { "/user/load/organization/ORGA_1", "/user/load/organization/all/ORGA_1",
                "/user/load/loadUsersByOrgaIdAndStatus/ORGA_1?status=1" }) {
            assertTrue(url, call(url).getJSONArray("result").toJSONString().contains("\"" + login + "\""));
        }
        for (String url : new String[] { "/user/tree", "/user/treeStatus", "/user/tree?id=ORGA_1", "/user/json/1" }) {
            assertTrue(url, callText(url).contains(node));
        }
        // /user/json/0 must leave out the node that /user/json/1 includes.
        assertFalse(callText("/user/json/0").contains(node));
    }
}
