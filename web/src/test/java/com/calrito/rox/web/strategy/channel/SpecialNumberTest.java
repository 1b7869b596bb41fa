/*
 * Exercises the special-number endpoints, which bind one mobile number to a channel, through form
 * calls checked against t_spec_num_chnl and, for immediate saves, against Redis. The mobile and bo
 * helpers build a random number and the JSON form. newNumber joins them with a fresh channel, so
 * each test works on its own records. Segment 139 is registered before a save, because a number is
 * refused when its segment is unknown or when the channel lacks its carrier. Tests that write
 * Redis keys remove them in finally.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Special-number channels (SpecNumChnlController): page, save, list, show, update, top, delete and their checks. */
public class SpecialNumberTest extends ChannelTestBase {

    private static String mobile(String prefix) {
        // Prefix, then six characters of uniq, then a two-digit number from 10 to 99. For example,
        // Math.random() of 0.5 gives 10 + 45 = 55, so "139" yields an 11-character number.
        return prefix + uniq("").substring(0, 6) + (10 + (int) (Math.random() * 90));
    }

    /**
     * A null id makes a new record. immediate 1 asks the save to take effect at once, which the
     * Redis test checks.
     */
    private static String bo(Long id, String mobile, Long channel, int immediate) {
        return new JSONObject().fluentPut("id", id).fluentPut("mobile", mobile).fluentPut("channelId", channel)
                .fluentPut("remark", "特殊号码").fluentPut("immediate", immediate).toJSONString();
    }

    /** Saves the number (China Mobile segment 139) on a new China Mobile channel; answers the record's id. */
    private Long newNumber(String mobile) throws Exception {
        // Without this segment the save would be refused with the unknown-segment message tested
        // below.
        ensurePrefix("139", 1);
        Long channel = newChannel(uniq("特号通道"));
        assertEquals(0, formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, mobile, channel, 0)).getIntValue("code"));
        // The mobile is unique to the test, so this query finds exactly the row just saved.
        return db.queryForObject("SELECT id FROM t_spec_num_chnl WHERE mobile = ?", Long.class, mobile);
    }

    @Test
    public void pageShowsTheAuthorities() throws Exception {
        opensPage("/specNumChnl/index", "strategy/specNumChnl/index", "ADD", 1, "REMOVE", 1);
    }

    @Test
    public void saveWithImmediateEffectTellsTheRunningNodes() throws Exception {
        String node = uniq("");
        // A NodeRun key marks a running node; an immediate save must answer it by writing
        // NodeDataUpdate for the same node.
        redis.set("NodeRun" + node, "ok");
        try {
            ensurePrefix("139", 1);
            Long channel = newChannel(uniq("特号通道"));
            String mobile = mobile("139");
            assertEquals(0, formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, mobile, channel, 1)).getIntValue("code"));
            // The save also fills show_top, which the top test later compares.
            assertEquals(1, count("SELECT COUNT(*) FROM t_spec_num_chnl WHERE mobile = ? AND channel_id = ? AND show_top IS NOT NULL", mobile, channel));
            assertEquals("ok", redis.get("NodeDataUpdate" + node));
        } finally {
            // Both keys are removed in finally, so a failed run does not leave a running-node
            // marker behind.
            redis.del("NodeRun" + node);
            redis.del("NodeDataUpdate" + node);
        }
    }

    @Test
    public void listFindsByKeyWordWithTheOpenSmsChannels() throws Exception {
        String mobile = mobile("139");
        Long id = newNumber(mobile);
        JSONObject result = formCall("/specNumChnl/list", "sendPolicyMatchVOStr",
                new JSONObject().fluentPut("currentPage", 1).fluentPut("pageSize", 10).fluentPut("keyWord", mobile).toJSONString()).getJSONObject("result");
        // The keyword is the unique mobile, so the page holds exactly this record.
        assertEquals(1, result.getJSONObject("pagerVo").getIntValue("total"));
        assertEquals(id, result.getJSONObject("pagerVo").getJSONArray("data").getJSONObject(0).getLong("id"));
        Long channel = db.queryForObject("SELECT channel_id FROM t_spec_num_chnl WHERE id = ?", Long.class, id);
        // find throws unless the record's channel is among the open SMS channels the list returns
        // in maps.
        SmsChannelTest.find(result.getJSONArray("maps"), channel);
    }

    @Test
    public void showGivesTheRecordAndTheOpenChannels() throws Exception {
        String mobile = mobile("139");
        Long id = newNumber(mobile);
        JSONObject result = formCall("/specNumChnl/show", "id", id).getJSONObject("result");
        assertEquals(mobile, result.getJSONObject("recordSC").getString("mobile"));
        assertTrue(result.getJSONArray("maps").size() > 0);
    }

    @Test
    public void updateChangesNumberAndChannel() throws Exception {
        Long id = newNumber(mobile("139"));
        Long channel = newChannel(uniq("特号通道"));
        String mobile = mobile("139");
        // The id goes both as a request parameter and inside the form.
        assertEquals(0, formCall("/specNumChnl/update", "id", id, "tSpecNumChnlBoStr", bo(id, mobile, channel, 0)).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_spec_num_chnl WHERE id = ? AND mobile = ? AND channel_id = ?", id, mobile, channel));
    }

    @Test
    public void topMovesTheRecordFirst() throws Exception {
        Long older = newNumber(mobile("139"));
        Long newer = newNumber(mobile("139"));
        // Waits over a second so that the time showTop gives older cannot equal the time newer got
        // when it was saved, even at whole-second precision.
        Thread.sleep(1100);
        assertEquals(0, formCall("/specNumChnl/showTop", "id", older).getIntValue("code"));
        // The self-join counts 1 only if older's show_top is now later than newer's.
        assertEquals(1, count("SELECT COUNT(*) FROM t_spec_num_chnl a, t_spec_num_chnl b WHERE a.id = ? AND b.id = ? AND a.show_top > b.show_top",
                older, newer));
        // An id 100000 above an existing one is taken as absent, and topping it is refused.
        assertEquals("置顶失败,数据不存在!", formCall("/specNumChnl/showTop", "id", older + 100000).getString("message"));
    }

    @Test
    public void deleteRemovesSeveral() throws Exception {
        Long a = newNumber(mobile("139")), b = newNumber(mobile("139"));
        // Several ids go in one comma-separated parameter, and one call deletes them all.
        assertEquals(0, formCall("/specNumChnl/delete", "id", a + "," + b).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_spec_num_chnl WHERE id IN (?, ?)", a, b));
    }

    @Test
    public void saveRefusesShortDuplicateUnknownSegmentOtherCarrierAndAnId() throws Exception {
        String mobile = mobile("139");
        newNumber(mobile);
        Long channel = db.queryForObject("SELECT channel_id FROM t_spec_num_chnl WHERE mobile = ?", Long.class, mobile);
        // "13" has two digits, below the 3-to-20 length range, so this is a field refusal with
        // code 1.
        JSONObject resp = formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, "13", channel, 0));
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("号码长度为3-20", resp.getString("message"));
        assertEquals("保存失败,请勿新增重复记录!", formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, mobile, channel, 0)).getString("message"));
        // Passing an id to save is refused, even with a fresh number.
        assertEquals("保存失败!", formCall("/specNumChnl/save", "id", 1, "tSpecNumChnlBoStr", bo(null, mobile("139"), channel, 0)).getString("message"));
        // Segment 100 has not been registered, so this is a business refusal with code -1.
        resp = formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, "10012345678", channel, 0));
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("号码段100不存在，请添加号码段", resp.getString("message"));
        // Registers 130 under carrier 2. The channel was made for 139 under carrier 1, so the
        // carrier check refuses the number.
        ensurePrefix("130", 2);
        String unicom = mobile("130");
        assertEquals("号码与通道支持的运营商不匹配", formCall("/specNumChnl/save", "tSpecNumChnlBoStr", bo(null, unicom, channel, 0)).getString("message"));
        // The refused number left no row.
        assertEquals(0, count("SELECT COUNT(*) FROM t_spec_num_chnl WHERE mobile = ?", unicom));
    }

    @Test
    public void updateRefusesANumberAnotherRecordHas() throws Exception {
        String taken = mobile("139");
        newNumber(taken);
        Long id = newNumber(mobile("139"));
        Long channel = db.queryForObject("SELECT channel_id FROM t_spec_num_chnl WHERE id = ?", Long.class, id);
        // Updating a record to the number another record holds is refused with -1.
        JSONObject resp = formCall("/specNumChnl/update", "id", id, "tSpecNumChnlBoStr", bo(id, taken, channel, 0));
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("特殊号码“" + taken + "”已经存在", resp.getString("message"));
    }
}
