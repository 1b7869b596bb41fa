/*
 * Exercises information templates and their groups through the web layer as an admin, who logs in
 * before each test. addGroup and addTemplate create rows through the add requests and read their
 * ids back by unique name. groupIn picks a group's entry from the group/all result so its template
 * count can be read. The tests cover listing, search, detail, edit, and batch move and delete with
 * the operation log. They also cover refusals of empty, duplicate and missing values, including
 * deleting a group that still holds templates.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/** Information templates (LibTemplateController) and their groups (InfoTemplateGroupController). */
public class TemplateTest extends WebTestBase {

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    /**
     * The add response carries no id, so the new group is looked up by its unique name.
     */
    private long addGroup(String name) throws Exception {
        assertEquals(0, call("/lib/templateGroup/add", "name", name).getIntValue("code"));
        return count("SELECT id FROM t_info_template_group WHERE name = ?", name);
    }

    private long addTemplate(String title, long group) throws Exception {
        // The content is derived from the title, which the detail check relies on; the response
        // goes into the assertion message.
        JSONObject resp = call("/lib/template/add", "title", title, "content", "模板内容" + title, "groupId", group);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return count("SELECT id FROM t_info_template WHERE title = ?", title);
    }

    /**
     * Scans the group/all entries for the one whose infoTemplateGroup id matches, and returns null
     * when none does.
     */
    private static JSONObject groupIn(JSONArray groups, long id) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.getJSONObject(i).getJSONObject("infoTemplateGroup").getLongValue("id") == id) {
                return groups.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void templatePageShowsTheAuthorities() throws Exception {
        opensPage("/lib/template/index", "essence/lib/template/index", "MOVE", 1, "GROUP_REMOVE", 1);
    }

    @Test
    public void templateAddPageSearchDetailUpdateMoveDelete() throws Exception {
        long group = addGroup(uniq("模板组"));
        long other = addGroup(uniq("模板组"));
        String title = uniq("模板");
        long id = addTemplate(title, group);
        long second = addTemplate(uniq("模板"), group);
        // The template is stored in its group with user id 1, the admin, as creator.
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_template WHERE id = ? AND group_id = ? AND create_user_id = 1", id, group));

        JSONObject page = call("/lib/template/page", "groupId", group, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        // List rows pair each template with its creator's user record.
        assertEquals("admin", page.getJSONArray("data").getJSONObject(0).getJSONObject("user").getString("loginName"));
        page = call("/lib/template/page", "keyWord", title, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(title, page.getJSONArray("data").getJSONObject(0).getJSONObject("infoTemplate").getString("title"));
        // Spaces around the keyword still give exactly one hit, so the search ignores them.
        assertEquals(1, call("/lib/template/search", "keyWord", " " + title + " ").getJSONArray("result").size());
        assertEquals("模板内容" + title, call("/lib/template/detail", "id", id).getJSONObject("result").getString("content"));
        assertEquals(2, groupIn(call("/lib/templateGroup/all").getJSONArray("result"), group).getIntValue("count"));

        String retitled = uniq("改过的模板");
        assertEquals(0, call("/lib/template/update", "id", id, "title", retitled, "content", "新内容").getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_template WHERE id = ? AND title = ? AND content = '新内容'", id, retitled));
        // Saving a template again under its own title is accepted, so the duplicate check skips
        // the template being edited.
        assertEquals(0, call("/lib/template/update", "id", id, "title", retitled, "content", "再改").getIntValue("code"));

        // Several ids go as one comma-separated value for a batch move or delete.
        assertEquals(0, call("/lib/template/transfer", "id", id + "," + second, "groupId", other).getIntValue("code"));
        assertEquals(2, count("SELECT COUNT(*) FROM t_info_template WHERE id IN (?, ?) AND group_id = ?", id, second, other));

        assertEquals(0, call("/lib/template/delete", "id", id + "," + second).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_template WHERE id IN (?, ?)", id, second));
        // The batch delete writes one log row with operate_id 7 whose details contain both ids as
        // [id,second]: ids 12 and 13 match "%[12,13]%".
        assertEquals(1, count("SELECT COUNT(*) FROM t_operate_log WHERE operate_id = 7 AND operate_details LIKE ?", "%[" + id + "," + second + "]%"));
    }

    @Test
    public void templateRulesRefuseEmptyTitlesDuplicatesAndMissingIds() throws Exception {
        // A blank title is refused with code 1, and a duplicate title with -1 and the title quoted
        // in the message.
        JSONObject resp = call("/lib/template/add", "title", " ", "content", "c");
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("模板标题不能为空", resp.getString("message"));
        String title = uniq("模板");
        long id = addTemplate(title, addGroup(uniq("模板组")));
        resp = call("/lib/template/add", "title", title, "content", "c");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("资讯模板标题‘" + title + "’已存在,不能新增", resp.getString("message"));
        // A template can be saved with group 0.
        long other = addTemplate(uniq("模板"), 0);
        // Editing another template to a taken title is refused with the edit variant of the
        // message.
        resp = call("/lib/template/update", "id", other, "title", title, "content", "c");
        assertEquals("资讯模板标题‘" + title + "’已存在,不能修改", resp.getString("message"));
        assertEquals("没有传入ID", call("/lib/template/update", "title", uniq("模板")).getString("message"));
        assertEquals("请选择需要删除的资讯模板", call("/lib/template/delete").getString("message"));
        assertEquals("请选择需要移动的资讯模板", call("/lib/template/transfer", "groupId", 1).getString("message"));
        // The first template kept its title through all the refused requests.
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_template WHERE id = ? AND title = ?", id, title));
    }

    @Test
    public void groupAddRenameDeleteAndItsRules() throws Exception {
        String name = uniq("模板组");
        long group = addGroup(name);
        // A new group reports a count of 0 templates.
        assertEquals(0, groupIn(call("/lib/templateGroup/all").getJSONArray("result"), group).getIntValue("count"));
        assertEquals("分组" + name + "已存在，不能新增", call("/lib/templateGroup/add", "name", name).getString("message"));
        assertEquals("分组名称不能为空", call("/lib/templateGroup/add", "name", "").getString("message"));

        String renamed = uniq("改名组");
        assertEquals(0, call("/lib/templateGroup/update", "id", group, "name", renamed).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_info_template_group WHERE id = ? AND name = ?", group, renamed));
        // Renaming a group to its current name is accepted, while another group taking that name
        // is refused.
        assertEquals(0, call("/lib/templateGroup/update", "id", group, "name", renamed).getIntValue("code"));
        long other = addGroup(uniq("模板组"));
        assertEquals("分组" + renamed + "已存在，不能修改", call("/lib/templateGroup/update", "id", other, "name", renamed).getString("message"));
        assertEquals("没有传入ID", call("/lib/templateGroup/update", "name", uniq("组")).getString("message"));

        long template = addTemplate(uniq("模板"), group);
        // A group that holds a template cannot be deleted; once the template is gone, the delete
        // succeeds and the row disappears.
        assertEquals("该分组下有资讯模板，不能删除", call("/lib/templateGroup/delete", "id", group).getString("message"));
        call("/lib/template/delete", "id", template);
        assertEquals(0, call("/lib/templateGroup/delete", "id", group).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_template_group WHERE id = ?", group));
    }
}
