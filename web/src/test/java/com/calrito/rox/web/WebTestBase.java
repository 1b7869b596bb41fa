package com.calrito.rox.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.filter.RsaKeyServlet;

/**
 * End-to-end tests: MockMvc on the application context built from the program's own Spring XML,
 * against the test database (rox_test) and Redis, logged in as the seed administrator.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        @ContextConfiguration("classpath:spring/applicationContext.xml"),
        @ContextConfiguration("classpath:spring/spring-mvc.xml") })
public abstract class WebTestBase {

    public static final String ADMIN = "admin";
    public static final String ADMIN_PASSWORD = "admin123";

    @Autowired
    protected WebApplicationContext wac;
    protected MockMvc mvc;
    protected MockHttpSession session;
    /** the login token's request parameter name and value, which XHR calls carry */
    protected String tokenKey, token;

    @Before
    public void setUpMvc() throws Exception {
        ServletContext servletContext = wac.getServletContext();
        if (servletContext.getAttribute("login_publicKey") == null) {
            new RsaKeyServlet().init(new MockServletConfig(servletContext));
        }
        mvc = MockMvcBuilders.webAppContextSetup(wac).defaultResponseCharacterEncoding(StandardCharsets.UTF_8).build();
    }

    /** Encrypts a password as the login page does, with the public key RsaKeyServlet published. */
    protected String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, (PublicKey) wac.getServletContext().getAttribute("login_publicKey"));
        return new BigInteger(1, cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))).toString(16);
    }

    /** Posts the login form in a new session and answers the JSON the server returns. */
    protected JSONObject login(String loginName, String password) throws Exception {
        session = newSession();
        MvcResult result = mvc.perform(post("/login/loginSubmit").session(session)
                .param("loginName", loginName).param("password", encrypt(password))).andReturn();
        JSONObject resp = JSON.parseObject(result.getResponse().getContentAsString(StandardCharsets.UTF_8));
        if (resp.getIntValue("code") == 0) {
            String[] kv = resp.getString("message").split("-");
            tokenKey = kv[0];
            token = kv[1];
        }
        return resp;
    }

    /**
     * A session with an id of its own: the interceptor keeps each session's last activity in Redis by id, so a
     * reused id from an earlier run would count as timed out; and the time-out is web.xml's 30 minutes.
     */
    protected MockHttpSession newSession() {
        MockHttpSession s = new MockHttpSession(wac.getServletContext(), UUID.randomUUID().toString());
        s.setMaxInactiveInterval(1800);
        return s;
    }

    protected void loginAdmin() throws Exception {
        login(ADMIN, ADMIN_PASSWORD);
    }

    /**
     * Posts an XHR call in the session with the login token and the given name/value pairs; answers the JSON. A user
     * has one token at a time, and tests running at once log the administrator in anew: when the interceptor answers
     * 555 for that reason, the call is made again with the user's current token (a few times at most).
     */
    protected JSONObject call(String url, Object... kv) throws Exception {
        MockHttpServletResponse resp = xhr(url, kv);
        for (int i = 0; i < 5 && resp.getStatus() == 555 && session.getAttribute("currentUser") != null; i++) {
            token = new RedisService().get(tokenKey);
            resp = xhr(url, kv);
        }
        return JSON.parseObject(resp.getContentAsString(StandardCharsets.UTF_8));
    }

    private MockHttpServletResponse xhr(String url, Object... kv) throws Exception {
        MockHttpServletRequestBuilder req = post(url).session(session)
                .header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token);
        for (int i = 0; i < kv.length; i += 2) {
            req.param((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return mvc.perform(req).andReturn().getResponse();
    }

    /** A name with a random suffix, so that runs and helpers running at once don't meet. */
    protected static String uniq(String prefix) {
        return prefix + (100000 + new Random().nextInt(900000));
    }

    /** One number from the test database. */
    protected int count(String sql, Object... args) {
        return new JdbcTemplate((DataSource) wac.getBean("dataSource")).queryForObject(sql, Integer.class, args);
    }
}
