/*
 * Drives the encoding-settings actions end to end against the database. Each test adds codes
 * through the add action and reads their row ids straight from t_encoding_settings, then pages,
 * reads, updates and deletes them. Random codes keep runs from clashing with rows other tests
 * leave behind, so totals are checked as lower bounds, not exact counts.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Encoding settings: the page and each action of /encodingSettings/{action}. */
public class EncodingSettingsTest extends CustomerTestBase {

    /**
     * Reads the id back by code, which needs codes to be unique (codesMustBeGivenAndUnique checks
     * that). A second row with the same code would make this single-row query fail.
     */
    private long add(String code) throws Exception {
        assertEquals(0, call("/encodingSettings/add", "code", code).getIntValue("code"));
        return db.queryForObject("SELECT id FROM t_encoding_settings WHERE code = ?", Long.class, code);
    }

    @Test
    public void codeIsAddedPagedEditedAndDeleted() throws Exception {
        opensPage("/encodingSettings/index", "customer/encodingSettings/index", "ADD", 1);
        String code = randomCode();
        long id = add(code);

        // A page size of 1000 lets the fresh code be expected on the first page even though other
        // rows share the table.
        JSONObject page = call("/encodingSettings/page", "currentPage", 1, "pageSize", 1000).getJSONObject("result");
        assertTrue(page.getIntValue("total") >= 1);
        assertTrue(page.getJSONArray("data").toJSONString().contains("\"code\":\"" + code + "\""));

        JSONObject detail = call("/encodingSettings/detail", "id", id).getJSONObject("result");
        // The add sent only a code, so the channel and the owner id 1 are filled in by the server.
        assertEquals("短信", detail.getString("channel"));
        assertEquals(1, detail.getIntValue("userId"));

        String code2 = randomCode();
        assertEquals(0, call("/encodingSettings/update", "id", id, "code", code2).getIntValue("code"));
        assertEquals(code2, call("/encodingSettings/detail", "id", id).getJSONObject("result").getString("code"));

        long id2 = add(randomCode());
        // Delete takes a comma-separated id list, so both rows go in one call and a count of zero
        // confirms that each was removed.
        assertEquals(0, call("/encodingSettings/delete", "id", id + "," + id2).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_encoding_settings WHERE id IN (?, ?)", id, id2));
    }

    @Test
    public void pagePastTheEndShowsTheLastPage() throws Exception {
        // Adding first makes the total at least 1. Asking for page total+5 with size 1 must then
        // fall back to the last page and give exactly one row.
        add(randomCode());
        int total = call("/encodingSettings/page", "currentPage", 1, "pageSize", 1).getJSONObject("result").getIntValue("total");
        JSONArray data = call("/encodingSettings/page", "currentPage", total + 5, "pageSize", 1).getJSONObject("result")
                .getJSONArray("data");
        assertEquals(1, data.size());
    }

    @Test
    public void codesMustBeGivenAndUnique() throws Exception {
        JSONObject r = call("/encodingSettings/add", "code", "");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("编码不能为空", r.getString("message"));

        String taken = randomCode();
        long id = add(taken);
        assertEquals("编码" + taken + "已存在,不能新增", call("/encodingSettings/add", "code", taken).getString("message"));
        long other = add(randomCode());
        r = call("/encodingSettings/update", "id", other, "code", taken);
        // A clash on update answers -1, while an empty code answers 1, and the add and update
        // clash messages differ only in their verb.
        assertEquals(-1, r.getIntValue("code"));
        assertEquals("编码" + taken + "已存在,不能修改", r.getString("message"));
        // keeping its own code is no clash
        assertEquals(0, call("/encodingSettings/update", "id", id, "code", taken).getIntValue("code"));

        // Without an id parameter, delete answers a prompt and removes nothing.
        assertEquals("请选择需要删除的编码", call("/encodingSettings/delete").getString("message"));
    }
}
