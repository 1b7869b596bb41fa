/*
 * Exercises both levels of service-system information types. First-level types go through
 * /servSysInfoType/post/{n}, where this test uses 1 to add, 5 to list, 2 to update, 0 for detail
 * and 3 to delete. Second-level types go through named /servSysInfoTypeSe endpoints. The second
 * test builds a parent and hangs a child under it. It shows that the parent can be neither closed
 * nor deleted while the child exists, so the child must be deleted first. Names come from uniq and
 * numbers from randomNumber, so the duplicate checks meet only the test's own rows.
 */
package com.calrito.rox.web.strategy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Service system information types (first level) and their second-level settings. */
public class InfoTypeTest extends PolicyTestBase {

    /**
     * Builds a second-level form with status 1 under the given parent. A null id means a new
     * record, and a null parent is refused by save.
     */
    JSONObject second(Long id, String name, int num, Long parent) {
        return new JSONObject().fluentPut("id", id).fluentPut("infoTypeName", name).fluentPut("infoTypeNum", num)
                .fluentPut("status", 1).fluentPut("servSysInfoTypeId", parent);
    }

    @Test
    public void firstLevelTypes() throws Exception {
        opensPage("/servSysInfoType/index", "strategy/servSysInfoType/index", "ADD_TYPE", 1, "REMOVE_PLAN", 1);
        String name = uniq("it");
        int num = randomNumber();
        // The first add succeeds; the next three reuse its name, then its number, then use an
        // overlong name, and each is refused.
        assertEquals(0, formCall("/servSysInfoType/post/1", "infoTypeName", name, "infoTypeNum", num, "status", 1).getIntValue("code"));
        assertEquals("信息类型名称重复", formCall("/servSysInfoType/post/1", "infoTypeName", name, "infoTypeNum", randomNumber(), "status", 1).getString("message"));
        assertEquals("该信息类型编号已存在，不能新增", formCall("/servSysInfoType/post/1", "infoTypeName", uniq("it"), "infoTypeNum", num, "status", 1).getString("message"));
        // The prefix "name-long-" alone is 10 characters, so with what uniq adds the name exceeds
        // the 10-character limit in the message.
        assertEquals("信息类型名称最长10位", formCall("/servSysInfoType/post/1", "infoTypeName", uniq("name-long-"), "infoTypeNum", randomNumber(), "status", 1).getString("message"));

        JSONObject pager = formCall("/servSysInfoType/post/5", "keyWord", name).getJSONObject("result");
        assertEquals(1, pager.getIntValue("total"));
        Long id = pager.getJSONArray("data").getJSONObject(0).getLong("id");
        String renamed = uniq("it");
        // Closing the type (status 0) works here because no second-level type refers to it yet.
        assertEquals(0, formCall("/servSysInfoType/post/2", "id", id, "infoTypeName", renamed, "infoTypeNum", num, "status", 0).getIntValue("code"));
        JSONObject detail = formCall("/servSysInfoType/post/0", "id", id).getJSONObject("result");
        assertEquals(renamed, detail.getString("infoTypeName"));
        assertEquals(0, detail.getIntValue("status"));

        assertEquals("成功", formCall("/servSysInfoType/post/3", "id", String.valueOf(id)).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_serv_sys_info_type WHERE id = ?", id));
        // A second delete of the same id finds no record.
        assertEquals("找不到该记录！", formCall("/servSysInfoType/post/3", "id", String.valueOf(id)).getString("message"));
    }

    @Test
    public void secondLevelTypes() throws Exception {
        opensPage("/servSysInfoTypeSe/index", "strategy/servSysInfoTypeSe/index");
        String parentName = uniq("it");
        int parentNum = randomNumber();
        // The parent save is not asserted; its id is read back by its unique name instead.
        formCall("/servSysInfoType/post/1", "infoTypeName", parentName, "infoTypeNum", parentNum, "status", 1);
        Long parent = db.queryForObject("SELECT id FROM t_serv_sys_info_type WHERE info_type_name = ?", Long.class, parentName);
        String name = uniq("se");
        int num = randomNumber();
        assertEquals("新增成功", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", second(null, name, num, parent)).getString("message"));
        assertEquals("二级信息类型编号重复", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", second(null, uniq("se"), num, parent)).getString("message"));
        assertEquals("二级信息类型名称重复", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", second(null, name, randomNumber(), parent)).getString("message"));
        // -1 names a first-level type that does not exist, while null below names none at all,
        // which gives a different message.
        assertEquals("一级信息类型不存在", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", second(null, uniq("se"), randomNumber(), -1L)).getString("message"));
        assertEquals("信息类型不能为空", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", second(null, uniq("se"), randomNumber(), null)).getString("message"));
        // An empty form string is refused before any field is checked.
        assertEquals("参数值不能为空", formCall("/servSysInfoTypeSe/save", "servSysInfoTypeSeBoStr", "").getString("message"));

        // The keyword is spliced into hand-built JSON, so it must contain no quote; because the
        // name is unique, the first row is this record.
        JSONObject pager = formCall("/servSysInfoTypeSe/list", "params", "{\"keyWord\": \"" + name + "\"}").getJSONObject("result");
        JSONObject row = pager.getJSONArray("data").getJSONObject(0);
        assertEquals(parentName, row.getString("servSysInfoTypeName"));
        Long id = row.getLong("id");
        String renamed = uniq("se");
        assertEquals("更新成功", formCall("/servSysInfoTypeSe/update", "servSysInfoTypeSeBoStr", second(id, renamed, num, parent)).getString("message"));
        // update needs the id inside the form.
        assertEquals("参数值ID不能为空", formCall("/servSysInfoTypeSe/update", "servSysInfoTypeSeBoStr", second(null, renamed, num, parent)).getString("message"));

        assertNotNull(SendPolicyTest.find(formCall("/servSysInfoTypeSe/infoTypeOne").getJSONArray("result"), "id", parent));
        assertNotNull(SendPolicyTest.find(formCall("/servSysInfoTypeSe/infoTypeOneAll").getJSONArray("result"), "id", id));
        JSONArray children = formCall("/servSysInfoTypeSe/infoTypeTwo", "id", parent).getJSONArray("result");
        assertEquals(renamed, children.getJSONObject(0).getString("infoTypeName"));

        // With the child in place, the parent cannot be closed, and the next call shows it cannot
        // be deleted either.
        JSONObject close = formCall("/servSysInfoType/post/2", "id", parent, "infoTypeName", parentName, "infoTypeNum", parentNum, "status", 0);
        assertEquals("要修改的信息类型中,有被二级信息类型引用，不能关闭状态！", close.getString("message"));
        assertEquals("要删除的信息类型中,有被二级信息类型引用，不能删除！", formCall("/servSysInfoType/post/3", "id", String.valueOf(parent)).getString("message"));

        // The child must go first; only then does the parent delete at the end succeed, which also
        // removes the parent this test made.
        assertEquals("成功", formCall("/servSysInfoTypeSe/delete", "id", String.valueOf(id)).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_serv_sys_info_type_se WHERE id = ?", id));
        // Deleting an id that is already gone is refused as not found.
        assertEquals("找不到该记录！", formCall("/servSysInfoTypeSe/delete", "id", String.valueOf(id)).getString("message"));
        assertEquals("成功", formCall("/servSysInfoType/post/3", "id", String.valueOf(parent)).getString("message"));
    }
}
