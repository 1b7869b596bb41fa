package com.calrito.rox.web.essence.send;

import static com.calrito.rox.web.TestServers.ftpServer;
import static com.calrito.rox.web.TestServers.gatewayMessages;
import static com.calrito.rox.web.TestServers.pointGateway;
import static com.calrito.rox.web.TestServers.startGateway;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/**
 * Information tests: the gateway stand-in and an FTP server run in this JVM on free ports, and SendUtils and
 * FtpUtil (which read their settings once, into static fields) are pointed at them.
 */
public abstract class SendTestBase extends WebTestBase {

    /** boss sends without audit and audits clerk's information */
    static String boss, clerk;
    static Path gatewayLog;
    private String current = ADMIN;
    static File ftpHome;
    static int gatewayPort;

    @Before
    public void servers() throws Exception {
        synchronized (SendTestBase.class) {
            if (gatewayLog == null) {
                gatewayLog = Files.createTempFile("gateway", ".log");
                gatewayPort = startGateway(gatewayLog).getAddress().getPort();
            }
        }
        // again before each test: other tests of this JVM point them elsewhere
        pointGateway(gatewayPort);
        ftpHome = ftpServer();
        if (boss == null) {
            loginAdmin();
            // verifyStatus 0 sends without audit, 1 needs the audit of firstVerifyUser (the tests don't use the
            // seed administrator: tests running at once log it in and change it too)
            boss = newUser(1, "verifyStatus", 0);
            clerk = newUser(1, "verifyStatus", 1, "firstVerifyUser", userId(boss));
        }
        loginAs(boss);
    }

    /** Logs in as a new user whose role is not the administrators': it may see and change its own history only. */
    protected void loginAsOutsider() throws Exception {
        loginAdmin();
        String role = uniq("角色");
        assertOk(call("/authority/post/1", "roleName", role, "roleGroupId", 1, "dataScope", 5, "authority", "1"));
        loginAs(newUser(count("SELECT id FROM t_role WHERE role_name = ?", role)));
    }

    /** Logs in as one of the users of these tests. */
    protected void loginAs(String loginName) throws Exception {
        current = loginName;
        assertEquals(0, login(loginName, PASSWORD).getIntValue("code"));
    }

    /**
     * The messages the gateway got for one information, oldest first. Kinds: "free" (type 6), "written" (type 2)
     * and "file" (type 2 too: told apart by the file tests' mobiles 1360000...); ids of different kinds may repeat.
     */
    protected static List<JSONObject> sent(Object infoId, String kind) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject pack : gatewayMessages(gatewayLog)) {
            boolean file = String.valueOf(pack.getString("mobile")).startsWith("1360000");
            String type = kind.equals("free") ? "6" : "2";
            if (String.valueOf(infoId).equals(pack.getString("infomationId")) && type.equals(pack.getString("infomationType"))
                    && (kind.equals("free") || file == kind.equals("file"))) {
                list.add(pack);
            }
        }
        return list;
    }

    /** Creates an information column through the program and answers its id. */
    protected long newColumn(int inputShareCode) throws Exception {
        return assertOk(call("/lib/info/column/post/1", "columnName", uniq("栏目"), "status", 1, "type", 1, "firstSend", 0,
                "inputShareCode", inputShareCode, "sendChannel", "1", "isTop", 0, "treeParentId", "")).getJSONObject("result").getLongValue("id");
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

    /** A login elsewhere replaced the token: logs in again as the current user. */
    @Override
    protected boolean renewToken() throws Exception {
        login(current, current.equals(ADMIN) ? ADMIN_PASSWORD : PASSWORD);
        return true;
    }

    /** Runs a bean's scheduled method as Quartz does. */
    protected void runJob(String bean, String method) throws Exception {
        Object job = wac.getBean(bean);
        job.getClass().getMethod(method).invoke(job);
    }
}
