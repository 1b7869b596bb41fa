package com.calrito.rox.web.essence.send;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.gateway.GatewayStandIn;
import com.calrito.rox.web.FtpServerLauncher;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.SendUtils;

/**
 * Information tests: the gateway stand-in and an FTP server run in this JVM on free ports, and SendUtils and
 * FtpUtil (which read their settings once, into static fields) are pointed at them.
 */
public abstract class SendTestBase extends WebTestBase {

    static final String PASSWORD = "info-Passw0rd-1";
    /** boss sends without audit and audits clerk's information */
    static String boss, clerk;
    static Path gatewayLog;
    private String current = ADMIN;
    static File ftpHome;
    static int gatewayPort, ftpPort;
    protected JdbcTemplate db;

    @Before
    public void servers() throws Exception {
        synchronized (SendTestBase.class) {
            if (gatewayLog == null) {
                gatewayLog = Files.createTempFile("gateway", ".log");
                gatewayPort = GatewayStandIn.start(0, gatewayLog).getAddress().getPort();
                ftpHome = Files.createTempDirectory("ftp").toFile();
                try (ServerSocket s = new ServerSocket(0)) {
                    ftpPort = s.getLocalPort();
                }
                FtpServerLauncher.start(ftpPort, ftpHome, "rox", "rox");
            }
        }
        // again before each test: other tests of this JVM point them elsewhere
        point(SendUtils.class, "port", String.valueOf(gatewayPort));
        point(FtpUtil.class, "port", ftpPort);
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
        if (boss == null) {
            loginAdmin();
            boss = newUser(0, null);
            clerk = newUser(1, boss);
        }
        loginAs(boss);
    }

    /**
     * Creates a user through the program, with the administrators' role: verifyStatus 0 sends without audit,
     * 1 needs the audit of firstVerifyUser. (The tests don't use the seed administrator: tests running at once
     * log it in and change it too.)
     */
    private String newUser(int verifyStatus, String firstVerifyUser) throws Exception {
        String name = uniq("info");
        Long first = firstVerifyUser == null ? null : db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, firstVerifyUser);
        JSONObject resp = xhr("/user/post/1", "name", name, "mobile", "13900000000", "loginName", name, "orgaId", 1,
                "email", name, "roleId", 1, "password", PASSWORD, "verifyStatus", verifyStatus, "firstVerifyUser", first, "pUserId", "", "auditUserId", "");
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return name;
    }

    /** Logs in as one of the users of these tests. */
    protected void loginAs(String loginName) throws Exception {
        current = loginName;
        assertEquals(0, login(loginName, PASSWORD).getIntValue("code"));
    }

    /** The id of a user. */
    protected long userId(String loginName) {
        return db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, loginName);
    }

    /** Sets the setting in ConfigProperties and the static field that holds it. */
    private static void point(Class<?> type, String field, Object value) throws Exception {
        ConfigProperties.prop.setProperty(type == FtpUtil.class ? "ftp." + field : field, String.valueOf(value));
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * The messages the gateway got for one information, oldest first. Kinds: "free" (type 6), "written" (type 2)
     * and "file" (type 2 too: told apart by the file tests' mobiles 1360000...); ids of different kinds may repeat.
     */
    protected static List<JSONObject> sent(Object infoId, String kind) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String line : Files.readAllLines(gatewayLog, StandardCharsets.UTF_8)) {
            JSONObject pack = JSON.parseObject(line).getJSONObject("packInfo");
            boolean file = String.valueOf(pack.getString("mobile")).startsWith("1360000");
            String type = kind.equals("free") ? "6" : "2";
            if (String.valueOf(infoId).equals(pack.getString("infomationId")) && type.equals(pack.getString("infomationType"))
                    && (kind.equals("free") || file == kind.equals("file"))) {
                list.add(pack);
            }
        }
        return list;
    }

    /** Waits up to ten seconds for the value to become true (work the program does in threads of its own). */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertEquals(true, done.call());
    }

    /** Creates an information column through the program and answers its id. */
    protected long newColumn(int inputShareCode) throws Exception {
        JSONObject resp = xhr("/lib/info/column/post/1", "columnName", uniq("栏目"), "status", 1, "type", 1,
                "firstSend", 0, "inputShareCode", inputShareCode, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return resp.getJSONObject("result").getLongValue("id");
    }

    /**
     * Writes a column's subscribers as the outside system does that keeps them: nothing in the program creates
     * the table T_COCU_[column id] (the program only reads it, and counts a missing one as no subscriber).
     */
    protected void subscribers(long columnId, String... codes) {
        db.execute("CREATE TABLE T_COCU_" + columnId + " (CC_CODE VARCHAR(30), CAPITAL_ACCOUNT VARCHAR(50))");
        for (String code : codes) {
            db.update("INSERT INTO T_COCU_" + columnId + " (CC_CODE, CAPITAL_ACCOUNT) VALUES (?, ?)", code, "A" + code);
        }
    }

    /**
     * An XHR call as WebTestBase.call makes it; when the login token was replaced meanwhile (tests running at
     * once log the same user in, and each login replaces the token), logs in again and retries.
     */
    protected JSONObject xhr(String url, Object... kv) throws Exception {
        for (int i = 0; i < 5; i++) {
            MockHttpServletRequestBuilder req = post(url).session(session)
                    .header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token);
            for (int j = 0; j < kv.length; j += 2) {
                req.param((String) kv[j], kv[j + 1] == null ? "" : String.valueOf(kv[j + 1]));
            }
            MockHttpServletResponse resp = mvc.perform(req).andReturn().getResponse();
            if (resp.getStatus() != 555) {
                return JSON.parseObject(resp.getContentAsString(StandardCharsets.UTF_8));
            }
            login(current, current.equals(ADMIN) ? ADMIN_PASSWORD : PASSWORD);
        }
        throw new AssertionError("login token kept being replaced");
    }

    /** Runs a bean's scheduled method as Quartz does. */
    protected void runJob(String bean, String method) throws Exception {
        Object job = wac.getBean(bean);
        job.getClass().getMethod(method).invoke(job);
    }
}
