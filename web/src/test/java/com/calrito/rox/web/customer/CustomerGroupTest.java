/*
 * Exercises customer groups through the web layer: creating, renaming, sharing and deleting
 * groups, moving customers between them, and listing them. Groups are made by newGroup, and
 * membership is read straight from t_customer_group_mapper by members. Member actions come in two
 * forms: batchType 0 acts on the customer ids given, while batchType 1 acts on every customer
 * matching a keyword. The batchType 1 actions finish after the answer, so their checks go through
 * await. The refusal tests check the message each bad request gets and that the group survives.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Customer groups: each action of /customer/group/post/{action}, the member actions and the group lists. */
public class CustomerGroupTest extends CustomerTestBase {

    /**
     * groupType 3 is accepted, while 9 is refused further down. If the code is not 0, the whole
     * response JSON becomes the failure message.
     */
    private long newGroup(String name) throws Exception {
        JSONObject r = call("/customer/group/post/1", "groupName", name, "groupType", 3);
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return r.getJSONObject("result").getLongValue("id");
    }

    /**
     * Adds one count per customer, so the result is how many of the given customers are in the
     * group. members(g1, a, b) is 2 when both are in; a duplicate mapping for a would push it to
     * 3.
     */
    private int members(long group, long... customers) {
        int n = 0;
        for (long c : customers) {
            n += count("SELECT COUNT(*) FROM t_customer_group_mapper WHERE group_id = ? AND customer_id = ?", group, c);
        }
        return n;
    }

    @Test
    public void groupIsAddedRenamedSharedAndDeleted() throws Exception {
        opensPage("/customer/group/index", "customer/group/index", "DATASCOPE", 1);

        long id = newGroup("组" + tag);
        assertTrue(call("/customer/group/listGroup").getJSONArray("result").toJSONString().contains("组" + tag));
        assertEquals(0, call("/customer/group/post/2", "id", id, "groupName", "新组" + tag).getIntValue("code"));
        assertEquals("新组" + tag, db.queryForObject("SELECT group_name FROM t_customer_group WHERE id = ?", String.class, id));
        // Renaming a group to the name it already has is accepted, so the uniqueness check does
        // not count the group itself.
        assertEquals(0, call("/customer/group/post/2", "id", id, "groupName", "新组" + tag).getIntValue("code"));

        long other = userId(newUser(1));
        // Action 14 shares the group with another user, and the share is recorded in
        // t_customer_group_share.
        assertEquals(0, call("/customer/group/post/14", "id", id, "shareUserId", other).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_customer_group_share WHERE group_id = ? AND user_id = ?", id, other));

        // Deleting succeeds here because the group has no customers, unlike the refusal in
        // memberAndShareMistakesAreRefused.
        assertEquals(0, call("/customer/group/post/3", "id", id, "groupName", "新组" + tag).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_customer_group WHERE id = ?", id));
    }

    @Test
    public void membersAreAddedCopiedMovedAndRemoved() throws Exception {
        long g1 = newGroup("组" + tag), g2 = newGroup("乙组" + tag), g3 = newGroup("丙组" + tag);
        long a = newCustomer("客户" + tag, randomCode(), randomMobile()), b = newCustomer("客户" + tag, randomCode(), randomMobile());
        assertEquals(0, call("/customer/group/addCustomer", "id", g1, "customerId", a + "," + b).getIntValue("code"));
        assertEquals(2, members(g1, a, b));
        // The customer page's list, filtered by groupId, shows the same two members.
        JSONObject page = call("/customer/view/post/5", "groupId", g1).getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));

        // a is copied to g2 and also back into its own g1. g1 stays at 2, so no second mapping for
        // a is made, and g2 gains only a.
        assertEquals("复制成功", call("/customer/group/copyGroup", "groupId", g1, "targetGroupIds", g2 + "," + g1,
                "customerId", a, "batchType", 0).getString("message"));
        assertEquals(2, members(g1, a, b));
        assertEquals(1, members(g2, a, b));

        // a, in g1 and g2, moves from g2 to g3 and stays in g1
        assertEquals("移动成功", call("/customer/group/moveGroup", "groupId", g2, "nowId", g2, "id", g3, "customerId", a,
                "batchType", 0).getString("message"));
        // Both groupId and nowId are g2 and id is g3. The counts show a leaving g2 for g3 while g1
        // still holds both customers.
        assertEquals(0, members(g2, a, b));
        assertEquals(1, members(g3, a, b));
        assertEquals(2, members(g1, a, b));

        // batchDelete takes the group as id and clears both customers' mappings from it.
        assertEquals(0, call("/customer/group/batchDelete", "id", g1, "customerId", a + "," + b, "batchType", 0).getIntValue("code"));
        assertEquals(0, members(g1, a, b));
    }

    @Test
    public void wholeSearchIsCopiedMovedAndRemovedInTheBackground() throws Exception {
        long g1 = newGroup("组" + tag), g2 = newGroup("乙组" + tag), g3 = newGroup("丙组" + tag);
        long a = newCustomer("客户" + tag, randomCode(), randomMobile()), b = newCustomer("客户" + tag, randomCode(), randomMobile());
        call("/customer/group/addCustomer", "id", g1, "customerId", a + "," + b);

        // With batchType 1, the customers come from the keyword search rather than from ids. The
        // copy completes after the answer, so await polls the mapper table.
        assertEquals(0, call("/customer/group/copyGroup", "groupId", g1, "targetGroupIds", g2, "keyWord", tag,
                "batchType", 1).getIntValue("code"));
        await(() -> members(g2, a, b) == 2);
        assertEquals(0, call("/customer/group/moveGroup", "groupId", g2, "nowId", g2, "id", g3, "keyWord", tag,
                "batchType", 1).getIntValue("code"));
        await(() -> members(g3, a, b) == 2 && members(g2, a, b) == 0);
        // When working from a search, batchDelete is given g1 both as id and as groupId.
        assertEquals(0, call("/customer/group/batchDelete", "id", g1, "groupId", g1, "keyWord", tag, "batchType", 1)
                .getIntValue("code"));
        await(() -> members(g1, a, b) == 0);
    }

    @Test
    public void groupsAreListedByUserAndOrganization() throws Exception {
        long id = newGroup("组" + tag);
        // The trailing comma pins the exact id: for id 12, the mark "id":12, does not match
        // "id":123, of another group.
        String mark = "\"id\":" + id + ",";
        assertTrue(call("/customer/group/post/6").getJSONArray("result").toJSONString().contains(mark));
        assertTrue(call("/customer/group/listUserGroup.do").getJSONArray("result").toJSONString().contains(mark));
        // Each list is asked for user 1, the logged-in administrator, or for organization 1, and
        // must include the new group.
        assertTrue(call("/customer/group/listGroupByOrgaAndUser", "userId", 1, "orgaIds", 1).getJSONArray("result")
                .toJSONString().contains(mark));
        assertTrue(call("/customer/group/listGroupByMoreOrgaAndUser", "orgaIds", "1").getJSONArray("result")
                .toJSONString().contains(mark));
        assertTrue(call("/customer/group/listGroupByMoreOrgaAndUser", "userId", 1).getJSONArray("result")
                .toJSONString().contains(mark));
    }

    @Test
    public void namesMustBeGivenAndUnique() throws Exception {
        // An empty name fails with code 1.
        JSONObject r = call("/customer/group/post/1", "groupName", "", "groupType", 3);
        assertEquals(1, r.getIntValue("code"));
        assertEquals("分组名称不能为空", r.getString("message"));
        long id = newGroup("组" + tag);
        // Duplicate names are refused both on add and on rename, each with a different message.
        assertEquals("该客户分组名称已存在，不能新增", call("/customer/group/post/1", "groupName", "组" + tag, "groupType", 3)
                .getString("message"));
        long other = newGroup("乙组" + tag);
        assertEquals("该客户分组名称已存在，请重新输入", call("/customer/group/post/2", "id", other, "groupName", "组" + tag)
                .getString("message"));
        // groupType 9 is refused with an authorization message, unlike the 3 used elsewhere.
        assertEquals("非法越权", call("/customer/group/post/1", "groupName", "丁组" + tag, "groupType", 9).getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_customer_group WHERE id = ?", id));
    }

    @Test
    public void memberAndShareMistakesAreRefused() throws Exception {
        long id = newGroup("组" + tag);
        long a = newCustomer("客户" + tag, randomCode(), randomMobile());
        call("/customer/group/addCustomer", "id", id, "customerId", a);
        // Adding a member twice, deleting a group that still has members, batchDelete without a
        // group, sharing with user 1 (the administrator) or with nobody, and adding to id -5 are
        // each refused by message. The group is still there afterwards.
        assertEquals("当前分组，客户已存在", call("/customer/group/addCustomer", "id", id, "customerId", a).getString("message"));
        assertEquals("该分组下存在客户，禁止删除", call("/customer/group/post/3", "id", id).getString("message"));
        assertEquals("默认分组不可删除", call("/customer/group/batchDelete", "customerId", a, "batchType", 0).getString("message"));
        assertEquals("客户不能分享给自己", call("/customer/group/post/14", "id", id, "shareUserId", 1).getString("message"));
        assertEquals("请勾选分享给哪些用户", call("/customer/group/post/14", "id", id).getString("message"));
        assertEquals("非法越权", call("/customer/group/addCustomer", "id", -5, "customerId", a).getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_customer_group WHERE id = ?", id));
    }
}
