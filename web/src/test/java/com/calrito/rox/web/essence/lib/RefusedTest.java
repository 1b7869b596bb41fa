/*
 * Checks what a user whose role holds only a fixed list of authorities is allowed to do. That user
 * can open the column page without the add authority, is redirected away from the outside-library
 * page, and gets a refusal message for each change request on columns, items, templates, pictures
 * and their groups. The admin first creates a column, an item and the role, and then a new user
 * with that role logs in. The final counts show the item untouched and no row created from the
 * requests' values.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/** A user whose role may only look at the library pages (not the outside library): every change is refused. */
public class RefusedTest extends WebTestBase {

    @Test
    public void aRoleThatMayOnlyLookIsRefusedEveryChange() throws Exception {
        loginAdmin();
        long column = call("/lib/column/self/save.do", "columnName", uniq("自有栏目"), "columnStatus", 1, "columnType", 0,
                "parentId", 1).getLongValue("result");
        long info = call("/lib/info/self/save.do", "columnId", column, "title", uniq("资讯"), "content", "c", "contentTxt", "c")
                .getLongValue("result");
        String role = uniq("只读角色");
        // The role is created with the authority ids listed here; the response goes into the
        // assertion message, so a failed creation shows why.
        JSONObject resp = call("/authority/post/1", "roleName", role, "roleGroupId", 1, "dataScope", 1,
                "authority", "2,321,53,323,61,324,65,325,73");
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        // count reads the new role's id by its unique name, and newUser gives the login name of a
        // user with that role.
        String login = newUser(count("SELECT id FROM t_role WHERE role_name = ?", role));
        assertEquals(0, login(login, PASSWORD).getIntValue("code"));

        // As the new user, the column page opens with the ADD flag at 0.
        opensPage("/lib/info/column/index", "essence/lib/column/index", "ADD", 0);
        assertEquals("/home/refused", mvc.perform(get("/lib/info/ext/index").session(session)).andReturn().getResponse().getRedirectedUrl());
        // Each pair is a url and the refusal it must answer with; save.do without an id is refused
        // as adding, and with the item's id as editing.
        String[][] refusals = {
            { "/lib/info/column/post/1", "您没有新增栏目权限" }, { "/lib/info/column/post/2", "您没有修改栏目权限" },
            { "/lib/info/column/post/3", "您没有删除栏目权限" }, { "/lib/column/self/save.do", "您没有新增目录权限" },
            { "/lib/column/self/update.do", "您没有编辑目录权限" }, { "/lib/column/self/delete.do", "您没有删除目录权限" },
            { "/lib/info/self/save.do", "您没有新增资讯权限" }, { "/lib/info/self/save.do?id=" + info, "您没有编辑资讯权限" },
            { "/lib/info/self/delete.do?id=" + info, "您没有删除资讯权限" }, { "/lib/template/add", "您没有新增资讯模板权限" },
            { "/lib/template/update", "您没有修改资讯模板权限" }, { "/lib/template/delete", "您没有删除资讯模板权限" },
            { "/lib/template/transfer", "您没有移动资讯模板权限" }, { "/lib/templateGroup/add", "您没有新增资讯模板分组权限" },
            { "/lib/templateGroup/update", "您没有修改资讯模板分组权限" }, { "/lib/templateGroup/delete", "您没有删除资讯模板分组权限" },
            { "/lib/picture/update", "您没有图片修改权限" }, { "/lib/picture/transfer", "您没有图片移动权限" },
            { "/lib/picture/delete", "您没有图片删除权限" }, { "/lib/picture/group/add", "您没有新建分组权限" },
            { "/lib/picture/group/update", "您没有修改分组权限" }, { "/lib/picture/group/delete", "您没有删除分组权限" } };
        for (String[] r : refusals) {
            // Every request carries name, title and columnName set to "x", so a change carried out
            // despite a refusal would leave an "x" row, which is checked below; the url serves as
            // the assertion message.
            assertEquals(r[0], r[1], call(r[0], "name", "x", "title", "x", "columnName", "x").getString("message"));
        }
        assertEquals("您没有图片上传权限", JSON.parseObject(mvc.perform(multipart("/lib/picture/upload")
                .file(new MockMultipartFile("file", "a.png", null, new byte[] { 1 })).session(session))
                .andReturn().getResponse().getContentAsString()).getString("message"));
        // The item still exists in its column, so neither the edit nor the delete went through.
        assertEquals(1, count("SELECT COUNT(*) FROM t_lib_info_self WHERE id = ? AND column_id = ?", info, column));
        assertEquals(0, count("SELECT COUNT(*) FROM t_info_column WHERE column_name = 'x'") + count("SELECT COUNT(*) FROM t_info_template WHERE title = 'x'"));
    }
}
