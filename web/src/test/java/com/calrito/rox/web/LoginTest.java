/*
 * Checks the login flow end to end: the login page and its key, the verify-code image, a
 * successful administrator login, refusals, and what the interceptor answers without a valid
 * session or token. Most tests use the base class's login, which opens a new session each time.
 * The failed-attempt test uses the local submit helper instead, so that every attempt shares one
 * session and a verify code can be sent.
 */
package com.calrito.rox.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;

/** The login page, the login call, the interceptor's answers without a session. */
public class LoginTest extends WebTestBase {

    @Test
    public void rootGoesToTheLoginPageWhichHasThePublicKey() throws Exception {
        mvc.perform(get("/")).andExpect(redirectedUrl("/login/loginIndex"));
        MvcResult page = mvc.perform(get("/login/loginIndex")).andExpect(view().name("login")).andReturn();
        // The key modulus the page embeds for password encryption is published as a request
        // attribute and must be at least 256 characters.
        assertTrue(((String) page.getRequest().getAttribute("modulus")).length() >= 256);
        // after login the page opens the main page (menus and content frame); code 2 offers the password change
        String jsp = new String(Files.readAllBytes(Paths.get(wac.getServletContext().getRealPath(page.getResponse().getForwardedUrl()))),
                StandardCharsets.UTF_8);
        assertTrue(jsp.contains("/home/main';"));
        assertTrue(jsp.contains("resp.code === 2") && jsp.contains("/home/modify/password"));
    }

    @Test
    public void verifyCodeIsAnImageOfTheCodeInTheSession() throws Exception {
        MockHttpSession s = newSession();
        byte[] image = mvc.perform(get("/login/getVerifyCode").session(s)).andReturn().getResponse().getContentAsByteArray();
        assertTrue(image.length > 100);
        assertEquals(4, ((String) s.getAttribute("userLoginVerifyCode")).length());
    }

    @Test
    public void adminLogsInWithTokenInRedisAndTheLoginLogged() throws Exception {
        // Login entries for the administrator are counted before and after, so the check holds
        // whatever log rows already exist.
        String countLogins = "SELECT COUNT(*) FROM t_operate_log WHERE user_id = 'admin' AND operate_id = 9";
        int before = db.queryForObject(countLogins, Integer.class);
        JSONObject resp = login(ADMIN, ADMIN_PASSWORD);
        assertEquals(0, resp.getIntValue("code"));
        // The message of a successful login carries "key-value"; Redis holds the same token under
        // that key.
        assertEquals(token, new RedisService().get(tokenKey));
        assertEquals(before + 1, (int) db.queryForObject(countLogins, Integer.class));
        assertNotNull(session.getAttribute("currentUser"));
    }

    @Test
    public void wrongPasswordThenFromTheFourthTryAWrongVerifyCode() throws Exception {
        // All attempts share session s; the first three send the wrong password with an empty
        // verify code and each get -1.
        MockHttpSession s = newSession();
        for (int i = 0; i < 3; i++) {
            assertEquals(-1, submit(s, ADMIN, "wrong-password", null).getIntValue("code"));
        }
        // On the fourth try even the right password is refused with code 3 because "zzzz" is not
        // the session's code.
        assertEquals(3, submit(s, ADMIN, ADMIN_PASSWORD, "zzzz").getIntValue("code"));
        // Requesting the image stores a fresh code in the session, which the next submit sends
        // back and is accepted with 0.
        mvc.perform(get("/login/getVerifyCode").session(s));
        assertEquals(0, submit(s, ADMIN, ADMIN_PASSWORD, (String) s.getAttribute("userLoginVerifyCode")).getIntValue("code"));
    }

    @Test
    public void aDisabledUserIsRefused() throws Exception {
        String name = "disabled" + System.nanoTime() % 100000000;
        // available 0 with the administrator's password copied, so only the disabled flag can
        // cause the refusal.
        db.update("INSERT INTO t_user (login_name, password, name, available, orga_id) "
                + "SELECT ?, password, 'disabled', 0, orga_id FROM t_user WHERE login_name = 'admin'", name);
        JSONObject resp = login(name, ADMIN_PASSWORD);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("用户不可用，禁止登录", resp.getString("message"));
    }

    @Test
    public void withoutSessionPagesGoToLoginAndXhrGets555() throws Exception {
        mvc.perform(get("/home/main")).andExpect(redirectedUrl("/login/loginIndex?dir=1"));
        // Without a session, a page request is redirected, while a request carrying the XHR header
        // gets status 555 instead.
        mvc.perform(get("/home/userDetail").header("X-Requested-With", "XMLHttpRequest")).andExpect(status().is(555));
        loginAdmin();
        mvc.perform(post("/home/queryHead").session(session).header("X-Requested-With", "XMLHttpRequest")
                .param(tokenKey, token)).andExpect(status().isOk());
        // The same session with a token that does not match the stored one is answered 555, like
        // having no session.
        mvc.perform(post("/home/queryHead").session(session).header("X-Requested-With", "XMLHttpRequest")
                .param(tokenKey, "stale")).andExpect(status().is(555));
    }

    /**
     * Unlike login, submit keeps the caller's session, always sends verifyCode (empty for null)
     * and does not record the token.
     */
    private JSONObject submit(MockHttpSession s, String name, String password, String verifyCode) throws Exception {
        return JSONObject.parseObject(mvc.perform(post("/login/loginSubmit").session(s).param("loginName", name)
                .param("password", encrypt(password)).param("verifyCode", verifyCode == null ? "" : verifyCode))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
