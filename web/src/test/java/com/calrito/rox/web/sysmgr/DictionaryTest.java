/*
 * Checks the dictionary page's add, paged search, edit and delete, for a single entry and for a
 * batch. It also checks the refusal messages for bad input. Entry codes come from uniq and ids are
 * read back from t_dictionary by code, so each test works only on its own rows.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** The dictionary: page, add, the paged list, edit, delete (one and several), and the checks. */
public class DictionaryTest extends SysmgrTestBase {

    /**
     * Adds an entry with type 1 and answers its id, read back by the unique code.
     */
    private long add(String code, String content) throws Exception {
        JSONObject r = call("/dictionary/post/1", "code", code, "content", content, "type", 1, "remark", "说明");
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return db.queryForObject("SELECT id FROM t_dictionary WHERE code = ?", Long.class, code);
    }

    @Test
    public void entriesAreAddedListedEditedAndDeleted() throws Exception {
        opensPage("/dictionary/index", "sysmgr/dictionary/index", "MODIFY", 1);
        String code = uniq("D");
        long id = add(code, "内容" + code);
        // The search matches by content, and the content contains the code, so exactly one row
        // comes back.
        JSONObject page = call("/dictionary/post/5", "content", code, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(code, page.getJSONArray("data").getJSONObject(0).getString("code"));
        // Asking for page 2 with a page size of 1 still answers this single matching entry.
        page = call("/dictionary/post/5", "content", code, "currentPage", 2, "pageSize", 1).getJSONObject("result");
        assertEquals(code, page.getJSONArray("data").getJSONObject(0).getString("code"));
        assertEquals(0, call("/dictionary/post/2", "id", id, "code", code, "content", "改" + code, "type", 2).getIntValue("code"));
        assertEquals("改" + code, db.queryForObject("SELECT content FROM t_dictionary WHERE id = ?", String.class, id));

        long second = add(uniq("D"), "第二条");
        // This counts log rows for a two-item batch delete. Comparing before and after counts
        // makes entries from earlier runs irrelevant.
        String batchLogs = "SELECT COUNT(*) FROM t_operate_log WHERE operate_id = 7 AND operate_content LIKE '%批量删除[2]条数据字典,删除[成功]'";
        int before = count(batchLogs);
        assertEquals(0, call("/dictionary/post/3", "id", id + "," + second).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_dictionary WHERE id IN (?, ?)", id, second));
        // The one delete call added exactly one batch log row, not one row per entry.
        assertEquals(before + 1, count(batchLogs));
    }

    @Test
    public void entriesAreChecked() throws Exception {
        JSONObject r = call("/dictionary/post/1", "code", uniq("D"), "content", "");
        // Unlike the other pages, a refused add here answers code 1.
        assertEquals(1, r.getIntValue("code"));
        assertEquals("字典内容不能为空", r.getString("message"));
        // The code is 21 characters, one past the limit of 20.
        assertEquals("字典代码不能超过20个字符", call("/dictionary/post/1", "code", "123456789012345678901", "content", "x").getString("message"));
        String code = uniq("D");
        long id = add(code, "一");
        assertEquals("字典代码“" + code + "”已经存在，请勿重复添加", call("/dictionary/post/1", "code", code, "content", "二").getString("message"));
        // The inline add makes a second entry, and editing its code to the first entry's code is
        // refused.
        assertEquals("字典代码“" + code + "”已经存在", call("/dictionary/post/2", "id", add(uniq("D"), "三"), "code", code, "content", "三").getString("message"));
        assertEquals("请选择需要删除的数据字典", call("/dictionary/post/3").getString("message"));
        // The refused add and the refused edit together leave exactly one row with this code.
        assertEquals(1, count("SELECT COUNT(*) FROM t_dictionary WHERE code = ?", code));
    }
}
