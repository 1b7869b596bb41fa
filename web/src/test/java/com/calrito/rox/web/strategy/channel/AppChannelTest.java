/*
 * Drives the APP channel endpoints through formCall as the logged-in administrator. Each outcome
 * is checked in the JSON reply and in the tables t_parent_chnl, t_parent_telcomm_chnl and
 * t_gateway_params. Each test builds its channel from the appChannel template under a uniq name,
 * saves it through newAppChannel and finds its id by that name, so names must stay unique. Refusal
 * tests check the reply code and message, then check that no row changed. The last test first
 * binds a channel to an enabled multi-channel policy, then tries to close and delete it.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** APP channels (AppChannelController): page, save, list, update, delete, and what refuses them. */
public class AppChannelTest extends ChannelTestBase {

    /**
     * Template body of a valid APP channel: open (available 1), protocol 2, one connection, 100
     * per second, and two gateway parameters for metadata 111 and 112. Tests override single
     * fields with fluentPut before sending it as the tChannelBo form field.
     */
    static JSONObject appChannel(String name) {
        return JSON.parseObject("{\"available\": 1, \"channelSendProtocol\": 2, \"connectNum\": 1, \"channelMaxnumOfSecond\": 100,"
                + " \"tGatewayParamsBo\": [{\"gatewayMetadataId\": 111, \"value\": \"key\"}, {\"gatewayMetadataId\": 112, \"value\": \"secret\"}]}")
                .fluentPut("channelName", name);
    }

    /**
     * Saves through the page and demands code 0, then reads the id back with idOfChannel, whose
     * queryForObject fails unless exactly one row has that name.
     */
    private Long newAppChannel(String name) throws Exception {
        assertEquals(0, formCall("/appChannel/save.do", "tChannelBo", appChannel(name).toJSONString()).getIntValue("code"));
        return idOfChannel(name);
    }

    @Test
    public void pageOpens() throws Exception {
        opensPage("/appChannel/index", "strategy/appChannel/index");
    }

    @Test
    public void saveStoresAnAppChannelWithItsParametersAndListShowsIt() throws Exception {
        String name = uniq("APP通道");
        Long id = newAppChannel(name);
        // The body sends no send type, yet the row carries channel_send_type 2, so the save
        // endpoint sets it. Speed and connection count land in the second table under the same id.
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_send_type = 2 AND channel_send_protocol = 2", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_telcomm_chnl WHERE id = ? AND connect_num = 1 AND channel_maxnum_of_second = 100", id));
        assertEquals(2, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));

        JSONObject result = formCall("/appChannel/list.do").getJSONObject("result");
        assertEquals(name, SmsChannelTest.find(result.getJSONArray("tclistbo"), id).getString("channelName"));
        // The default channel with id 9999 must be listed next to the new one.
        assertEquals(9999L, (long) SmsChannelTest.find(result.getJSONArray("tclistbo"), 9999L).getLong("id"));
        JSONArray gateways = result.getJSONArray("tGateWayList");
        // Every gateway offered to APP channels must have protocol type 2; an empty gateway list
        // passes this loop.
        for (int i = 0; i < gateways.size(); i++) {
            assertEquals(2, gateways.getJSONObject(i).getIntValue("protocolType"));
        }
    }

    @Test
    public void updateRenamesClosesAndReplacesParameters() throws Exception {
        Long id = newAppChannel(uniq("APP通道"));
        String name = uniq("APP改名");
        // Sending available 2 must store available 0. The one-element parameter list must replace
        // both stored parameters, leaving a single row with value key2.
        JSONObject bo = appChannel(name).fluentPut("id", id).fluentPut("available", 2)
                .fluentPut("tGatewayParamsBo", JSON.parseArray("[{\"gatewayMetadataId\": 111, \"value\": \"key2\"}]"));
        assertEquals(0, formCall("/appChannel/update.do", "tChannelBo", bo.toJSONString()).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_name = ? AND available = 0", id, name));
        assertEquals(1, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ? AND `value` = 'key2'", id));
    }

    @Test
    public void deleteRemovesIt() throws Exception {
        Long id = newAppChannel(uniq("APP通道"));
        assertEquals(0, formCall("/appChannel/delete.do", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));
    }

    @Test
    public void saveRefusesTooFastTooManyConnectionsAndDuplicateName() throws Exception {
        String name = uniq("APP通道");
        // A speed of 10000 (range 1-9999) is refused with code 1, and 100 connections (range 1-99)
        // is refused too; neither stores a row. A duplicate name is refused only after a first
        // save succeeds, and then with code -1.
        JSONObject resp = formCall("/appChannel/save.do", "tChannelBo", appChannel(name).fluentPut("channelMaxnumOfSecond", 10000).toJSONString());
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("通道最高速度的范围是1-9999", resp.getString("message"));
        resp = formCall("/appChannel/save.do", "tChannelBo", appChannel(name).fluentPut("connectNum", 100).toJSONString());
        assertEquals("网关连接数的范围是1-99", resp.getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_parent_chnl WHERE channel_name = ?", name));
        newAppChannel(name);
        resp = formCall("/appChannel/save.do", "tChannelBo", appChannel(name).toJSONString());
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("APP通道名称已经存在!", resp.getString("message"));
    }

    @Test
    public void theDefaultChannelAndAChannelOfAnEnabledPolicyStay() throws Exception {
        // Id 9999 is the default channel: its delete answers -1 and the row stays.
        JSONObject resp = formCall("/appChannel/delete.do", "id", 9999);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("默认APP通道不能删除！", resp.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = 9999"));

        String name = uniq("APP通道");
        Long id = newAppChannel(name);
        // An enabled policy (status 1) names the new channel as its appChannelId. Once the policy
        // is saved, closing the channel (available 2) and deleting it are both refused, and the
        // channel stays open.
        JSONObject policy = new JSONObject().fluentPut("multiPolicyName", uniq("策略")).fluentPut("multiSendMode", 1)
                .fluentPut("sendChannel", "2").fluentPut("status", 1).fluentPut("appChannelId", id).fluentPut("immediate", 0);
        assertEquals(0, formCall("/multiChannelPolicyManage/save", "tMultiPolicyManageBoStr", policy.toJSONString()).getIntValue("code"));
        resp = formCall("/appChannel/update.do", "tChannelBo", appChannel(name).fluentPut("id", id).fluentPut("available", 2).toJSONString());
        assertEquals("渠道策略中被使用，状态请勿关闭", resp.getString("message"));
        resp = formCall("/appChannel/delete.do", "id", id);
        assertEquals("渠道策略中被使用，请勿删除", resp.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND available = 1", id));
    }
}
