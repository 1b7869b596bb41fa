/*
 * Drives the strategy pages through form calls as the administrator, whose login comes from the
 * base class's before-each hook. Each test builds its own interface user, channels or plan under
 * unique names, so reruns do not collide with rows already in the database. Each test then walks a
 * record through add, a duplicate or invalid add, edit, detail, pin to top, the paged list and
 * delete. Results are checked both in the JSON answers and by querying the tables directly through
 * db. Two helpers feed the tests: newInterfaceUser supplies the owning user, and find picks one
 * row out of a returned array by a key.
 */
package com.calrito.rox.web.strategy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Interface users' default channels, load-balance policies, multi-channel policies, send-policy matching and
 * send-policy plans.
 */
public class SendPolicyTest extends PolicyTestBase {

    /** Saves an interface user (reserved field 1 on) through its page and answers its id. */
    Long newInterfaceUser() throws Exception {
        // The generated name is the only handle on the new user, so it is also the key used to
        // read the id back from the table.
        String name = uniq("ifu");
        JSONObject resp = formCall("/businessIncManage/save", "ifuserBoStr", InterfaceUserTest.form(name).toJSONString());
        // Putting the whole response in the assertion message shows the server's reason if the
        // save fails.
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return db.queryForObject("SELECT id FROM t_multi_channel_interface_user WHERE user_name = ?", Long.class, name);
    }

    /**
     * Answers the first row whose field equals the value, or null if no row matches; assertNotNull
     * and assertEquals(null, ...) build on that.
     */
    static JSONObject find(JSONArray rows, String key, Object value) {
        for (Object o : rows) {
            // Both sides are compared as strings, so a Long id matches a field whether the JSON
            // holds it as a number or a string. Each element is cast to JSONObject, so the array
            // must hold objects only.
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void defaultChannelsOfAnInterfaceUser() throws Exception {
        // Loads the index page and expects its view with the ADD permission flag set to 1.
        opensPage("/interfaceUserDChannel/index", "strategy/interfaceUserDChannel/index", "ADD", 1);
        Long user = newInterfaceUser();
        String channelName = uniq("dch");
        Long channel = newChannel(channelName, "unicomChannel", 1, "telcomChannel", 1);
        JSONObject toAdd = formCall("/interfaceUserDChannel/toAdd").getJSONObject("result");
        assertNotNull(find(toAdd.getJSONObject("channel").getJSONArray("telcom"), "id", channel));
        assertNotNull(find(toAdd.getJSONArray("tIfUsersVos"), "id", user));
        assertNotNull(find(formCall("/interfaceUserDChannel/listAllInterfaceUsers").getJSONArray("result"), "id", user));

        Object[] form = {"ifUserId", user, "moveChannelId", channel, "telcomChannelId", channel, "unicomChannelId", channel,
                "moveMobilePriority", 1, "telcomMobilePriority", 2, "unicomMobilePriority", 3, "mobileSubNum", "01", "remark", "默认"};
        // Across these pages, post/1 adds, post/2 edits, post/0 answers the detail, post/3 deletes
        // and post/5 answers the paged list.
        assertEquals(0, formCall("/interfaceUserDChannel/post/1", form).getIntValue("code"));
        Long id = db.queryForObject("SELECT id FROM t_interface_user_dchannel WHERE if_user_id = ?", Long.class, user);
        JSONObject again = formCall("/interfaceUserDChannel/post/1", form);
        // A second default-channel record for the same interface user is refused with code -1.
        assertEquals(-1, again.getIntValue("code"));
        assertEquals("接口账号已存在，不能新增，请重新选择", again.getString("message"));
        // "%81d" pads 1 to 81 characters, 80 spaces then the digit, which is one past the
        // 80-character remark limit.
        assertEquals("备注长度不超过80字符", formCall("/interfaceUserDChannel/post/2", "id", id, "remark", String.format("%81d", 1)).getString("message"));

        assertEquals(0, formCall("/interfaceUserDChannel/post/2", "id", id, "remark", "改过", "telcomMobilePriority", 9).getIntValue("code"));
        JSONObject detail = formCall("/interfaceUserDChannel/post/0", "id", id).getJSONObject("result");
        assertEquals("改过", detail.getJSONObject("interfaceUserDChannel").getString("remark"));
        assertEquals(9, detail.getJSONObject("interfaceUserDChannel").getIntValue("telcomMobilePriority"));
        assertEquals(0, formCall("/interfaceUserDChannel/showTop", "id", id).getIntValue("code"));
        // The list row carries the channel and user names joined in, not just their ids.
        JSONObject row = find(formCall("/interfaceUserDChannel/post/5", "pageSize", 10).getJSONObject("result")
                .getJSONObject("pagerVo").getJSONArray("data"), "id", id);
        assertEquals(channelName, row.getString("unicomChannelName"));
        assertNotNull(row.getString("ifUserName"));

        assertEquals(0, formCall("/interfaceUserDChannel/post/3", "id", id).getIntValue("code"));
        // The table is queried directly to prove the delete removed the row, beyond the code 0
        // answer.
        assertEquals(0, count("SELECT COUNT(*) FROM t_interface_user_dchannel WHERE id = ?", id));
    }

    @Test
    public void loadBalancePolicies() throws Exception {
        opensPage("/loadBalancePolicy/index", "strategy/loadBalancePolicy/index", "ADD", 1);
        String sourceName = uniq("lbs");
        Long source = newChannel(sourceName);
        Long dest = newChannel(uniq("lbd"));
        // toAdd offers the new channel as a possible source.
        assertNotNull(find(formCall("/loadBalancePolicy/toAdd").getJSONArray("result"), "id", source));
        JSONArray targets = formCall("/loadBalancePolicy/getChannelListBySourceId", "id", source).getJSONArray("result");
        assertNotNull(find(targets, "id", dest));
        // The target list for a source leaves out the source itself while still offering the other
        // new channel.
        assertEquals(null, find(targets, "id", source));
        // An id of 0 counts as missing, while a huge id that matches no row gets the not-found
        // message instead.
        assertEquals("ID 不能为空", formCall("/loadBalancePolicy/getChannelListBySourceId", "id", 0).getString("message"));
        assertEquals("没有找到该通道", formCall("/loadBalancePolicy/getChannelListBySourceId", "id", 999999999).getString("message"));

        // Using the same channel as both source and destination is refused before any speed check
        // is reached.
        assertEquals("源通道不能与目标通道相同", formCall("/loadBalancePolicy/post/1", "sourceChannelId", source, "destChannelId", source).getString("message"));
        // 100000 is one above the allowed maximum of 99999 per second.
        assertEquals("发送速度，不能超过99999(条/秒)", formCall("/loadBalancePolicy/post/1", "sourceChannelId", source,
                "destChannelId", dest, "arriveSpeed", 100000).getString("message"));
        assertEquals(0, formCall("/loadBalancePolicy/post/1", "sourceChannelId", source, "destChannelId", dest, "arriveSpeed", 500,
                "failRate", 0.2, "queueSmsSum", 1000, "transferNum", 0.5, "transferType", 1).getIntValue("code"));
        // Each run makes a fresh source channel, so looking the policy up by its source id finds
        // only this test's row.
        Long id = db.queryForObject("SELECT id FROM t_load_balance_policy WHERE source_channel_id = ?", Long.class, source);

        assertEquals(0, formCall("/loadBalancePolicy/post/2", "id", id, "arriveSpeed", 800).getIntValue("code"));
        assertEquals(800, formCall("/loadBalancePolicy/post/0", "id", id).getJSONObject("result").getJSONObject("loadBalancePolicy").getIntValue("arriveSpeed"));
        assertEquals(0, formCall("/loadBalancePolicy/showTop", "id", id).getIntValue("code"));
        JSONObject list = formCall("/loadBalancePolicy/post/5", "pageSize", 10).getJSONObject("result");
        assertEquals(sourceName, find(list.getJSONObject("pagerVo").getJSONArray("data"), "id", id).getString("sourceChannelName"));
        // The list answer also carries pcList, a channel list that includes the destination
        // channel.
        assertNotNull(find(list.getJSONArray("pcList"), "id", dest));

        assertEquals(0, formCall("/loadBalancePolicy/post/3", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_load_balance_policy WHERE id = ?", id));
    }

    @Test
    public void multiChannelPolicies() throws Exception {
        opensPage("/multiChannelPolicyManage/index", "strategy/multiChannelPolicyManage/index", "ADD", 1);
        Long user = newInterfaceUser();
        String name = uniq("mp");
        // The fixed fields are parsed from a literal, then the unique name and owning user are
        // added; bo is reused by the later saves and the update.
        JSONObject bo = JSON.parseObject("{\"multiSendMode\": 1, \"sendChannel\": \"1\", \"status\": 1, \"immediate\": 0, \"remark\": \"r\"}")
                .fluentPut("multiPolicyName", name).fluentPut("multiChanneluserId", user);
        assertEquals("保存成功", formCall("/multiChannelPolicyManage/save", "tMultiPolicyManageBoStr", bo).getString("result"));
        // Saving the identical object a second time is refused as a duplicate.
        assertEquals("保存失败,请勿新增重复记录!", formCall("/multiChannelPolicyManage/save", "tMultiPolicyManageBoStr", bo).getString("message"));
        // Parsing bo's JSON text gives an independent copy, so changing the name here leaves bo
        // untouched.
        JSONObject bad = JSON.parseObject(bo.toJSONString()).fluentPut("multiPolicyName", uniq("long-name"));
        assertEquals("渠道策略名称长度最长10位", formCall("/multiChannelPolicyManage/save", "tMultiPolicyManageBoStr", bad).getString("message"));

        // The keyword filter is the unique name, so the first data row is the policy saved above.
        JSONObject list = formCall("/multiChannelPolicyManage/list", "tMultiPolicyManageBoStr", "{\"keyWord\": \"" + name + "\"}").getJSONObject("result");
        JSONObject row = list.getJSONObject("pagerVo").getJSONArray("data").getJSONObject(0);
        assertNotNull(row.getString("ifUserName"));
        assertNotNull(find(list.getJSONArray("ifUsersVos"), "id", user));
        Long id = row.getLong("id");

        String other = uniq("mp");
        formCall("/multiChannelPolicyManage/save", "tMultiPolicyManageBoStr", JSON.parseObject(bo.toJSONString()).fluentPut("multiPolicyName", other));
        JSONObject update = bo.fluentPut("id", id).fluentPut("remark", "改过");
        assertEquals("保存成功", formCall("/multiChannelPolicyManage/update", "tMultiPolicyManageBoStr", update, "id", id).getString("message"));
        assertEquals("改过", db.queryForObject("SELECT remark FROM t_multi_channel_policy_manage WHERE id = ?", String.class, id));
        update.put("multiPolicyName", other);
        assertEquals("修改失败,策略名已存在!", formCall("/multiChannelPolicyManage/update", "tMultiPolicyManageBoStr", update, "id", id).getString("message"));
        assertEquals("置顶成功!", formCall("/multiChannelPolicyManage/showTop", "id", id).getString("message"));

        // The interface user cannot be deleted while a multi-channel policy still refers to it.
        JSONObject refused = formCall("/businessIncManage/delete", "id", user);
        assertEquals("渠道策略中包含此业务接口，不可以删除", refused.getString("message"));
        Long otherId = db.queryForObject("SELECT id FROM t_multi_channel_policy_manage WHERE multi_policy_name = ?", Long.class, other);
        // Several ids are deleted in one call as a comma-separated list.
        assertEquals("删除成功!", formCall("/multiChannelPolicyManage/delete", "id", id + "," + otherId).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_multi_channel_policy_manage WHERE id IN (?, ?)", id, otherId));
    }

    /**
     * Builds the plan form; only the name and the isActive flag vary between calls.
     */
    JSONObject plan(String name, int active) {
        return new JSONObject().fluentPut("planName", name).fluentPut("isActive", active).fluentPut("remark", "方案");
    }

    @Test
    public void sendPolicyPlans() throws Exception {
        opensPage("/sendPolicyPlan/index", "strategy/sendPolicyPlan/index", "ADD", 1);
        String name = uniq("plan");
        assertEquals("成功", formCall("/sendPolicyPlan/save", "tSendPolicyPlanBoStr", plan(name, 0)).getString("message"));
        assertEquals("短信策略方案重复", formCall("/sendPolicyPlan/save", "tSendPolicyPlanBoStr", plan(name, 0)).getString("message"));
        // The generated name is refused as longer than the 20-character maximum.
        assertEquals("方案名最大值20", formCall("/sendPolicyPlan/save", "tSendPolicyPlanBoStr", plan(uniq("plan-name-too-long-"), 0)).getString("message"));
        JSONObject list = formCall("/sendPolicyPlan/list", "params", "{\"keyWord\": \"" + name + "\"}").getJSONObject("result");
        // A total of exactly 1 shows the keyword matches only this run's plan, so the first data
        // row is safe to use.
        assertEquals(1, list.getIntValue("total"));
        Long id = list.getJSONArray("data").getJSONObject(0).getLong("id");

        String second = uniq("plan");
        formCall("/sendPolicyPlan/save", "tSendPolicyPlanBoStr", plan(second, 1));
        assertEquals(0, formCall("/sendPolicyPlan/update", "tSendPolicyPlanBoStr", plan(name, 1), "id", id).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_send_policy_plan WHERE is_active = 1 AND id = ?", id));
        // After the first plan is activated, the second plan no longer has is_active = 1, so only
        // one plan stays active.
        assertEquals(0, count("SELECT COUNT(*) FROM t_send_policy_plan WHERE is_active = 1 AND plan_name = ?", second));
        JSONObject taken = formCall("/sendPolicyPlan/update", "tSendPolicyPlanBoStr", plan(second, 1), "id", id);
        assertEquals("方案名“" + second + "”已经存在", taken.getString("message"));
        assertEquals("方案已激活，不能删除", formCall("/sendPolicyPlan/delete", "id", id).getString("message"));
        assertEquals("成功", formCall("/sendPolicyPlan/showTop", "id", id).getString("message"));

        formCall("/sendPolicyPlan/update", "tSendPolicyPlanBoStr", plan(name, 0), "id", id);
        Long secondId = db.queryForObject("SELECT id FROM t_send_policy_plan WHERE plan_name = ?", Long.class, second);
        // Both plans are inactive by now, so the batch delete of the two ids succeeds.
        assertEquals(0, formCall("/sendPolicyPlan/delete", "id", id + "," + secondId).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_send_policy_plan WHERE id IN (?, ?)", id, secondId));
    }

    @Test
    public void sendPolicyMatching() throws Exception {
        opensPage("/sendPolicyMatch/index", "strategy/sendPolicyMatch/index", "ADD", 1);
        Long user = newInterfaceUser();
        String channelName = uniq("mch");
        Long channel = newChannel(channelName, "unicomChannel", 1, "telcomChannel", 1);
        String planName = uniq("plan");
        // An inactive plan is created to attach the match to, and its id is read back by its
        // unique name.
        formCall("/sendPolicyPlan/save", "tSendPolicyPlanBoStr", plan(planName, 0));
        Long plan = db.queryForObject("SELECT id FROM t_send_policy_plan WHERE plan_name = ?", Long.class, planName);
        String name = uniq("pm");
        JSONObject bo = JSON.parseObject("{\"reserved1\": 1, \"available\": 1, \"filterBacklist\": 0, \"moveMobilePriority\": 1,"
                + " \"telcomMobilePriority\": 2, \"unicomMobilePriority\": 3, \"immediate\": 0, \"remark\": \"r\"}")
                .fluentPut("policyName", name).fluentPut("ifUserId", user).fluentPut("sendPolicyPlanId", plan)
                .fluentPut("moveChannelId", channel).fluentPut("telcomChannelId", channel).fluentPut("unicomChannelId", channel);
        assertEquals("成功", formCall("/sendPolicyMatch/save", "tSendPolicyMatchBoStr", bo).getString("message"));
        assertEquals("策略名重复", formCall("/sendPolicyMatch/save", "tSendPolicyMatchBoStr", bo).getString("message"));
        // The copy drops the mobile channel and uses a new name, so the failure comes from the
        // missing channel check and not from the duplicate check.
        JSONObject noChannel = JSON.parseObject(bo.toJSONString()).fluentPut("policyName", uniq("pm")).fluentPut("moveChannelId", null);
        assertEquals("请选择一个移动手机通道", formCall("/sendPolicyMatch/save", "tSendPolicyMatchBoStr", noChannel).getString("message"));

        JSONObject list = formCall("/sendPolicyMatch/list", "sendPolicyMatchVOStr", "{\"keyWord\": \"" + name + "\"}").getJSONObject("result");
        JSONObject row = list.getJSONObject("pagerVo").getJSONArray("data").getJSONObject(0);
        // The list row joins in the channel and plan names. The list answer also carries the plan
        // list and a per-carrier channelMap.
        assertEquals(channelName, row.getString("moveChannelName"));
        assertEquals(planName, row.getString("planName"));
        assertNotNull(find(list.getJSONArray("tSendPolicyPlans"), "id", plan));
        assertNotNull(find(list.getJSONObject("channelMap").getJSONArray("move"), "id", channel));
        Long id = row.getLong("id");

        JSONObject reserved = formCall("/sendPolicyMatch/findRESERVED", "tSendPolicyMatchBoStr", "{\"ifUserId\": " + user + "}");
        // The user was saved with reserved field 1 on, and findRESERVED reports that as RESERVED1
        // = 1.
        assertEquals(1, reserved.getJSONObject("result").getIntValue("RESERVED1"));
        // For this user, the check answers false for typeId 1 and true for typeId 2.
        assertFalse(formCall("/sendPolicyMatch/CheckRESERVED", "ifUserId", user, "typeId", 1).getBooleanValue("result"));
        assertTrue(formCall("/sendPolicyMatch/CheckRESERVED", "ifUserId", user, "typeId", 2).getBooleanValue("result"));
        // A non-numeric user id is answered with an invalid-data message instead of a boolean.
        assertEquals("非法数据", formCall("/sendPolicyMatch/CheckRESERVED", "ifUserId", "x", "typeId", 1).getString("message"));

        String other = uniq("pm");
        formCall("/sendPolicyMatch/save", "tSendPolicyMatchBoStr", JSON.parseObject(bo.toJSONString()).fluentPut("policyName", other));
        assertEquals(0, formCall("/sendPolicyMatch/update", "tSendPolicyMatchBoStr", bo.fluentPut("remark", "改过"), "id", id).getIntValue("code"));
        assertEquals("改过", db.queryForObject("SELECT remark FROM t_send_policy_match WHERE id = ?", String.class, id));
        // Renaming this match to the second match's name is refused with a message that quotes the
        // taken name.
        JSONObject taken = formCall("/sendPolicyMatch/update", "tSendPolicyMatchBoStr", bo.fluentPut("policyName", other), "id", id);
        assertEquals("策略名“" + other + "”已经存在", taken.getString("message"));
        assertEquals("置顶成功!", formCall("/sendPolicyMatch/showTop", "id", id).getString("message"));

        Long otherId = db.queryForObject("SELECT id FROM t_send_policy_match WHERE policy_name = ?", Long.class, other);
        assertEquals(0, formCall("/sendPolicyMatch/delete", "id", id + "," + otherId).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_send_policy_match WHERE id IN (?, ?)", id, otherId));
    }
}
