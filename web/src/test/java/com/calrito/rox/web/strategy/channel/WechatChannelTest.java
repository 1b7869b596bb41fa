/*
 * Exercises the WeChat channel endpoints (the .do paths) through form calls, checked against
 * t_parent_chnl and t_gateway_params. wechatChannel builds a channel form with three account
 * parameters, and newWechatChannel saves it and looks up its id by the name. Each test therefore
 * gets its own channel from uniq values. The public-account list arrives as one comma-separated
 * string and is checked by whole entries. The last test covers two channels that must stay: id
 * 9998, the default, and a channel that a node group refers to.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** WeChat channels (WechatChannelController): page, save, list, public accounts, update, delete and their refusals. */
public class WechatChannelTest extends ChannelTestBase {

    /** A WeChat channel with unique account values (metadata 167 WeChat no., 168 original id, 172 app id). */
    static JSONObject wechatChannel(String name, String account) {
        JSONArray params = new JSONArray();
        params.add(new JSONObject().fluentPut("gatewayMetadataId", 167).fluentPut("value", account));
        params.add(new JSONObject().fluentPut("gatewayMetadataId", 168).fluentPut("value", "gh_" + account));
        params.add(new JSONObject().fluentPut("gatewayMetadataId", 172).fluentPut("value", "app_" + account));
        // Send protocol 3 is the value the list check below expects as the first gateway's
        // protocolType.
        return new JSONObject().fluentPut("channelName", name).fluentPut("available", 1).fluentPut("channelSendProtocol", 3)
                .fluentPut("connectNum", 1).fluentPut("channelMaxnumOfSecond", 100).fluentPut("tGatewayParamsBo", params);
    }

    private Long newWechatChannel(String name, String account) throws Exception {
        assertEquals(0, formCall("/wechatChnl/save.do", "tChannelBo", wechatChannel(name, account).toJSONString()).getIntValue("code"));
        // The name is unique, so idOfChannel finds the channel just saved.
        return idOfChannel(name);
    }

    @Test
    public void pageOpens() throws Exception {
        opensPage("/wechatChnl/index", "strategy/wechatChnl/index");
    }

    @Test
    public void saveStoresTheAccountListAndPublicAccountsShowIt() throws Exception {
        String name = uniq("微信通道"), account = uniq("wx");
        Long id = newWechatChannel(name, account);
        // WeChat channels are stored with send type 1, where SMS channels have 0. There is one
        // parameter row for each of the three metadata ids.
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_send_type = 1 AND available = 1", id));
        assertEquals(3, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));

        JSONObject result = formCall("/wechatChnl/list.do").getJSONObject("result");
        JSONObject row = SmsChannelTest.find(result.getJSONArray("tclistbo"), id);
        assertEquals(name, row.getString("channelName"));
        assertEquals(1, row.getIntValue("channelFlag"));
        assertEquals(3, result.getJSONArray("tGateWayList").getJSONObject(0).getIntValue("protocolType"));
        // Wrapping both sides in commas matches whole entries only; for example, an account wx1 is
        // not found inside ",wx12,".
        assertTrue(("," + formCall("/wechatChnl/showPublicAcount.do").getString("result") + ",").contains("," + account + ","));
    }

    @Test
    public void updateRenamesAndClosingHidesThePublicAccount() throws Exception {
        String account = uniq("wx");
        Long id = newWechatChannel(uniq("微信通道"), account);
        String name = uniq("微信改名");
        // available 2 closes the channel, which is stored as 0 below, and a closed channel's
        // account drops out of the public-account list.
        JSONObject bo = wechatChannel(name, account).fluentPut("id", id).fluentPut("available", 2);
        assertEquals(0, formCall("/wechatChnl/update.do", "tChannelBo", bo.toJSONString()).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_name = ? AND available = 0", id, name));
        assertFalse(("," + formCall("/wechatChnl/showPublicAcount.do").getString("result") + ",").contains("," + account + ","));
    }

    @Test
    public void deleteRemovesItAndItsParameters() throws Exception {
        Long id = newWechatChannel(uniq("微信通道"), uniq("wx"));
        assertEquals(0, formCall("/wechatChnl/delete.do", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));
    }

    @Test
    public void saveRefusesADuplicateNameAndAnAccountAnotherChannelHas() throws Exception {
        String name = uniq("微信通道"), account = uniq("wx");
        newWechatChannel(name, account);
        // Reusing the name with a new account hits the name check.
        JSONObject resp = formCall("/wechatChnl/save.do", "tChannelBo", wechatChannel(name, uniq("wx")).toJSONString());
        assertEquals("微信通道名称已经存在!", resp.getString("message"));
        // A new name with an account another channel already has is refused with -1.
        resp = formCall("/wechatChnl/save.do", "tChannelBo", wechatChannel(uniq("微信通道"), account).toJSONString());
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("微信号已经存在!", resp.getString("message"));
    }

    @Test
    public void theDefaultChannelAndAChannelOfANodeStay() throws Exception {
        JSONObject resp = formCall("/wechatChnl/delete.do", "id", 9998);
        assertEquals("默认微信通道不能删除！", resp.getString("message"));
        // The refused delete leaves the default channel's row in place.
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = 9998"));

        String name = uniq("微信通道"), account = uniq("wx");
        Long id = newWechatChannel(name, account);
        // Links the new channel to a node group; from then on, closing and deleting it are both
        // refused.
        newNodeGroup(uniq("节点"), null, id);
        resp = formCall("/wechatChnl/update.do", "tChannelBo", wechatChannel(name, account).fluentPut("id", id).fluentPut("available", 2).toJSONString());
        assertEquals("不能关闭,请先删除该通道与系统逻辑节点配置关联的相关数据!", resp.getString("message"));
        resp = formCall("/wechatChnl/delete.do", "id", id);
        // Deleting is refused with code 1, and the channel stays open, as the count below shows.
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("删除失败,请先删除该通道与系统逻辑节点配置关联的相关数据!", resp.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND available = 1", id));
    }
}
