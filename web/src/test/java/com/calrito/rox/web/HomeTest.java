/*
 * Runs the home pages and their calls end to end for a user made fresh before each test. The new
 * user copies the administrator's row and roles, so it has the same menus and the same password.
 * Each test can then change that user's password, details or picture without touching the
 * administrator. The private call helper sends requests in the logged-in session and reads the
 * JSON body. Some tests read or change rows directly through db to check what the server stored or
 * to control what it reads.
 */
package com.calrito.rox.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSONObject;

/** The home pages and every call they make, for a user of its own (made from the administrator's row). */
public class HomeTest extends WebTestBase {

    private String name;

    @Before
    public void loginOwnUser() throws Exception {
        // The suffix is the last eight digits of nanoTime at most, e.g. 123456789012345 %
        // 100000000 = 89012345, giving "home89012345".
        name = "home" + System.nanoTime() % 100000000;
        // Copying the administrator's password column means ADMIN_PASSWORD logs this user in;
        // available is 1 so the login is not refused.
        db.update("INSERT INTO t_user (login_name, password, name, sex, mobile, email, available, orga_id, verify_status) "
                + "SELECT ?, password, 'home', 1, mobile, email, 1, orga_id, 0 FROM t_user WHERE login_name = 'admin'", name);
        // Joins the administrator's role rows to the new user's id, giving the new user every role
        // the administrator has, and with them the same menus.
        db.update("INSERT INTO t_user_role (user_id, role_id) SELECT u.id, r.role_id FROM t_user u, t_user_role r, t_user a "
                + "WHERE u.login_name = ? AND a.login_name = 'admin' AND r.user_id = a.id", name);
        // login replaces session and sets tokenKey and token, so every later request in the test
        // runs as this user.
        assertEquals(0, login(name, ADMIN_PASSWORD).getIntValue("code"));
    }

    /**
     * Unlike the base class's call, this one adds no XHR header and no token; it only attaches the
     * session and parses the body as JSON.
     */
    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return JSONObject.parseObject(mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void homePagesShowTheUsersMenusAndDetail() throws Exception {
        // The menus model attribute is a markup string, so the check is a plain substring test.
        String menus = (String) opensPage("/home/main", "home/main").get("menus");
        assertTrue(menus.contains("data-target"));
        opensPage("/home/index", "home/index");
        assertEquals(name, call(get("/home/userDetail")).getJSONObject("result").getString("loginName"));
        assertEquals(0, call(post("/home/getNoticeManagermentUrl")).getIntValue("code"));
    }

    @Test
    public void passwordChangeChecksTheOldPassword() throws Exception {
        // The wrong-password attempt goes first, while ADMIN_PASSWORD is still valid; the server
        // answers it with status 500 rather than a JSON code.
        MockHttpServletRequestBuilder wrong = post("/home/modify/password").param("loginName", name)
                .param("oldPassword", "not-it-1").param("newPassword", "newpass123").param("newPasswordRepeat", "newpass123");
        mvc.perform(wrong.session(session)).andExpect(status().isInternalServerError());
        assertEquals(0, call(post("/home/modify/password").param("loginName", name).param("oldPassword", ADMIN_PASSWORD)
                .param("newPassword", "newpass123").param("newPasswordRepeat", "newpass123")).getIntValue("code"));
        // Each login call opens a new session, so the old password is refused (-1) and the new one
        // accepted (0).
        assertEquals(-1, login(name, ADMIN_PASSWORD).getIntValue("code"));
        assertEquals(0, login(name, "newpass123").getIntValue("code"));
    }

    @Test
    public void userInfoChangeIsCheckedThenSaved() throws Exception {
        // Values the server rejects give code 1, and the check at the end of the test shows the
        // accepted call is what stores the mobile.
        assertEquals(1, call(post("/home/modify/userInfo").param("name", "x").param("sex", "1").param("tel", "")
                .param("mobile", "123").param("email", "a@b.cn")).getIntValue("code"));
        assertEquals(0, call(post("/home/modify/userInfo").param("name", "新名字").param("sex", "0").param("tel", "")
                .param("mobile", "13912345678").param("email", "new@corp.cn")).getIntValue("code"));
        assertEquals("13912345678", db.queryForObject("SELECT mobile FROM t_user WHERE login_name = ?", String.class, name));
    }

    @Test
    public void headPortraitMustBeASmallImageAndGoesWithTheDetails() throws Exception {
        // Rejected by type with code 1, before any file server is needed.
        MockMultipartFile text = new MockMultipartFile("userHeadPortrait", "a.txt", "text/plain", "x".getBytes());
        JSONObject resp = call(multipart("/home/upload/userHeadPortrait").file(text));
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("用户图像类型不正确（支持JPG,PNG,GIF格式）", resp.getString("message"));
        // 90000 bytes is over the limit the message names: 80 KB is 81920 bytes, and 90000 >
        // 81920.
        MockMultipartFile big = new MockMultipartFile("userHeadPortrait", "a.png", "image/png", new byte[90000]);
        assertEquals("用户上传图像文件大小超限（文件大小支持小于80k）", call(multipart("/home/upload/userHeadPortrait").file(big)).getString("message"));

        // the home page sends the stored picture's path with the details form; the main page shows it from the file server
        TestServers.ftpServer();
        // 100 bytes fits under the limit, and the FTP server started just above is what receives
        // the stored file; the result field is itself a JSON string, hence the second parse.
        MockMultipartFile png = new MockMultipartFile("userHeadPortrait", "a.png", "image/png", new byte[100]);
        String path = JSONObject.parseObject(call(multipart("/home/upload/userHeadPortrait").file(png)).getString("result"))
                .getString("photoSuffix");
        assertEquals(0, call(post("/home/modify/userInfo").param("name", "home").param("sex", "1").param("tel", "")
                .param("mobile", "13912345678").param("email", "new@corp.cn").param("photoUrl", path)).getIntValue("code"));
        // The path from the upload is stored exactly as sent in photoUrl.
        assertEquals(path, db.queryForObject("SELECT photo_url FROM t_user WHERE login_name = ?", String.class, name));
        // The main page builds photoUrl by prefixing FILE_SERVER_ADDRESS to the stored path; the
        // parameter is set to a known value and restored in finally so other tests keep the
        // original.
        String address = "SELECT param_value FROM t_system_parameter WHERE param_key = 'FILE_SERVER_ADDRESS'";
        String before = db.queryForObject(address, String.class);
        db.update("UPDATE t_system_parameter SET param_value = 'http://files.example' WHERE param_key = 'FILE_SERVER_ADDRESS'");
        try {
            assertEquals("http://files.example" + path, mvc.perform(get("/home/main").session(session)).andReturn()
                    .getModelAndView().getModel().get("photoUrl"));
        } finally {
            db.update("UPDATE t_system_parameter SET param_value = ? WHERE param_key = 'FILE_SERVER_ADDRESS'", before);
        }
    }

    @Test
    public void sendCountsAndBudgetComeFromTheRowsThatExist() throws Exception {
        // Copied from the administrator, so this is the administrator's organization too.
        long orgaId = db.queryForObject("SELECT orga_id FROM t_user WHERE login_name = ?", Long.class, name);
        // Totals are read before and after, so the check holds whatever rows already exist, e.g.
        // 10 successes before become 15 after.
        JSONObject before = call(get("/home/getCountSendStatusNum")).getJSONObject("result");
        // The row is dated yesterday and has a random user_id; the asserted change shows the
        // totals count it by organization, not by the logged-in user.
        db.update("INSERT INTO t_sms_home_count (count_date, orga_id, user_id, channel_type, billing_type, success_num, fail_num, cost_money) "
                + "VALUES (?, ?, ?, 1, 7, 5, 2, 0.5)", LocalDate.now().minusDays(1).toString(), orgaId, System.nanoTime() % 1000000000);
        JSONObject after = call(get("/home/getCountSendStatusNum")).getJSONObject("result");
        assertEquals(before.getLongValue("sendSuccessNum") + 5, after.getLongValue("sendSuccessNum"));
        assertEquals(before.getLongValue("sendFailNum") + 2, after.getLongValue("sendFailNum"));
        // These answers are only checked for success, not for their values.
        assertEquals(0, call(get("/home/getCountSendTypeNum")).getIntValue("code"));
        assertEquals(0, call(get("/home/getCountSendCost")).getIntValue("code"));
        assertEquals(0, call(get("/home/getCountSendCostByType")).getIntValue("code"));
        JSONObject budget = call(get("/home/getOrgaBudgetData"));
        assertEquals(0, budget.getIntValue("code"));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        // logOut invalidates the mock session itself.
        mvc.perform(get("/home/logOut").session(session));
        assertTrue(session.isInvalid());
        // A fresh, never-logged-in session is sent to the login page with dir=1 and gets no
        // rendered view.
        assertNull(mvc.perform(get("/home/main").session(newSession())).andExpect(redirectedUrl("/login/loginIndex?dir=1"))
                .andReturn().getModelAndView());
    }
}
