package com.calrito.rox.web.sysmgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;

import com.calrito.rox.web.WebTestBase;

/**
 * System management tests: the administrator logged in, users made through the program, and the mail server
 * (GreenMail) in this JVM for the tests that mail.
 */
public abstract class SysmgrTestBase extends WebTestBase {

    protected static final String PASSWORD = "sysmgr-Pass-1";

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    /** Adds a user of the head organization with the role through /user/post/1; answers its login name. */
    protected String newUser(long roleId, Object... extra) throws Exception {
        String login = uniq("sys");
        Object[] kv = { "loginName", login, "name", login, "mobile", "13912345678", "email", login, "orgaId", "ORGA_1",
                "roleId", roleId, "password", PASSWORD, "pUserId", "", "auditUserId", "" };
        Map<Object, Object> form = new LinkedHashMap<Object, Object>();
        for (int i = 0; i < kv.length + extra.length; i += 2) {
            form.put(i < kv.length ? kv[i] : extra[i - kv.length], i < kv.length ? kv[i + 1] : extra[i - kv.length + 1]);
        }
        List<Object> all = new ArrayList<Object>();
        form.forEach((k, v) -> Collections.addAll(all, k, v));
        assertOk(call("/user/post/1", all.toArray()));
        return login;
    }
}
