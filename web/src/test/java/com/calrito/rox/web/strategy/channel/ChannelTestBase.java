package com.calrito.rox.web.strategy.channel;

import org.junit.Before;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.WebTestBase;

/** Calls of the channel, carrier and node pages as the logged-in administrator, with the database and Redis at hand. */
public abstract class ChannelTestBase extends WebTestBase {

    protected final RedisService redis = new RedisService();

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    protected Long idOfChannel(String name) {
        return db.queryForObject("SELECT id FROM t_parent_chnl WHERE channel_name = ?", Long.class, name);
    }

    /** Makes sure the number segment is stored for the carrier (1 China Mobile), through the carrier page. */
    protected void ensurePrefix(String prefix, int carrierMark) throws Exception {
        formCall("/mobileCarries/save", "carrierMark", carrierMark, "mobilePrefix", prefix);
        if (count("SELECT COUNT(*) FROM t_mobile_carries WHERE mobile_prefix = ? AND carrier_mark = ?", prefix, carrierMark) == 0) {
            throw new AssertionError("segment " + prefix + " is not stored for carrier " + carrierMark);
        }
    }

    /** An SMS channel as the channel page sends it (China Mobile, gateway url, long SMS supported). */
    protected static JSONObject smsChannel(String name) {
        return JSON.parseObject("{\"available\": 1, \"freightBasis\": \"0\", \"channelSendProtocol\": 1, \"channelType\": 1,"
                + " \"moveChannel\": 1, \"unicomChannel\": 0, \"telcomChannel\": 0, \"supMobileSubNum\": 0,"
                + " \"supTelcomSubNum\": 0, \"supUnicomSubNum\": 0, \"channelMaxnumOfSecond\": 100, \"connectNum\": 1,"
                + " \"commonSmsSplitLength\": 70, \"longSmsSplitLength\": 67, \"smsSendPattern\": 0, \"supportLongSms\": 1,"
                + " \"commonSmsAutoSignType\": 0, \"commonSmsAutoSignWay\": 0, \"longSmsAutoSignType\": 0,"
                + " \"longSmsAutoSignWay\": 0, \"tGatewayParamsBo\": [{\"gatewayMetadataId\": 101, \"value\": \"http://localhost:9090/\"}]}")
                .fluentPut("channelName", name);
    }

    /** Saves an SMS channel through the channel page and answers its id. */
    protected Long newSmsChannel(String name) throws Exception {
        return saveChannel(smsChannel(name).toJSONString(), "2,3");
    }

    /** A node group on the machine: all three nodes on, socket and http ports open, web service off. */
    protected static JSONObject nodeGroup(String name, Long machine, Long... channels) {
        JSONArray chosen = new JSONArray();
        for (Long c : channels) {
            chosen.add(new JSONObject().fluentPut("channelId", c));
        }
        return new JSONObject().fluentPut("nodeGroupName", name).fluentPut("nodePhysMach", machine).fluentPut("available1", 1)
                .fluentPut("available2", 1).fluentPut("available3", 1).fluentPut("stockIfSwit", 1).fluentPut("stockBindingPortStr", "9001")
                .fluentPut("httpIfSwit", 1).fluentPut("httpBindingPortStr", "9002").fluentPut("wsIfSwit", 0).fluentPut("wsBindingPortStr", "")
                .fluentPut("channelId", chosen);
    }

    /** Saves a node group (on a new machine) holding the channels, and answers its id. */
    protected Long newNodeGroup(String name, Long... channels) throws Exception {
        assertOk(formCall("/phyNode/save", "tPhyNodeBoStr", nodeGroup(name, newMachine(uniq("机器"), randomIp()), channels).toJSONString()));
        return db.queryForObject("SELECT id FROM t_node_group WHERE node_group_name = ?", Long.class, name);
    }
}
