/*
 * Drives the number segment endpoints and checks replies against t_mobile_carries. Prefixes come
 * from FREE, the segments outside every carrier's pattern, and freePrefix picks one that is not
 * yet stored. Each segment a test creates has its id added to saved: through newSegment, or
 * directly in the trim test. The @After step deletes them all in one comma-joined call, so the
 * small pool is not used up across runs. Refusal tests feed tables of inputs and expected
 * messages, then check that nothing was stored.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Mobile carriers' number segments (MobileCarriesController): page, list, find, select, check, save, update, delete. */
public class MobileCarriesTest extends ChannelTestBase {

    /** Segments of no carrier's pattern: any carrier may take them. */
    private static final String[] FREE = { "140", "141", "142", "143", "144", "146", "148", "154", "160", "161", "162", "163",
        "164", "165", "167", "168", "169", "170", "174", "179", "192", "194" };

    /**
     * Makes up to 100 random picks from the 22 FREE prefixes and returns the first one not in the
     * table. If every pick is already stored, the test fails.
     */
    private String freePrefix() {
        for (int i = 0; i < 100; i++) {
            String p = FREE[new Random().nextInt(FREE.length)];
            if (count("SELECT COUNT(*) FROM t_mobile_carries WHERE mobile_prefix = ?", p) == 0) {
                return p;
            }
        }
        throw new AssertionError("no free segment");
    }

    private final List<String> saved = new ArrayList<>();

    private Long newSegment(String prefix, int carrier) throws Exception {
        assertEquals(0, formCall("/mobileCarries/save", "carrierMark", carrier, "mobilePrefix", prefix).getIntValue("code"));
        // Reads the id back by prefix; queryForObject needs exactly one row, which the earlier
        // freePrefix check provides.
        Long id = db.queryForObject("SELECT id FROM t_mobile_carries WHERE mobile_prefix = ?", Long.class, prefix);
        saved.add(String.valueOf(id));
        return id;
    }

    /** The free segments are few: give back the ones this test stored. */
    @After
    public void deleteSaved() throws Exception {
        // Ids that a test has already deleted itself are sent again; the reply is not checked.
        if (!saved.isEmpty()) {
            formCall("/mobileCarries/delete", "id", String.join(",", saved));
        }
    }

    @Test
    public void pageShowsTheAuthorities() throws Exception {
        opensPage("/mobileCarries/index", "strategy/mobileCarries/index", "ADD", 1, "MODIFY", 1);
    }

    @Test
    public void saveStoresTheTrimmedSegment() throws Exception {
        String prefix = freePrefix();
        // Spaces around the prefix must be trimmed before storing, so the plain prefix is found
        // under carrier 3.
        assertEquals(0, formCall("/mobileCarries/save", "carrierMark", 3, "mobilePrefix", " " + prefix + " ").getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_mobile_carries WHERE mobile_prefix = ? AND carrier_mark = 3", prefix));
        saved.add(db.queryForObject("SELECT id FROM t_mobile_carries WHERE mobile_prefix = ?", String.class, prefix));
    }

    @Test
    public void listFindAndSelectShowTheSegment() throws Exception {
        String prefix = freePrefix();
        Long id = newSegment(prefix, 2);
        // With carrierMark 0 and the prefix as keyword, the one segment stored under carrier 2 is
        // found. With carrierMark 1 the same keyword finds none, so mark 1 filters out a carrier-2
        // segment while mark 0 does not.
        JSONObject page = formCall("/mobileCarries/list", "carrierMark", 0, "keyWord", prefix, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(prefix, page.getJSONArray("data").getJSONObject(0).getString("mobilePrefix"));
        assertEquals(0, formCall("/mobileCarries/list", "carrierMark", 1, "keyWord", prefix).getJSONObject("result").getIntValue("total"));

        assertEquals(prefix, formCall("/mobileCarries/findById", "id", id).getJSONObject("result").getString("mobilePrefix"));
        // An id 100000 above the new one is expected to be missing and yields the not-found
        // message.
        assertEquals("没有找到相关记录", formCall("/mobileCarries/findById", "id", id + 100000).getString("message"));
        JSONArray found = formCall("/mobileCarries/selectByMobileCarries", "mobilePrefix", prefix, "carrierMark", 0).getJSONArray("result");
        assertEquals(id, SmsChannelTest.find(found, id).getLong("id"));
    }

    @Test
    public void checkTellsWhetherTheSegmentIsStored() throws Exception {
        String prefix = freePrefix();
        // ajaxAdd answers 0 while the prefix is unstored and -1 once it exists.
        assertEquals(0, formCall("/mobileCarries/ajaxAdd", "mobilePrefix", prefix).getIntValue("code"));
        newSegment(prefix, 1);
        JSONObject resp = formCall("/mobileCarries/ajaxAdd", "mobilePrefix", prefix);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("此记录已经存在", resp.getString("message"));
    }

    @Test
    public void updateChangesSegmentAndCarrier() throws Exception {
        Long id = newSegment(freePrefix(), 1);
        String prefix = freePrefix();
        assertEquals(0, formCall("/mobileCarries/update", "id", id, "carrierMark", 2, "mobilePrefix", prefix).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_mobile_carries WHERE id = ? AND mobile_prefix = ? AND carrier_mark = 2", id, prefix));
    }

    @Test
    public void deleteRemovesSeveral() throws Exception {
        Long a = newSegment(freePrefix(), 1), b = newSegment(freePrefix(), 1);
        // Ids may be separated by a comma and a space. Deleting an id that is already gone, or
        // sending a blank id, each gets its own message.
        assertEquals(0, formCall("/mobileCarries/delete", "id", a + ", " + b).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_mobile_carries WHERE id IN (?, ?)", a, b));
        assertEquals("找不到该记录！", formCall("/mobileCarries/delete", "id", a).getString("message"));
        assertEquals("请选择要删除的消息", formCall("/mobileCarries/delete", "id", " ").getString("message"));
    }

    @Test
    public void saveRefusesNoCarrierShortInvalidForeignUnknownCarrierAndStoredSegments() throws Exception {
        String prefix = freePrefix();
        // Each row holds a carrier, a prefix and the expected message. The cases are a non-numeric
        // carrier, a two-digit prefix, prefix 123, prefix 139 offered to carrier 2, and unknown
        // carrier 4. Each must answer -1, and the message also labels a failed assertion.
        String[][] cases = {
            { "NaN", prefix, "请选择运营商" }, { "1", "14", "请输入3位数字" }, { "1", "123", "号码段无效" },
            { "2", "139", "该运营商不支持此号码段" }, { "4", prefix, "请选择正确运营商" },
        };
        for (String[] c : cases) {
            JSONObject resp = formCall("/mobileCarries/save", "carrierMark", c[0], "mobilePrefix", c[1]);
            assertEquals(c[2], -1, resp.getIntValue("code"));
            assertEquals(c[2], resp.getString("message"));
        }
        // None of the refusals stored the free prefix. After a real save, a second save of the
        // same prefix is refused as existing.
        assertEquals(0, count("SELECT COUNT(*) FROM t_mobile_carries WHERE mobile_prefix = ?", prefix));
        newSegment(prefix, 1);
        assertEquals("此号码段已经存在", formCall("/mobileCarries/save", "carrierMark", 1, "mobilePrefix", prefix).getString("message"));
    }

    @Test
    public void updateRefusesNoIdUnknownIdAndATakenSegment() throws Exception {
        String taken = freePrefix();
        newSegment(taken, 1);
        Long id = newSegment(freePrefix(), 1);
        // Three updates are refused, each with its own message: one without an id, one with an id
        // that is not stored, and one moving a segment onto another segment's prefix. The last
        // answers code -1.
        assertEquals("没有要修改的消息", formCall("/mobileCarries/update", "carrierMark", 1, "mobilePrefix", taken).getString("message"));
        assertEquals("没有找到该号码段记录", formCall("/mobileCarries/update", "id", id + 100000, "carrierMark", 1, "mobilePrefix", taken).getString("message"));
        JSONObject resp = formCall("/mobileCarries/update", "id", id, "carrierMark", 1, "mobilePrefix", taken);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("此号码段已经存在", resp.getString("message"));
    }
}
