package com.calrito.rox.web.common.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.gateway.GatewayStandIn;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SendUtils posts messages to the gateway (here the stand-in of stubs/): which rows of an
 * information file go out, and how a single message counts its receivers.
 */
public class SendUtilsTest {

    /**
     * Static and shared by both tests, with setup and shutdown done once per class.
     */
    private static HttpServer gateway;
    private static File record;

    @BeforeClass
    public static void startGateway() throws Exception {
        record = File.createTempFile("gateway", ".log");
        record.deleteOnExit();
        // Port 0 lets the system choose a free port, which is read back for the "port" property.
        gateway = GatewayStandIn.start(0, record.toPath());
        // SendUtils reads the gateway address once, when it is first used.
        ConfigProperties.prop.setProperty("scheme", "http");
        ConfigProperties.prop.setProperty("host", "localhost");
        ConfigProperties.prop.setProperty("port", String.valueOf(gateway.getAddress().getPort()));
        // These credentials are expected back in each message, for example uname as userName.
        ConfigProperties.prop.setProperty("uname", "u1");
        ConfigProperties.prop.setProperty("pwd", "p1");
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop(0);
    }

    /**
     * Emptying the file after reading is what keeps one test's messages out of the next test's
     * assertions.
     */
    private static List<JSONObject> sent() throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String line : Files.readAllLines(record.toPath(), StandardCharsets.UTF_8)) {
            list.add(JSON.parseObject(line).getJSONObject("packInfo"));
        }
        Files.write(record.toPath(), new byte[0]);
        return list;
    }

    private static Map<Integer, String> row(String mobile, String content) {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, mobile);
        map.put(1, content);
        return map;
    }

    @Test
    public void infoFileSendsOnlyValidRows() throws Exception {
        EditInfoFile info = new EditInfoFile();
        info.setId(42L);
        info.setCreateUserCode("U01");
        info.setCreateUserOrgCode("O01");
        StringBuilder tooLong = new StringBuilder();
        // 1001 characters; the test expects a row with this much content to be skipped.
        for (int i = 0; i < 1001; i++) {
            tooLong.append('x');
        }
        List<Map<Integer, String>> rows = new ArrayList<Map<Integer, String>>();
        rows.add(row(null, "没有号码"));
        rows.add(row("13112345678", ""));
        rows.add(row("13212345678", tooLong.toString()));
        // Of the four rows, only this one has both a mobile and content within the length limit.
        rows.add(row("13312345678", "第二条"));

        // A result of 0 with exactly one message recorded shows that invalid rows are skipped
        // rather than failing the whole file.
        assertEquals(Short.valueOf((short) 0), SendUtils.sendInfoFile(info, rows));
        List<JSONObject> sent = sent();
        assertEquals(1, sent.size());
        assertEquals("13312345678", sent.get(0).getString("mobile"));
        // infomationId is the file's id as text, and userId is its creator's code.
        assertEquals("42", sent.get(0).getString("infomationId"));
        assertEquals("U01", sent.get(0).getString("userId"));
        assertEquals("u1", sent.get(0).getString("userName"));
    }

    @Test
    public void singleMessageCountsReceivers() throws Exception {
        // Empty content returns -1, and nothing is posted, so only two messages are recorded for
        // the three calls.
        assertEquals(Short.valueOf((short) -1), SendUtils.sendOneMsg("", "2", null, "13012345678", null, null));
        SendUtils.sendOneMsg("通知", "2", null, "13012345678,13112345678,13212345678", null, null);
        SendUtils.sendOneMsg("通知", "2", "c1,c2", "13012345678,13112345678,13212345678", "2", null);
        List<JSONObject> sent = sent();
        assertEquals(2, sent.size());
        // Without customer ids, mobileNum counts the three mobiles, and a null channel type is
        // sent as "1".
        assertEquals(3, sent.get(0).getIntValue("mobileNum"));
        assertEquals("1", sent.get(0).getString("tunnelChannelType"));
        // With custId "c1,c2", mobileNum is 2, the number of customer ids rather than the three
        // mobiles, and the given channel type "2" is kept.
        assertEquals(2, sent.get(1).getIntValue("mobileNum"));
        assertEquals("c1,c2", sent.get(1).getString("custId"));
        assertEquals("2", sent.get(1).getString("tunnelChannelType"));
    }
}
