/*
 * Exercises two column controllers as the administrator. The information-column actions live under
 * /lib/info/column, where post/0 to post/4 serve detail, add, update, delete and search; the
 * own-library column actions live under /lib/column/self. Tests build parent and child columns
 * through the helpers and check the effect both in responses and in the column, user-grant and
 * organization-grant tables. They also check the rules that refuse long names, bad statuses,
 * duplicates, and changes to columns that still have children, open children or content. Names
 * come from uniq so that runs do not collide.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/** Information columns (LibInfoColumnController) and the own library's columns (InfoColumnSelfController). */
public class ColumnTest extends WebTestBase {

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    /** Adds a column through /post/1 granted to the administrator and organization 1; answers its id. */
    private long addColumn(String name, int type, Object treeParentId) throws Exception {
        // The same value goes to treeParentId and parentColumnId, and an empty string makes a
        // top-level column. In these tests type 1 is used for parents and 0 for children.
        JSONObject resp = call("/lib/info/column/post/1", "columnName", name, "remark", "r", "status", 1, "type", type,
                "firstSend", 0, "inputShareCode", 0, "sendChannel", "1,2", "isTop", 0, "treeParentId", treeParentId,
                "parentColumnId", treeParentId, "userIds", 1, "orgaIds", 1);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return resp.getJSONObject("result").getLongValue("id");
    }

    /**
     * Ids are compared as strings because tree nodes carry string ids while callers pass longs or
     * strings.
     */
    private static boolean hasNode(JSONArray nodes, Object id) {
        for (int i = 0; i < nodes.size(); i++) {
            if (String.valueOf(id).equals(nodes.getJSONObject(i).getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private JSONArray array(String url) throws Exception {
        // The tree endpoints answer a bare JSON array, not the envelope that call handles, so the
        // body is parsed directly.
        return JSON.parseArray(mvc.perform(get(url).session(session)).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void columnPagesShowTheAuthorities() throws Exception {
        opensPage("/lib/info/column/index", "essence/lib/column/index", "ADD", 1, "REMOVE", 1);
        opensPage("/lib/info/column/rss", "essence/announcement/create");
    }

    @Test
    public void columnAddDetailTreeSearchUpdateDelete() throws Exception {
        String name = uniq("父栏目");
        long parent = addColumn(name, 1, "");
        long child = addColumn(uniq("子栏目"), 0, parent);
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column WHERE id = ? AND column_name = ? AND send_channel = '1,2'", parent, name));
        // The same user grant is stored with is_parent 0 for the child and 1 for the parent.
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_user WHERE column_id = ? AND user_id = 1 AND is_parent = 0", child));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_user WHERE column_id = ? AND user_id = 1 AND is_parent = 1", parent));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_orga WHERE column_id = ? AND orga_id = 1", child));

        JSONObject detail = call("/lib/info/column/post/0", "id", parent).getJSONObject("result");
        assertEquals(name, detail.getJSONObject("infoColumn").getString("columnName"));
        JSONArray users = detail.getJSONArray("zTreeNodes");
        // Only nodes granted to the column are checked. The TreeSet sorts them, so the match with
        // "[ORGA_1, USER_1]" does not depend on node order.
        Set<String> checked = new TreeSet<String>();
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getBooleanValue("checked")) {
                checked.add(users.getJSONObject(i).getString("id"));
            }
        }
        assertEquals("[ORGA_1, USER_1]", checked.toString());
        assertTrue(hasNode(array("/lib/info/column/tree"), child));
        assertTrue(hasNode(call("/lib/info/column/listParentColumn").getJSONArray("result"), parent));
        // Searches by the name without its first three characters, so a partial name is enough to
        // find the parent.
        assertTrue(hasNode(call("/lib/info/column/post/4", "name", name.substring(3)).getJSONArray("result"), parent));

        String renamed = uniq("改名栏目");
        // orgaIds is left out, and the child's organization grant is then expected to be gone, so
        // an update rewrites the grants from what it receives.
        JSONObject resp = call("/lib/info/column/post/2", "id", child, "columnName", renamed, "status", 0, "type", 0,
                "firstSend", 1, "inputShareCode", 1, "sendChannel", "1", "isTop", 1, "treeParentId", parent,
                "parentColumnId", parent, "userIds", 1);
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column WHERE id = ? AND column_name = ? AND status = 0 AND first_send = 1", child, renamed));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_column_orga WHERE column_id = ?", child));

        // Deleting the column also removes its user grants, as the next counts show.
        assertEquals(0, call("/lib/info/column/post/3", "id", child).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_column WHERE id = ?", child));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_column_user WHERE column_id = ?", child));
    }

    @Test
    public void columnRulesRefuseBadFieldsDuplicatesAndParentsWithChildren() throws Exception {
        // 31 characters is one over the 30-character limit named in the message.
        JSONObject resp = call("/lib/info/column/post/1", "columnName", StringUtils.repeat("栏", 31), "status", 1,
                "type", 0, "firstSend", 0, "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("栏目名称不超过30字", resp.getString("message"));
        resp = call("/lib/info/column/post/1", "columnName", uniq("栏目"), "status", 2, "type", 0, "firstSend", 0,
                "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        // Status 2 is outside what the add accepts, so this is a field error as well.
        assertEquals("栏目状态数据有误", resp.getString("message"));

        String name = uniq("父栏目");
        long parent = addColumn(name, 1, "");
        resp = call("/lib/info/column/post/1", "columnName", name, "status", 1, "type", 0, "firstSend", 0,
                "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        // A duplicate name answers -1, unlike the field errors above, which answer 1.
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("栏目" + name + "已存在", resp.getString("message"));

        long child = addColumn(uniq("子栏目"), 0, parent);
        // Switching the parent to type 0 is refused while it has a child.
        resp = call("/lib/info/column/post/2", "id", parent, "columnName", name, "status", 1, "type", 0, "firstSend", 0,
                "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        assertEquals("该栏目存在子栏目，禁止修改栏目类型为子栏目", resp.getString("message"));
        // Closing the parent (status 0) is refused while its child is open.
        resp = call("/lib/info/column/post/2", "id", parent, "columnName", name, "status", 0, "type", 1, "firstSend", 0,
                "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "");
        assertEquals("有开启的子栏目，不能关闭父栏目", resp.getString("message"));
        resp = call("/lib/info/column/post/3", "id", parent);
        assertEquals("该栏目下存在子栏目，不能删除", resp.getString("message"));
        // Both columns survive every refused call.
        assertEquals(2, count("SELECT COUNT(*) FROM t_info_column WHERE id IN (?, ?)", parent, child));
        assertEquals("没有传入ID", call("/lib/info/column/post/0").getString("message"));
    }

    /** Saves an own-library column under the root (1); answers its id. */
    private long addSelfColumn(String name, Object parentId) throws Exception {
        // The new id comes back directly as result, unlike the information-column add, which wraps
        // it in an object.
        JSONObject resp = call("/lib/column/self/save.do", "columnName", name, "columnDesc", "d", "columnStatus", 1,
                "columnType", 0, "parentId", parentId);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return resp.getLongValue("result");
    }

    @Test
    public void selfColumnSaveTreeModifyUpdateDelete() throws Exception {
        String name = uniq("自有栏目");
        long id = addSelfColumn(name, 1);
        // Parent 1 is the root, and the row is expected to record the administrator as creator and
        // organization 1.
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_self WHERE id = ? AND column_name = ? AND parent_id = 1 AND orga_id = 1 AND create_user = 1", id, name));
        assertTrue(hasNode(array("/lib/column/self/mainPage.do?id=1"), id));
        JSONObject found = call("/lib/column/self/modify.do", "id", id);
        assertEquals(name, found.getJSONObject("result").getString("columnName"));

        String renamed = uniq("改名栏目");
        // update.do answers a bare "0" instead of a JSON envelope, so the body is read raw from a
        // GET with parameters.
        String resp = mvc.perform(get("/lib/column/self/update.do").session(session).param("id", String.valueOf(id))
                .param("columnName", renamed).param("columnStatus", "0").param("columnType", "1").param("parentId", "1"))
                .andReturn().getResponse().getContentAsString();
        assertEquals("0", resp);
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_self WHERE id = ? AND column_name = ? AND column_status = 0 AND column_type = 1", id, renamed));

        assertEquals(0, call("/lib/column/self/delete.do", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_column_self WHERE id = ?", id));
        // Once the column is deleted, modify.do answers -1.
        assertEquals(-1, call("/lib/column/self/modify.do", "id", id).getIntValue("code"));
    }

    @Test
    public void selfColumnRulesRefuseDuplicatesForeignParentsAndColumnsInUse() throws Exception {
        String name = uniq("自有栏目");
        long parent = addSelfColumn(name, 1);
        assertEquals("栏目名称已经存在!", call("/lib/column/self/save.do", "columnName", name, "columnStatus", 1,
                "columnType", 0, "parentId", 1).getString("message"));
        // A parent id the user has no column for is refused with code 1 as outside the user's
        // data.
        JSONObject resp = call("/lib/column/self/save.do", "columnName", uniq("自有栏目"), "columnStatus", 1, "columnType", 0,
                "parentId", 987654321);
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("非法越权", resp.getString("message"));

        long child = addSelfColumn(uniq("子栏目"), parent);
        resp = call("/lib/column/self/delete.do", "id", parent);
        assertEquals("该栏目下有子栏目，不能删除", resp.getString("message"));
        // Removing the child lets the next refusal come from the information saved under the
        // parent instead of from children.
        assertEquals(0, call("/lib/column/self/delete.do", "id", child).getIntValue("code"));

        assertEquals(0, call("/lib/info/self/save.do", "columnId", parent, "title", uniq("标题"), "content", "<p>c</p>",
                "contentTxt", "c").getIntValue("code"));
        assertEquals("该栏目下有资讯信息，不能删除", call("/lib/column/self/delete.do", "id", parent).getString("message"));
        // A column holding children or content cannot be closed, so the row keeps status 1.
        resp = call("/lib/column/self/update.do", "id", parent, "columnName", name, "columnStatus", 0, "columnType", 0, "parentId", 1);
        assertEquals("该栏目下存在子栏目或资讯信息，状态不可以关闭", resp.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_column_self WHERE id = ? AND column_status = 1", parent));
    }
}
