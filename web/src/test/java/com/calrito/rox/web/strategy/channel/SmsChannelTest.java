/*
 * Exercises the SMS channel endpoints end to end: each test posts forms through formCall, then
 * checks the JSON answer and the rows in the tables a channel spans. Every test makes its own
 * channel through newChannel with a uniq name, so tests share no rows and their order does not
 * matter. A success answers code 0, a field-check refusal code 1 and a business refusal code -1.
 * The refusal tests also count rows to show that nothing was written. The static find helper picks
 * one row by id out of a JSON array, and the special-number and WeChat tests reuse it.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** SMS channels (ChannelController): page, save, list, update, delete and whether a channel is in use. */
public class SmsChannelTest extends ChannelTestBase {

    @Test
    public void pageShowsTheAuthorities() throws Exception {
        // The page must render the strategy/channel/index view with the add and remove authority
        // flags ADD_C and REMOVE_C each set to 1.
        opensPage("/channel/index", "strategy/channel/index", "ADD_C", 1, "REMOVE_C", 1);
    }

    @Test
    public void saveWritesEveryPartAndListShowsIt() throws Exception {
        String name = uniq("短信通道");
        Long id = newChannel(name);
        // One save spans five tables: the parent row (send type 0, open), the channel row, the
        // carrier row, one gateway parameter row and one long-SMS charge row per charge length.
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_send_type = 0 AND available = 1", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_channel WHERE id = ? AND common_sms_split_length = 70", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_telcomm_chnl WHERE id = ? AND move_channel = 1 AND connect_num = 1", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ? AND gateway_metadata_id = 101", id));
        // There are two charge rows because the channel was saved with the lengths "2,3", which
        // the list check below reads back.
        assertEquals(2, count("SELECT COUNT(*) FROM t_long_sms_charge WHERE channel_id = ?", id));

        JSONObject result = formCall("/channel/list").getJSONObject("result");
        JSONObject row = find(result.getJSONArray("tclistbo"), id);
        assertEquals(name, row.getString("channelName"));
        assertEquals(1, row.getIntValue("channelFlag"));
        assertEquals("2,3", row.getJSONObject("channelMap").getString("longSmsChargeLengthText"));
        assertEquals(1, row.getJSONObject("channelMap").getJSONObject("tChannel").getJSONArray("tGatewayParamsBo").size());
        // The SMS list must not carry id 9998, which WechatChannelTest shows is the default WeChat
        // channel that cannot be deleted; the trailing comma keeps an id such as 99981 from
        // matching.
        assertTrue(!result.getJSONArray("tclistbo").toJSONString().contains("\"id\":9998,"));
        assertTrue(result.getJSONArray("tGateWayList").size() > 0);
        assertTrue(result.getJSONArray("gatewayMetadataList").size() > 0);
    }

    @Test
    public void updateChangesNameStateAndChargeLengths() throws Exception {
        Long id = newChannel(uniq("短信通道"));
        String name = uniq("改名通道");
        // Sending available 2 closes the channel, and the check below finds it stored as available
        // 0.
        JSONObject bo = smsChannel(name).fluentPut("id", id).fluentPut("available", 2).fluentPut("unicomChannel", 1);
        assertEquals(0, formCall("/channel/update", "tChannelBo", bo.toJSONString(), "longSmsChargeLengthText", "4").getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND channel_name = ? AND available = 0", id, name));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_telcomm_chnl WHERE id = ? AND unicom_channel = 1", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_long_sms_charge WHERE channel_id = ? AND charge_length = 4", id));
        // The new list "4" replaces both earlier charge rows instead of adding a third.
        assertEquals(1, count("SELECT COUNT(*) FROM t_long_sms_charge WHERE channel_id = ?", id));
    }

    @Test
    public void deleteRemovesEveryPart() throws Exception {
        Long id = newChannel(uniq("短信通道"));
        assertEquals(0, formCall("/channel/delete", "id", id).getIntValue("code"));
        // These three tables are keyed by the channel id itself; the other two tables are keyed by
        // channel_id and are checked after the loop.
        for (String t : new String[] { "t_parent_chnl", "t_channel", "t_parent_telcomm_chnl" }) {
            assertEquals(0, count("SELECT COUNT(*) FROM " + t + " WHERE id = ?", id));
        }
        assertEquals(0, count("SELECT COUNT(*) FROM t_gateway_params WHERE channel_id = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM t_long_sms_charge WHERE channel_id = ?", id));
    }

    @Test
    public void saveRefusesDuplicateNameBadFieldsMissingChargeAndNoCarrier() throws Exception {
        String name = uniq("短信通道");
        newChannel(name);
        JSONObject resp = formCall("/channel/save", "tChannelBo", smsChannel(name).toJSONString(), "longSmsChargeLengthText", "2");
        // A duplicate name is a business refusal with code -1, while the field checks below answer
        // code 1.
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("通道名称已经存在!", resp.getString("message"));

        String other = uniq("短信通道");
        // A connectNum of 100 is one above the maximum of 99 that the message names.
        resp = formCall("/channel/save", "tChannelBo", smsChannel(other).fluentPut("connectNum", 100).toJSONString(), "longSmsChargeLengthText", "2");
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("网关连接数的最大值为99", resp.getString("message"));
        resp = formCall("/channel/save", "tChannelBo", smsChannel(other).fluentPut("channelName", "").toJSONString(), "longSmsChargeLengthText", "2");
        assertEquals(1, resp.getIntValue("code"));

        // An empty charge-length list is refused even though every channel field is valid.
        resp = formCall("/channel/save", "tChannelBo", smsChannel(other).toJSONString(), "longSmsChargeLengthText", "");
        assertEquals("长短信计费长度不能为空", resp.getString("message"));
        // With moveChannel set to 0 the channel names no carrier, so the save is refused with -1.
        resp = formCall("/channel/save", "tChannelBo", smsChannel(other).fluentPut("moveChannel", 0).toJSONString(), "longSmsChargeLengthText", "2");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("请选择运营商类型!", resp.getString("message"));
        // None of the refused saves under the second name left a parent row.
        assertEquals(0, count("SELECT COUNT(*) FROM t_parent_chnl WHERE channel_name = ?", other));
    }

    @Test
    public void updateRefusesLongPatternWithoutLongSms() throws Exception {
        Long id = newChannel(uniq("短信通道"));
        // The message shows that send pattern 1 is the long-SMS pattern, so it needs
        // supportLongSms switched on.
        JSONObject bo = smsChannel(uniq("x")).fluentPut("id", id).fluentPut("smsSendPattern", 1).fluentPut("supportLongSms", 0);
        JSONObject resp = formCall("/channel/update", "tChannelBo", bo.toJSONString(), "longSmsChargeLengthText", "2");
        assertEquals("发送模式为长短信发送,支持长短信开关必须开启", resp.getString("message"));
    }

    @Test
    public void aChannelInUseByASpecialNumberCannotBeClosedOrDeletedAndReportsOccupied() throws Exception {
        String name = uniq("短信通道");
        Long id = newChannel(name);
        // A channel that has just been made is not yet occupied under type 3.
        assertEquals(false, formCall("/channel/checkoutISChannelOccupation", "channalId", id, "type", 3).getBoolean("result"));
        ensurePrefix("139", 1);
        // Three, six and two characters give an 11-character number in segment 139, which
        // ensurePrefix has just registered.
        String mobile = "139" + uniq("").substring(0, 6) + "00";
        assertEquals(0, formCall("/specNumChnl/save", "tSpecNumChnlBoStr",
                new JSONObject().fluentPut("mobile", mobile).fluentPut("channelId", id).toJSONString()).getIntValue("code"));

        assertEquals(true, formCall("/channel/checkoutISChannelOccupation", "channalId", id, "type", 3).getBoolean("result"));
        // Closing the channel (available 2) is refused while a special number uses it.
        JSONObject resp = formCall("/channel/update", "tChannelBo", smsChannel(name).fluentPut("id", id).fluentPut("available", 2).toJSONString(),
                "longSmsChargeLengthText", "2");
        assertEquals("修改失败,该通道与特殊号码通道策略关联,不能关闭状态!", resp.getString("message"));
        resp = formCall("/channel/delete", "id", id);
        assertEquals("删除失败,请先删除该通道与特殊号码通道策略关联的相关数据!", resp.getString("message"));
        // Both refusals leave the channel in place and still open.
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ? AND available = 1", id));
        // Without channalId the occupation check answers code 1.
        assertEquals(1, formCall("/channel/checkoutISChannelOccupation", "type", 3).getIntValue("code"));
    }

    /**
     * Scans the rows in order and compares through getLong, so an id held as int or long in the
     * JSON matches either way. When no row matches it fails the calling test and puts the whole
     * array in the message.
     */
    static JSONObject find(JSONArray rows, Long id) {
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.getJSONObject(i).getLong("id"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no row " + id + " in " + rows);
    }
}
