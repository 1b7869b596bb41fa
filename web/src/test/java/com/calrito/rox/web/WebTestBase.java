package com.calrito.rox.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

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
import org.springframework.web.servlet.ModelAndView;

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
    protected static final Random RANDOM = new Random();

    @Autowired
    protected WebApplicationContext wac;
    protected MockMvc mvc;
    protected MockHttpSession session;
    /** the test database */
    protected JdbcTemplate db;
    /** the login token's request parameter name and value, which XHR calls carry */
    protected String tokenKey, token;

    @Before
    public void setUpMvc() throws Exception {
        ServletContext servletContext = wac.getServletContext();
        if (servletContext.getAttribute("login_publicKey") == null) {
            new RsaKeyServlet().init(new MockServletConfig(servletContext));
        }
        mvc = MockMvcBuilders.webAppContextSetup(wac).defaultResponseCharacterEncoding(StandardCharsets.UTF_8).build();
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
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
        return JSON.parseObject(callText(url, kv));
    }

    /** A call as call() makes it, answering the body as text (the trees answer JSON arrays). */
    protected String callText(String url, Object... kv) throws Exception {
        MockHttpServletResponse resp = xhr(url, kv);
        for (int i = 0; i < 5 && resp.getStatus() == 555 && renewToken(); i++) {
            resp = xhr(url, kv);
        }
        return resp.getContentAsString(StandardCharsets.UTF_8);
    }

    /** After a 555 answer: takes up the user's current token; false when the session holds no user. */
    protected boolean renewToken() throws Exception {
        if (session.getAttribute("currentUser") == null) {
            return false;
        }
        token = new RedisService().get(tokenKey);
        return true;
    }

    private MockHttpServletResponse xhr(String url, Object... kv) throws Exception {
        return perform(withParams(post(url).header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token), kv));
    }

    /**
     * Posts the name/value pairs as a page's form does, not as XHR (so no login token is asked for: the
     * administrator's one token changes when other runs log in); answers the response.
     */
    protected MockHttpServletResponse postForm(String url, Object... kv) throws Exception {
        return perform(withParams(post(url), kv));
    }

    /** Posts as postForm does, with postType=ajax so that a refusal answers JSON too; answers the JSON. */
    protected JSONObject formCall(String url, Object... kv) throws Exception {
        return json(perform(withParams(post(url).param("postType", "ajax"), kv)));
    }

    /** Opens a page in the session; answers its view and model. */
    protected ModelAndView open(String url) throws Exception {
        return mvc.perform(get(url).session(session)).andReturn().getModelAndView();
    }

    /** The request in the session, with the name/value pairs as parameters (null as empty). */
    protected <T extends MockHttpServletRequestBuilder> T withParams(T req, Object... kv) {
        req.session(session);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            req.param((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return req;
    }

    protected MockHttpServletResponse perform(MockHttpServletRequestBuilder req) throws Exception {
        MvcResult result = mvc.perform(req).andReturn();
        // a download answers the file alone: nothing is written after it
        if (result.getResponse().getHeader("Content-Disposition") != null) {
            assertNull(String.valueOf(result.getResolvedException()), result.getResolvedException());
        }
        return result.getResponse();
    }

    protected static JSONObject json(MockHttpServletResponse resp) throws Exception {
        return JSON.parseObject(resp.getContentAsString(StandardCharsets.UTF_8));
    }

    /** Asserts that the call succeeded (code 0); answers its JSON. */
    protected static JSONObject assertOk(JSONObject resp) {
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return resp;
    }

    /** A name with a random suffix, so that runs and helpers running at once don't meet. */
    protected static String uniq(String prefix) {
        return prefix + (100000 + RANDOM.nextInt(900000));
    }

    /** A random nine-digit number, for the codes and numbers that must be unique. */
    protected static int randomNumber() {
        return 100000000 + RANDOM.nextInt(900000000);
    }

    protected static String randomCode() {
        return String.valueOf(randomNumber());
    }

    /** A random mobile number (139...). */
    protected static String randomMobile() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    protected static String randomIp() {
        return "10." + RANDOM.nextInt(256) + "." + RANDOM.nextInt(256) + "." + (1 + RANDOM.nextInt(254));
    }

    /** One number from the test database. */
    protected int count(String sql, Object... args) {
        return db.queryForObject(sql, Integer.class, args);
    }

    protected long userId(String loginName) {
        return db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, loginName);
    }

    /** Waits up to twenty seconds for the value to become true (work the program does in threads of its own). */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertEquals(true, done.call());
    }

    /** Saves a channel (bo: the channel page's JSON, with its name) through the channel page; answers its id. */
    protected Long saveChannel(String bo, String longSmsChargeLengths) throws Exception {
        assertOk(formCall("/channel/save", "tChannelBo", bo, "longSmsChargeLengthText", longSmsChargeLengths));
        return db.queryForObject("SELECT MAX(id) FROM t_parent_chnl WHERE channel_name = ?", Long.class,
                JSON.parseObject(bo).getString("channelName"));
    }

    /** A physical machine saved through the deployment page; answers its id. */
    protected Long newMachine(String name, String ip) throws Exception {
        assertOk(formCall("/phy/save", "tNodePhysMachBoStr",
                new JSONObject().fluentPut("machineName", name).fluentPut("machineIp", ip).toJSONString()));
        return db.queryForObject("SELECT id FROM t_node_phys_mach WHERE machine_ip = ?", Long.class, ip);
    }
}
