package com.calrito.rox.web.strategy.policy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/** Calls of the interface-user, policy and information-type pages as the logged-in administrator. */
public abstract class PolicyTestBase extends WebTestBase {

    protected JdbcTemplate db;

    @Before
    public void logIn() throws Exception {
        loginAdmin();
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
    }

    /** A short name with a random number, so that runs and helpers don't meet. */
    protected static String uniq(String prefix) {
        return prefix + ThreadLocalRandom.current().nextInt(100000, 1000000);
    }

    protected static int randomNum() {
        return ThreadLocalRandom.current().nextInt(100000000, 1000000000);
    }

    /**
     * Posts a call as the plain pages do (no XHR header, so the token, which every admin login of other test runs
     * replaces, is not asked for) with postType=ajax, so that refusals come as JSON too; answers the JSON.
     */
    protected JSONObject call(String url, Object... kv) throws Exception {
        MockHttpServletRequestBuilder req = post(url).session(session).param("postType", "ajax");
        for (int i = 0; i < kv.length; i += 2) {
            req.param((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return JSON.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Opens a page and answers the result (view name and model). */
    protected MvcResult page(String url) throws Exception {
        return mvc.perform(get(url).session(session)).andReturn();
    }

    protected int count(String sql, Object... args) {
        return db.queryForObject(sql, Integer.class, args);
    }

    /** Saves an SMS channel for all three operators through the channel page and answers its id. */
    protected Long newChannel(String name) throws Exception {
        String bo = "{\"channelName\": \"" + name + "\", \"available\": 1, \"freightBasis\": \"0\", \"channelSendProtocol\": 1,"
                + " \"channelType\": 1, \"moveChannel\": 1, \"unicomChannel\": 1, \"telcomChannel\": 1, \"supMobileSubNum\": 0,"
                + " \"supTelcomSubNum\": 0, \"supUnicomSubNum\": 0, \"channelMaxnumOfSecond\": 100, \"connectNum\": 1,"
                + " \"commonSmsSplitLength\": 70, \"smsSendPattern\": 0, \"supportLongSms\": 0, \"commonSmsAutoSignType\": 0,"
                + " \"commonSmsAutoSignWay\": 0, \"longSmsAutoSignType\": 0, \"longSmsAutoSignWay\": 0}";
        JSONObject resp = call("/channel/save", "tChannelBo", bo, "longSmsChargeLengthText", "2,3");
        if (resp.getIntValue("code") != 0) {
            throw new AssertionError(resp.toJSONString());
        }
        return db.queryForObject("SELECT id FROM t_parent_chnl WHERE channel_name = ?", Long.class, name);
    }
}
