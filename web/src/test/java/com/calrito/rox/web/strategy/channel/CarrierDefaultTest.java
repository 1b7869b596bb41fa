/*
 * Drives the carrier default channel endpoints, which take an operation number in the path: 6
 * lists all, 0 gives one record and 2 updates. Replies are checked against t_carr_defa_chnl. Tests
 * create an SMS channel with newChannel so it shows among the choices. The update test points
 * record 1 at it and afterwards restores the channel it had before.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Carrier default channels (CarrDefaChnlController): page, all (6), detail (0), update (2). */
public class CarrierDefaultTest extends ChannelTestBase {

    @Test
    public void pageShowsLookAndModify() throws Exception {
        opensPage("/carrDefaChnl/index", "strategy/carrDefaChnl/index", "LOOK_CARR", 1, "MODIFY_CARR", 1);
    }

    @Test
    public void allListsTheThreeCarriersAndTheOpenSmsChannelsOfEach() throws Exception {
        Long channel = newChannel(uniq("移动通道"));
        // Three carrier rows must come back, the first with carrierMark 1. The new channel must
        // appear in moveList and, judged by a text match on its id followed by a comma, must be
        // absent from unicomList.
        JSONObject result = formCall("/carrDefaChnl/post/6").getJSONObject("result");
        JSONArray data = result.getJSONArray("data");
        assertEquals(3, data.size());
        assertEquals(1, data.getJSONObject(0).getIntValue("carrierMark"));
        JSONObject lists = result.getJSONObject("tParentChnls");
        SmsChannelTest.find(lists.getJSONArray("moveList"), channel);
        assertTrue(!lists.getJSONArray("unicomList").toJSONString().contains("\"id\":" + channel + ","));
    }

    @Test
    public void detailGivesTheRecordAndTheOpenChannels() throws Exception {
        Long channel = newChannel(uniq("移动通道"));
        JSONObject result = formCall("/carrDefaChnl/post/0", "id", 2).getJSONObject("result");
        assertEquals(2, result.getJSONObject("varrDefaChnl").getIntValue("carrierMark"));
        SmsChannelTest.find(result.getJSONArray("tParentChnls"), channel);
    }

    @Test
    public void updateSetsTheChannelWhichThenCannotBeDeleted() throws Exception {
        String name = uniq("移动通道");
        Long channel = newChannel(name);
        // Keeps the current channel of record 1 so the end of the test can put it back; if it is
        // null, nothing is restored.
        Long before = db.queryForObject("SELECT channel_id FROM t_carr_defa_chnl WHERE id = 1", Long.class);
        JSONObject resp = formCall("/carrDefaChnl/post/2", "id", 1, "carrierMark", 1, "channelId", channel, "subCode", "01", "sendPriority", 2, "remark", "默认");
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_carr_defa_chnl WHERE id = 1 AND channel_id = ? AND sub_code = '01' AND send_priority = 2", channel));
        // The first row of the full list now shows the new channel's name. Deleting that channel
        // through the channel page is refused while this default points at it.
        assertEquals(name, formCall("/carrDefaChnl/post/6").getJSONObject("result").getJSONArray("data").getJSONObject(0).getString("channelName"));
        assertEquals("删除失败,请先删除该通道与运营商默认策略关联的相关数据!", formCall("/channel/delete", "id", channel).getString("message"));
        if (before != null) {
            formCall("/carrDefaChnl/post/2", "id", 1, "carrierMark", 1, "channelId", before, "sendPriority", 1);
        }
    }

    @Test
    public void updateRefusesATooLongSubCode() throws Exception {
        // An 11-character sub code exceeds the 10 allowed: the reply is code 1 and no row keeps
        // it.
        JSONObject resp = formCall("/carrDefaChnl/post/2", "id", 3, "carrierMark", 3, "subCode", "12345678901");
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("子码长度不超过10字符", resp.getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_carr_defa_chnl WHERE sub_code = '12345678901'"));
    }
}
