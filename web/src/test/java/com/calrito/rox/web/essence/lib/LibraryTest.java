/*
 * Exercises the own information library and the outside one through the web layer as an admin.
 * Each test checks the response's code, message or result and then the database rows behind it.
 * Before each test a fresh own-library column is created and its id kept in column, so save()
 * files every item there and totals per column see only that test's items. The outside-library
 * test writes its columns and item straight into the database, then reads them back through the
 * tree, list, search and detail requests.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/** The own information library (LibInfoSelfController) and the outside one (LibInfoExtController). */
public class LibraryTest extends WebTestBase {

    /**
     * Id of the column created before each test; because the column is new, a list or count
     * filtered by it sees only the current test's items.
     */
    private long column;

    /**
     * Runs before every test: logs in first, since saving a column needs the admin session, then
     * creates a column under parent 1 and keeps the id from the result.
     */
    @Before
    public void logInWithAColumn() throws Exception {
        loginAdmin();
        column = call("/lib/column/self/save.do", "columnName", uniq("资讯栏目"), "columnStatus", 1, "columnType", 0,
                "parentId", 1).getLongValue("result");
    }

    /**
     * A null id creates an item and an existing id edits it, as the edit below shows; every item
     * goes into the current column.
     */
    private JSONObject save(Object id, String title, String content, String contentTxt) throws Exception {
        return call("/lib/info/self/save.do", "id", id, "columnId", column, "title", title, "content", content, "contentTxt", contentTxt);
    }

    @Test
    public void selfPageShowsTheAuthorities() throws Exception {
        opensPage("/lib/info/self/index", "essence/lib/self/index", "ADD_I", 1, "REMOVE_C", 1);
    }

    @Test
    public void selfInfoSaveListFindEditDelete() throws Exception {
        String title = uniq("资讯");
        JSONObject resp = save(null, title, "<p>正文</p>", "正文");
        assertEquals(0, resp.getIntValue("code"));
        long id = resp.getLongValue("result");
        // The stored row keeps the HTML content as sent and records 1 as its creator for the admin
        // session.
        assertEquals(1, count("SELECT COUNT(*) FROM t_lib_info_self WHERE id = ? AND column_id = ? AND content = '<p>正文</p>' AND create_user = 1", id, column));
        // A second item in the same column makes the unfiltered total 2, while the keyword search
        // below still finds only 1.
        save(null, uniq("其他"), "x", "x");

        // The keyword is the title without its first two characters, so the search must match on
        // part of a title.
        JSONObject page = call("/lib/info/self/listSelfInfo.do", "columnId", column, "currentPage", 1, "pageSize", 10,
                "keyWord", title.substring(2)).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(title, page.getJSONArray("data").getJSONObject(0).getString("title"));
        assertEquals(2, call("/lib/info/self/listSelfInfo.do", "columnId", column, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result").getIntValue("total"));
        assertEquals(title, call("/lib/info/self/find.do", "id", id).getJSONObject("result").getString("title"));

        String edited = uniq("改过的资讯");
        assertEquals(0, save(id, edited, "<p>新</p>", "新").getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_lib_info_self WHERE id = ? AND title = ? AND create_user = 1", id, edited));

        assertEquals(0, call("/lib/info/self/delete.do", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_lib_info_self WHERE id = ?", id));
        // After deleting, a second delete answers with the not-found message and find reports code
        // -1.
        assertEquals("找不到删除的资讯", call("/lib/info/self/delete.do", "id", id).getString("message"));
        assertEquals(-1, call("/lib/info/self/find.do", "id", id).getIntValue("code"));
    }

    @Test
    public void selfInfoRulesRefuseMissingTooLongAndDuplicateFields() throws Exception {
        // A 51-character title and a blank one get the same message, so a title of only whitespace
        // counts as empty.
        assertEquals("栏目标题为空，或者是长度查过50个字符", save(null, StringUtils.repeat("题", 51), "c", "c").getString("message"));
        assertEquals("栏目标题为空，或者是长度查过50个字符", save(null, " ", "c", "c").getString("message"));
        assertEquals("资讯内容为空", save(null, uniq("资讯"), "", "c").getString("message"));
        // A contentTxt of 1001 characters, one over the 1000 limit, is refused with code 1.
        JSONObject resp = save(null, uniq("资讯"), "c", StringUtils.repeat("字", 1001));
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("内容长度不超过1000字符", resp.getString("message"));
        assertEquals("栏目ID为空", call("/lib/info/self/listSelfInfo.do", "currentPage", 1, "pageSize", 10).getString("message"));
        // Without a columnId the save is refused because no column can be found.
        assertEquals("栏目不存在", call("/lib/info/self/save.do", "title", uniq("资讯"), "content", "c", "contentTxt", "c").getString("message"));

        String title = uniq("资讯");
        // Two saves of the same long title, 44 repeated characters plus the unique part: the first
        // succeeds and the second is refused with code -1 as a duplicate.
        assertEquals(0, save(null, StringUtils.repeat("题", 44) + title.substring(2), "c", "c").getIntValue("code"));
        resp = save(null, StringUtils.repeat("题", 44) + title.substring(2), "c", "c");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("资讯名称已经存在", resp.getString("message"));
        // The column holds only the one accepted item, so none of the refused saves above wrote a
        // row into it.
        assertEquals(1, count("SELECT COUNT(*) FROM t_lib_info_self WHERE column_id = ?", column));
    }

    @Test
    public void editDownRefusesPathsThatLeaveTheUploadFolder() throws Exception {
        // Without downPath the request fails with code -1. A path that climbs out of the picture
        // folder with .. gets the download failure message, whether a file name follows the .. or
        // the path ends with it.
        assertEquals(-1, call("/lib/info/self/editdown.do").getIntValue("code"));
        assertEquals("下载失败", call("/lib/info/self/editdown.do", "downPath", "/PICTURE_LIB/../a.png").getString("message"));
        assertEquals("下载失败", call("/lib/info/self/editdown.do", "downPath", "/PICTURE_LIB/..").getString("message"));
    }

    /** Outside information arrives from the outside system's feed: a column under a parent code and one item today. */
    @Test
    public void extTreeListSearchAndDetail() throws Exception {
        opensPage("/lib/info/ext/index", "essence/lib/ext/index", "LOOK", 1);
        // nextInt(89999999) yields 0 to 89999998, so parent is always an 8-digit code: 5 gives
        // "10000005", and the child "1000000501" is formed by appending 01.
        String parent = String.valueOf(10000000 + RANDOM.nextInt(89999999));
        String child = parent + "01";
        String share = uniq("6");
        // The parent is inserted with column_type 0 and the child with 1, both open and not
        // deleted; the item goes under the child with a unique share code.
        db.update("INSERT INTO t_info_column_ext (id, column_name, column_type, delete_flag, open_flag) VALUES (?, ?, 0, 0, 1), (?, ?, 1, 0, 1)",
                parent, "外部" + parent, child, "外部子" + child);
        db.update("INSERT INTO t_lib_info_ext (column_id, title, content, share_code) VALUES (?, ?, ?, ?)", child, "标题" + child,
                "内容" + child, share);
        long id = db.queryForObject("SELECT id FROM t_lib_info_ext WHERE column_id = ?", Long.class, child);

        // mainPage answers with a bare JSON array rather than the code/result wrapper, so it is
        // performed directly; asked for the parent, it lists just the child, with pId set to the
        // parent.
        JSONArray tree = JSON.parseArray(mvc.perform(get("/lib/info/ext/mainPage.do").session(session).param("id", parent))
                .andReturn().getResponse().getContentAsString());
        assertEquals(1, tree.size());
        assertEquals(child, tree.getJSONObject(0).getString("id"));
        assertEquals(parent, tree.getJSONObject(0).getString("pId"));

        JSONObject page = call("/lib/info/ext/listExtInfo.do", "columnId", child, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        // A keyword that neither the title nor the content holds gives a total of 0.
        assertEquals(0, call("/lib/info/ext/listExtInfo.do", "columnId", child, "currentPage", 1, "pageSize", 10, "keyWord", "没有这个")
                .getJSONObject("result").getIntValue("total"));

        // The item was inserted during this test, so a start and end date of today must include
        // it, and an end date in 2000 must exclude it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        page = call("/lib/info/ext/gradeSearch.do", "columnName", "外部子" + child, "content", child, "shareCode", share,
                "startDate", today, "endDate", today, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals("外部子" + child, page.getJSONArray("data").getJSONObject(0).getString("columnName"));
        assertEquals(0, call("/lib/info/ext/gradeSearch.do", "shareCode", share, "endDate", "2000-01-01", "currentPage", 1,
                "pageSize", 10).getJSONObject("result").getIntValue("total"));

        // findExtInfo returns the item itself at the top level, not under result.
        assertEquals("标题" + child, call("/lib/info/ext/findExtInfo.do", "id", id).getString("title"));
        assertEquals("栏目ID为空", call("/lib/info/ext/listExtInfo.do", "currentPage", 1, "pageSize", 10).getString("message"));
    }
}
