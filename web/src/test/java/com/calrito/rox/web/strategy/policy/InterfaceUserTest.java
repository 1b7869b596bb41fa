/*
 * Exercises the interface-user endpoints of /businessIncManage. One save writes the user together
 * with switchable settings: IP list, time window, flow limits, two signatures, paging, channels
 * and blacklist. form gives a full valid page form that each test edits, save posts it, idOf finds
 * the id by user name, and listed searches the first page of up to 100 rows for the user's row.
 * Deletion is checked down to the switch rows in t_swit_conf and the setting rows that hang off
 * them; it is refused while an interface-account channel policy names the user. The last test sets
 * ConfigProperties to production so the database account is also managed, then restores the
 * property and drops the account.
 */
package com.calrito.rox.web.strategy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.common.ConfigProperties;

/** Interface users (BusinessIncManageController): their IPs, times, flows, channels and signatures. */
public class InterfaceUserTest extends PolicyTestBase {

    /** The form as the page sends it, for a new interface user whose name and user name are the given one. */
    static JSONObject form(String name) {
        // Each setting block comes with a matching Active flag at 1. Reserved fields 2 and 3 are
        // off, so only title1 is saved. The three name fields all take the given name.
        return JSON.parseObject("{\"multiPassword\": \"secret1\", \"managerUser\": \"管理员\", \"managerTell\": \"13800138000\","
                + " \"managerEmail\": \"admin@localhost.com\", \"multiStatus\": 1, \"multiChannelSms\": 1, \"status\": 1,"
                + " \"smsIfUserStatus\": 1, \"available1\": 1, \"title1\": \"工号\", \"available2\": 0, \"available3\": 0,"
                + " \"ifFlowBo\": {\"maxnumOfDay\": 1000, \"maxnumOfMonth\": 30000, \"mobileMaxnumOfDay\": 10}, \"ifFlowBoActive\": 1,"
                + " \"ifTimeBo\": {\"beginTime\": \"2024-02-01 08:00:00\", \"endTime\": \"2024-02-01 20:00:00\"}, \"ifTimeBoActive\": 1,"
                + " \"tCommonSmsSignBo\": {\"signContent\": \"【普通】\", \"signWay\": 1}, \"tCommonSmsSignBoActive\": 1,"
                + " \"tLongSmsSignBo\": {\"signContent\": \"【长】\", \"signWay\": 2}, \"tLongSmsSignBoActive\": 1,"
                + " \"tPageBo\": {\"addPageWay\": 1, \"pageContent\": \"(1/2)\"}, \"tPageBoActive\": 1, \"ifChnnlListActive\": 1,"
                + " \"ifIPStr\": \"127.0.0.1,10.0.0.2\", \"ifIpActive\": 1, \"blackActive\": 1, \"immediate\": 0}")
                .fluentPut("multiName", name).fluentPut("multiUserName", name).fluentPut("userName", name);
    }

    JSONObject save(JSONObject form) throws Exception {
        return formCall("/businessIncManage/save", "ifuserBoStr", form.toJSONString());
    }

    Long idOf(String userName) {
        return db.queryForObject("SELECT id FROM t_multi_channel_interface_user WHERE user_name = ?", Long.class, userName);
    }

    /** The row of the list for this interface user, with its full settings (ifuserBo). */
    JSONObject listed(Long id) throws Exception {
        // Only the first page of 100 rows is searched, so a user listed further down yields null.
        JSONObject resp = formCall("/businessIncManage/list", "ifUserListBoStr", "{\"currentPage\": 1, \"pageSize\": 100}");
        assertEquals(0, resp.getIntValue("code"));
        assertNotNull(resp.getJSONObject("result").getJSONArray("parentChnlMap"));
        for (Object o : resp.getJSONObject("result").getJSONObject("listBoPagerVo").getJSONArray("data")) {
            if (id.equals(((JSONObject) o).getLong("id"))) {
                return (JSONObject) o;
            }
        }
        // null means the user is not on that page; the delete test relies on this to show the user
        // is gone.
        return null;
    }

    @Test
    public void pageShowsTheAdministratorsAuthorities() throws Exception {
        opensPage("/businessIncManage/index", "strategy/businessIncManage/index", "ADD_M", 1, "REMOVE_C", 1);
    }

    @Test
    public void saveStoresTheUserWithItsSettingsAndListShowsThem() throws Exception {
        String name = uniq("ifu");
        Long channel = newChannel(uniq("ifch"));
        JSONObject resp = save(form(name).fluentPut("ifChnnlList", JSON.parseArray("[{\"channelId\": " + channel + "}]")));
        // The response JSON serves as the failure message, so a refusal shows its reason.
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        Long id = idOf(name);

        JSONObject row = listed(id);
        // The list masks the password.
        assertEquals("******", row.getString("password"));
        // The comma-separated IP string comes back split into an array, and unchanged inside
        // ifuserBo.
        assertEquals(JSON.parseArray("[\"127.0.0.1\", \"10.0.0.2\"]"), row.getJSONArray("ipStrs"));
        JSONObject bo = row.getJSONObject("ifuserBo");
        assertEquals("127.0.0.1,10.0.0.2", bo.getString("ifIPStr"));
        assertEquals(1000, bo.getJSONObject("ifFlowBo").getIntValue("maxnumOfDay"));
        assertEquals(1, bo.getIntValue("ifFlowBoActive"));
        assertEquals("【普通】", bo.getJSONObject("tCommonSmsSignBo").getString("signContent"));
        assertEquals(2, bo.getJSONObject("tLongSmsSignBo").getIntValue("signWay"));
        assertEquals("(1/2)", bo.getJSONObject("tPageBo").getString("pageContent"));
        assertEquals(channel, bo.getJSONArray("ifChnnlList").getJSONObject(0).getLong("channelId"));
        assertEquals(1, bo.getIntValue("blackActive"));
        // Only the time of day is compared, so the check holds however the server formats the date
        // part.
        assertTrue(bo.getJSONObject("ifTimeBo").getString("beginTimeStr").endsWith(" 08:00:00"));

        JSONObject titles = formCall("/businessIncManage/findTitles", "id", id).getJSONObject("result");
        assertEquals("工号", titles.getString("title1"));
        // findTitles returns reserved field 1's title and its flag as they were saved.
        assertEquals(1, titles.getIntValue("available1"));
    }

    @Test
    public void updateChangesSettingsAndTopMovesTheUserUp() throws Exception {
        String name = uniq("ifu");
        save(form(name));
        Long id = idOf(name);
        // The stored password is kept to prove afterwards that the update changed it.
        String oldPassword = db.queryForObject("SELECT password FROM t_multi_channel_interface_user WHERE id = ?", String.class, id);

        // multiId ties the form to this user. The new password, a single IP and the blacklist
        // switched off are the changes checked below.
        JSONObject form = form(name).fluentPut("multiId", id).fluentPut("multiPassword", "secret2").fluentPut("ifIPStr", "192.168.1.9")
                .fluentPut("blackActive", 0);
        form.getJSONObject("ifFlowBo").put("maxnumOfDay", 5);
        JSONObject resp = formCall("/businessIncManage/update", "ifuserBoStr", form.toJSONString(), "id", id);
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        JSONObject bo = listed(id).getJSONObject("ifuserBo");
        assertEquals("192.168.1.9", bo.getString("ifIPStr"));
        assertEquals(5, bo.getJSONObject("ifFlowBo").getIntValue("maxnumOfDay"));
        assertEquals(0, bo.getIntValue("blackActive"));
        assertNotEquals(oldPassword, db.queryForObject("SELECT password FROM t_multi_channel_interface_user WHERE id = ?", String.class, id));

        // Sets show_top to an old time, so the top call must move it past the threshold in the
        // next check.
        db.update("UPDATE t_multi_channel_interface_user SET show_top = '2000-01-01' WHERE id = ?", id);
        assertEquals(0, formCall("/businessIncManage/showTop", "id", id).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_multi_channel_interface_user WHERE id = ? AND show_top > '2001-01-01'", id));
        // Topping an id that does not exist is refused with code 1.
        assertEquals(1, formCall("/businessIncManage/showTop", "id", -1).getIntValue("code"));
    }

    @Test
    public void deleteRemovesTheUserAndItsSwitchesUnlessAPolicyUsesIt() throws Exception {
        String name = uniq("ifu");
        save(form(name).fluentPut("ifChnnlList", JSON.parseArray("[{\"channelId\": " + newChannel(uniq("ifch")) + "}]")));
        Long id = idOf(name);
        // The t_if_user row points back to the interface user through multi_chnl_user_id and has
        // its own id, under which most switches hang.
        Long ifUserId = db.queryForObject("SELECT id FROM t_if_user WHERE multi_chnl_user_id = ?", Long.class, id);
        String switches = "SELECT COUNT(*) FROM t_swit_conf WHERE (if_user_id = ? AND switch_key IN (1, 6))"
                + " OR (if_user_id = ? AND switch_key IN (2, 3, 4, 9, 10, 11))";
        // Two switches (keys 1 and 6) hang on the interface user and six (keys 2, 3, 4, 9, 10 and
        // 11) on the t_if_user row, eight in all.
        assertEquals(8, count(switches, id, ifUserId));
        // the rows of the switches: flow, time, both signatures, page, channel and the two IPs
        String switchIds = String.join(",", db.queryForList("SELECT CAST(id AS CHAR) FROM t_swit_conf WHERE if_user_id IN (?, ?)",
                String.class, id, ifUserId));
        // The switch ids were gathered before the delete, so the count after it looks at the same,
        // by then removed, switches.
        String children = "SELECT COUNT(*) FROM (SELECT swit_conf_id FROM t_if_flow UNION ALL SELECT swit_conf_id FROM t_if_time"
                + " UNION ALL SELECT swit_conf_id FROM t_common_sms_sign UNION ALL SELECT swit_conf_id FROM t_long_sms_sign UNION ALL"
                + " SELECT swit_conf_id FROM t_page UNION ALL SELECT swit_conf_id FROM t_if_chnl UNION ALL SELECT swit_conf_id FROM t_if_ip)"
                + " c WHERE c.swit_conf_id IN (" + switchIds + ")";
        assertEquals(8, count(children));

        // post/1 adds an interface-account channel policy for the user, which blocks deleting the
        // user.
        JSONObject dchannel = formCall("/interfaceUserDChannel/post/1", "ifUserId", id, "remark", "r");
        assertEquals(0, dchannel.getIntValue("code"));
        JSONObject refused = formCall("/businessIncManage/delete", "id", id);
        assertEquals(1, refused.getIntValue("code"));
        assertEquals("接口账号通道策略中包含此业务接口，不可以删除", refused.getString("message"));
        Long dchannelId = db.queryForObject("SELECT id FROM t_interface_user_dchannel WHERE if_user_id = ?", Long.class, id);
        // Deleting a policy with an empty id is refused, and so is topping one without any id.
        assertEquals("请选择需要删除的接口账号通道策略", formCall("/interfaceUserDChannel/post/3", "id", "").getString("message"));
        assertEquals("请选择需要置顶的接口账号通道策略", formCall("/interfaceUserDChannel/showTop").getString("message"));
        // Removing the policy clears the way for the delete.
        assertEquals(0, formCall("/interfaceUserDChannel/post/3", "id", dchannelId).getIntValue("code"));

        assertEquals(0, formCall("/businessIncManage/delete", "id", id).getIntValue("code"));
        assertNull(listed(id));
        assertEquals(0, count("SELECT COUNT(*) FROM t_if_user WHERE multi_chnl_user_id = ?", id));
        assertEquals(0, count(switches, id, ifUserId));
        assertEquals(0, count(children));
        // A second delete of the same id is refused with code 1.
        assertEquals(1, formCall("/businessIncManage/delete", "id", id).getIntValue("code"));
    }

    @Test
    public void saveRefusesBadFields() throws Exception {
        String name = uniq("ifu");
        // "u" plus 30 digits makes 31 characters, one over the 30 allowed.
        assertEquals("接口名最大值30", save(form(name).fluentPut("multiUserName", "u234567890123456789012345678901")).getString("message"));
        JSONObject flow = form(name);
        flow.getJSONObject("ifFlowBo").put("maxnumOfMonth", 1000000000L);
        // 1000000000 has ten digits, one more than the nine allowed.
        assertEquals("每月最大多少条只能是9位以内的正整数", save(flow).getString("message"));
        JSONObject sign = form(name);
        sign.getJSONObject("tCommonSmsSignBo").put("signWay", 4);
        // The form uses sign ways 1 and 2; 4 is refused.
        assertEquals("签名方式状态值不正确", save(sign).getString("message"));
        // A title of one space counts as empty.
        assertEquals("保留字段1标题，不能为空", save(form(name).fluentPut("title1", " ")).getString("message"));
        // 300 is above 255, so the second address is malformed and the whole list is refused.
        assertEquals("客户端IP地址格式不正确", save(form(name).fluentPut("ifIPStr", "127.0.0.1,300.1.1.1")).getString("message"));
        JSONObject time = form(name);
        // Moves the start to 21:00, after the 20:00 end.
        time.getJSONObject("ifTimeBo").put("beginTime", "2024-02-01 21:00:00");
        JSONObject late = save(time);
        assertEquals(-1, late.getIntValue("code"));
        assertEquals("开始时间应小于等于结束时间", late.getString("message"));
        // None of the refused forms stored a user.
        assertEquals(0, count("SELECT COUNT(*) FROM t_multi_channel_interface_user WHERE user_name = ?", name));

        assertEquals(0, save(form(name)).getIntValue("code"));
        // The messages end in a space, which the check matches exactly.
        assertEquals("接口名已存在! ", save(form(name)).getString("message"));
        // A new interface name with the same user name still clashes on the user name.
        assertEquals("用户名已存在! ", save(form(name).fluentPut("multiName", uniq("other"))).getString("message"));
    }

    /**
     * db.operate=production: saving also creates the user's account (its user name in upper case) on the local
     * MariaDB, an update with a new password changes it and a delete drops it. MariaDB refuses the given
     * "update mysql.user" statements (a view since 10.4, error 1356), so save and update report the account step
     * as failed.
     */
    @Test
    public void productionAlsoManagesTheDatabaseAccount() throws Exception {
        String name = uniq("ifdb");
        // The database account takes the user name in upper case.
        String account = name.toUpperCase();
        // Properties.setProperty returns the earlier value, or null if there was none, so finally
        // can restore the property or remove it exactly.
        Object before = ConfigProperties.prop.setProperty("db.operate", "production");
        try {
            JSONObject saved = save(form(name));
            assertEquals(0, saved.getIntValue("code"));
            assertEquals("数据新增成功! 数据库用户创建失败", saved.getString("message"));
            // Despite the message, the account exists for host '%' after the save.
            assertEquals(1, count("SELECT COUNT(*) FROM mysql.user WHERE User = ? AND Host = '%'", account));
            Long id = idOf(name);

            JSONObject form = form(name).fluentPut("multiId", id).fluentPut("multiPassword", "secret2");
            JSONObject updated = formCall("/businessIncManage/update", "ifuserBoStr", form.toJSONString(), "id", id);
            assertEquals("数据保存成功! 数据库用户创建失败", updated.getString("message"));

            assertEquals(0, formCall("/businessIncManage/delete", "id", id).getIntValue("code"));
            // Deleting the user also drops its database account.
            assertEquals(0, count("SELECT COUNT(*) FROM mysql.user WHERE User = ?", account));
        } finally {
            if (before == null) {
                ConfigProperties.prop.remove("db.operate");
            } else {
                ConfigProperties.prop.setProperty("db.operate", (String) before);
            }
            // Drops the account in every case, so a failed run leaves no database user behind.
            db.execute("DROP USER IF EXISTS '" + account + "'@'%'");
        }
    }
}
