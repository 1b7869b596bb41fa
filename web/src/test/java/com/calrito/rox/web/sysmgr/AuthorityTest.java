/*
 * Checks role groups and roles through their pages as an administrator. It follows a group and
 * role from creation through the role tree, the checked authorities, detail, search and edit, then
 * deletes both. A second test shows that a role already given to a user cannot be deleted. It then
 * logs in as that user and shows that the role's authorities decide which pages open and which
 * adds are refused. The role tree and detail calls take ids with ROLE_ or ROLEGROUP_ prefixes,
 * while the tables hold the plain numbers.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Roles and role groups, their authorities, and what a role's authorities let its users do. */
public class AuthorityTest extends SysmgrTestBase {

    /** Adds a role of group 1 with the authorities (ids, comma separated); answers its id. */
    private long newRole(String name, String authorities) throws Exception {
        // The authorities go as one comma-separated string of ids. The new role's id comes back in
        // the result instead of being read from the table.
        JSONObject r = call("/authority/post/1", "roleName", name, "roleGroupId", 1, "dataScope", 1, "authority", authorities);
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return r.getJSONObject("result").getLongValue("id");
    }

    @Test
    public void rolesAndGroupsAreAddedEditedAndDeleted() throws Exception {
        opensPage("/authority/index", "sysmgr/authority/index", "ADD_G", 1);
        String group = uniq("组");
        assertEquals("新增成功", call("/authority/group/post/1", "groupName", group).getString("message"));
        long groupId = db.queryForObject("SELECT id FROM t_role_group WHERE group_name = ?", Long.class, group);
        // A second group with the same name is refused with a message that quotes the name.
        assertEquals("角色分组名称“" + group + "”已经存在", call("/authority/group/post/1", "groupName", group).getString("message"));

        String name = uniq("角色");
        JSONObject r = call("/authority/post/1", "roleName", name, "roleGroupId", groupId, "dataScope", 1, "authority", "7,392,189");
        long roleId = r.getJSONObject("result").getLongValue("id");
        String roles = callText("/authority/tree/roles");
        // Both ids appear quoted with their prefixes in the tree text, which shows the role sits
        // in the tree along with its group.
        assertTrue(roles.contains("\"ROLE_" + roleId + "\"") && roles.contains("\"ROLEGROUP_" + groupId + "\""));
        Set<String> checked = new TreeSet<String>();
        // Only the nodes marked checked are collected, giving the authority ids saved for the
        // role.
        for (Object n : JSON.parseArray(callText("/authority/tree/authorities", "id", "ROLE_" + roleId))) {
            if (((JSONObject) n).getBooleanValue("checked")) {
                checked.add(((JSONObject) n).getString("id"));
            }
        }
        // Both sides are TreeSets of strings, so the comparison ignores the order in which the
        // tree returned the nodes.
        assertEquals(new TreeSet<String>(Arrays.asList("189", "392", "7")), checked);
        assertEquals(name, call("/authority/post/0", "id", "ROLE_" + roleId).getJSONObject("result").getJSONObject("role").getString("roleName"));
        assertEquals(1, call("/authority/post/4", "name", name).getJSONArray("result").size());

        r = call("/authority/post/2", "id", "ROLE_" + roleId, "roleName", name + "改", "roleGroupId", groupId, "dataScope", 3,
                "authority", "7,392,189,190");
        assertEquals(0, r.getIntValue("code"));
        // The edit adds a fourth id to the three, and the role now has four authority rows.
        assertEquals(4, count("SELECT COUNT(*) FROM t_role_authority WHERE role_id = ?", roleId));
        // count reads the single data_scope value here, so 3 means the edit replaced the earlier
        // scope of 1.
        assertEquals(3, count("SELECT data_scope FROM t_role WHERE id = ?", roleId));
        assertEquals("修改成功", call("/authority/group/post/2", "groupId", groupId, "groupName", group + "改").getString("message"));

        assertEquals(0, call("/authority/post/3", "id", "ROLE_" + roleId).getIntValue("code"));
        assertEquals(0, call("/authority/group/post/3", "groupId", groupId, "groupName", group + "改").getIntValue("code"));
        // The sum is 0 only if both the role and its group are gone.
        assertEquals(0, count("SELECT COUNT(*) FROM t_role WHERE id = ?", roleId) + count("SELECT COUNT(*) FROM t_role_group WHERE id = ?", groupId));
    }

    @Test
    public void aRolesAuthoritiesDecideWhatItsUsersMayDo() throws Exception {
        long roleId = newRole(uniq("只看用户"), "7,392,189");
        String viewer = newUser(roleId);
        assertEquals("该角色已分配给相关用户，不能删除", call("/authority/post/3", "id", "ROLE_" + roleId).getString("message"));
        // ROLE_1 is refused for editing even to the administrator.
        assertEquals("不能编辑该角色", call("/authority/post/2", "id", "ROLE_1", "roleName", "x", "dataScope", 1, "authority", "7").getString("message"));
        assertEquals("角色名不能为空", call("/authority/post/1", "roleName", "", "dataScope", 1, "authority", "7").getString("message"));

        assertEquals(0, login(viewer, PASSWORD).getIntValue("code"));
        // As this user, the user page opens with LOOK on and ADD off.
        opensPage("/user/index", "sysmgr/user/index", "LOOK", 1, "ADD", 0);
        // The organization page does not open and instead redirects to the refused page.
        mvc.perform(get("/organization/index").session(session)).andExpect(redirectedUrl("/home/refused"));
        assertEquals("您没有新增用户权限", call("/user/post/1", "loginName", uniq("x"), "orgaId", "ORGA_1").getString("message"));
        // The add-role call is refused for lack of that permission, before any other field check.
        assertEquals("您没有新增角色权限", call("/authority/post/1", "roleName", uniq("x")).getString("message"));
    }
}
