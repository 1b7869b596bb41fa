package com.calrito.rox.web.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.WebTestBase;
import com.calrito.util.DateUtil;

/**
 * The monitor pages as the logged-in administrator. Names are entered through the program's own pages
 * (channels, machines, node groups, interface users, information types, organizations); the figures the
 * SMS gateway would keep are set in Redis in the form 001_monitor reads them, and removed after each test.
 */
public abstract class MonitorTestBase extends WebTestBase {

    protected final RedisService redis = new RedisService();
    private final List<String> keys = new ArrayList<String>();

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    @After
    public void removeFigures() {
        for (String key : keys) {
            redis.del(key);
        }
    }

    /** today's part of the daily keys, e.g. "17_" */
    protected static String day() {
        return DateUtil.getNowDayNum() + "_";
    }

    /** Sets a hash's fields (name, value, ...) as the gateway does. */
    protected void hash(String key, Object... fieldValues) {
        keys.add(key);
        for (int i = 0; i < fieldValues.length; i += 2) {
            redis.hset(key, String.valueOf(fieldValues[i]), String.valueOf(fieldValues[i + 1]));
        }
    }

    protected void string(String key, Object value) {
        keys.add(key);
        redis.set(key, String.valueOf(value));
    }

    /** A queue holding n messages. */
    protected void queue(String key, int n) {
        keys.add(key);
        redis.pushStringByKey(new ArrayList<String>(Collections.nCopies(n, "m")), key);
    }

    /** The result of a successful formCall. */
    protected JSONArray list(String url, Object... kv) throws Exception {
        return assertOk(formCall(url, kv)).getJSONArray("result");
    }

    /** The row of the list whose field has the value, or null. */
    protected static JSONObject row(JSONArray rows, String field, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** An interface user saved through the business interface page; answers its id. */
    protected Long newInterfaceUser(String name) throws Exception {
        JSONObject bo = JSON.parseObject("{\"multiPassword\": \"p1\", \"multiStatus\": 1, \"managerUser\": \"m\","
                + " \"managerTell\": \"1\", \"managerEmail\": \"m@corp.example\", \"multiChannelSms\": 1, \"smsIfUserStatus\": 1,"
                + " \"specChannelType\": 0, \"repeatFilter\": 0, \"available1\": 0, \"available2\": 0, \"available3\": 0,"
                + " \"ifFlowBo\": {\"maxnumOfDay\": 0, \"maxnumOfMonth\": 0, \"mobileMaxnumOfDay\": 0}, \"ifFlowBoActive\": 0,"
                + " \"ifTimeBo\": {\"beginTime\": \"2020-01-01 00:00:00\", \"endTime\": \"2020-01-01 23:59:59\"}, \"ifTimeBoActive\": 0,"
                + " \"tCommonSmsSignBo\": {\"signWay\": 0}, \"tCommonSmsSignBoActive\": 0, \"tLongSmsSignBo\": {\"signWay\": 0},"
                + " \"tLongSmsSignBoActive\": 0, \"tPageBo\": {\"addPageWay\": 0}, \"tPageBoActive\": 0, \"ifChnnlListActive\": 0,"
                + " \"ifIpActive\": 0, \"blackActive\": 0}").fluentPut("multiName", name).fluentPut("multiUserName", name);
        assertOk(formCall("/businessIncManage/save", "ifuserBoStr", bo.toJSONString()));
        return db.queryForObject("SELECT id FROM t_if_user WHERE name = ?", Long.class, name);
    }

    /** An information type saved through its page; answers its number, which is unique. */
    protected int newInfoType(String name) throws Exception {
        int num = randomNumber();
        assertOk(formCall("/servSysInfoType/post/1", "infoTypeName", name, "infoTypeNum", num, "status", 1));
        return num;
    }
}
