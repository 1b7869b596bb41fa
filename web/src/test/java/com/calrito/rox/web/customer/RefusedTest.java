/*
 * Creates a restricted role and a user with it, hands that user one of two new customers, then
 * logs in as the user. Each customer action the role lacks should answer a refusal message or a
 * redirect, and lookups and exports should see only the user's own customer. The final count
 * checks that none of the refused calls added another customer with the tag's name.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/**
 * A user whose role sees its own customers only and may edit and export them and cancel list entries, but add
 * nothing: the customer part refuses what the role lacks and what lies outside the user's data.
 */
public class RefusedTest extends CustomerTestBase {

    @Test
    public void actionsOutsideTheRoleOrTheUsersDataAreRefused() throws Exception {
        String adminsMobile = randomMobile(), usersMobile = randomMobile();
        long adminsCustomer = newCustomer("客户" + tag, randomCode(), adminsMobile);
        String code = randomCode();
        long usersCustomer = newCustomer("客户" + tag, code, usersMobile);
        String role = "角色" + tag;
        // Still runs as the administrator. The tagged role name lets its id be read back, and the
        // authority list and data scope decide what the role may do.
        JSONObject r = call("/authority/post/1", "roleName", role, "roleGroupId", 1, "dataScope", 5,
                "authority", "3,331,84,85,89,332,92,334,101,104,106,109");
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        String login = newUser(db.queryForObject("SELECT id FROM t_role WHERE role_name = ?", Long.class, role));
        // Transferring before the login switch leaves the user with exactly one customer, while
        // the other stays with the administrator.
        call("/customer/view/post/12", "id", usersCustomer, "transferUserId", userId(login), "batchType", 0);
        // From here on the session belongs to the restricted user, so every later call runs under
        // the role.
        assertEquals(0, login(login, PASSWORD).getIntValue("code"));

        opensPage("/customer/view/index", "customer/view/index", "ADD", 0);
        // A page the role lacks answers with a redirect to /home/refused instead of a JSON
        // message.
        assertEquals("/home/refused", mvc.perform(get("/encodingSettings/index").session(session)).andReturn()
                .getResponse().getRedirectedUrl());
        assertEquals("您没有新增客户权限", call("/customer/view/save", "name", "客户" + tag).getString("message"));
        assertEquals("您没有新增编码权限", call("/encodingSettings/add", "code", randomCode()).getString("message"));
        assertEquals("您没有新增分组权限", call("/customer/group/post/1", "groupName", "组" + tag, "groupType", 3).getString("message"));
        assertEquals("您没有新增黑名单权限", call("/blackWhiteList/post/black/1", "type", 1, "mobile", randomMobile(), "sendChannel", "1")
                .getString("message"));
        // The role may edit customers, but editing one owned by the administrator is still refused
        // as outside the user's data.
        assertEquals("非法越权", call("/customer/view/post/2", "id", adminsCustomer, "remark", "x").getString("message"));
        assertEquals("您没有发送资讯权限", call("/customer/view/post/13").getString("message"));
        // finding by mobile answers the user's own customers only
        assertEquals(Arrays.asList(usersCustomer), call("/customer/view/find", "mobiles", adminsMobile + "," + usersMobile)
                .getJSONArray("result").stream().map(c -> ((JSONObject) c).getLong("id")).collect(Collectors.toList()));
        // exporting all is done at once for users other than the administrator, and holds the user's customers only
        assertEquals(Arrays.asList(Arrays.asList("客户号", "客户姓名"), Arrays.asList(code, "客户" + tag)),
                sheet(postForm("/customer/view/post/8", "exportIndex", "1,2", "batchType", 1).getContentAsByteArray()));
        // Cancelling list entries is in the role, so these calls get past the permission check and
        // fail on the unknown random customer code instead.
        assertEquals("客户号不存在，不能取消黑名单", call("/blackWhiteList/cancel/black", "postType", 1, "customerCode", randomCode(),
                "sendChannel", "2").getString("message"));
        assertEquals("客户号不存在，不能取消白名单", call("/blackWhiteList/cancel/white", "postType", 1, "customerCode", randomCode(),
                "sendChannel", "2").getString("message"));
        assertEquals(2, count("SELECT COUNT(*) FROM t_customer WHERE name = ?", "客户" + tag));
    }
}
