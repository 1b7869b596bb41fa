package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.common.ConfigProperties;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * System management tests: the administrator logged in, users made through the program, and the mail server
 * (GreenMail) in this JVM for the tests that mail.
 */
public abstract class SysmgrTestBase extends WebTestBase {

    protected static final String PASSWORD = "sysmgr-Pass-1";
    protected JdbcTemplate db;
    private static String mailPort;

    @Before
    public void loginAndDb() throws Exception {
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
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
        JSONObject r = call("/user/post/1", all.toArray());
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return login;
    }

    protected long userId(String login) {
        return db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, login);
    }

    /** An XHR call as call() makes it, answering the body as text (the trees answer JSON arrays). */
    protected String text(String url, Object... kv) throws Exception {
        MockHttpServletResponse resp = xhrText(url, kv);
        if (resp.getStatus() == 555 && session.getAttribute("currentUser") != null) {
            token = new RedisService().get(tokenKey);
            resp = xhrText(url, kv);
        }
        return resp.getContentAsString(StandardCharsets.UTF_8);
    }

    private MockHttpServletResponse xhrText(String url, Object... kv) throws Exception {
        MockHttpServletRequestBuilder req = post(url).session(session).header("X-Requested-With", "XMLHttpRequest")
                .param(tokenKey, token);
        for (int i = 0; i < kv.length; i += 2) {
            req.param((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return mvc.perform(req).andReturn().getResponse();
    }

    protected static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Sets a static field that holds a setting read once (SendUtils, FtpUtil); answers its old value. */
    protected static Object point(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /** GreenMail on a free port of this machine, EmailSender's mail.port pointed at it until stopMail. */
    protected static GreenMail startMail() throws Exception {
        mailPort = ConfigProperties.getStringValue("mail.port");
        GreenMail mail = new GreenMail(new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        ConfigProperties.prop.setProperty("mail.port", String.valueOf(mail.getSmtp().getPort()));
        return mail;
    }

    protected static void stopMail(GreenMail mail) {
        ConfigProperties.prop.setProperty("mail.port", mailPort);
        mail.stop();
    }

    /** The first mail the server got for the address (waiting a little for it), null when none came. */
    protected static MimeMessage mailTo(GreenMail mail, String address) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (MimeMessage m : mail.getReceivedMessages()) {
                if (address.equals(m.getRecipients(Message.RecipientType.TO)[0].toString())) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The text of a mail EmailSender sent (its first part). */
    protected static String body(MimeMessage m) throws Exception {
        return (String) ((MimeMultipart) m.getContent()).getBodyPart(0).getContent();
    }
}
