/*
 * Tests the system parameter page and updateParameter, whose type picks the form: 1 for basic
 * settings such as the session time, 2 for the offline reminders. Stored values are read straight
 * from t_system_parameter. Each test that changes a value puts the old one back in a finally
 * block, so other tests see the usual settings.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** System parameters: the page, the list, the two setting forms, the session time applied at login. */
public class SystemParameterTest extends SysmgrTestBase {

    private String value(String key) {
        return db.queryForObject("SELECT param_value FROM t_system_parameter WHERE param_key = ?", String.class, key);
    }

    @Test
    public void sessionTimeIsSavedAndAppliedAtLogin() throws Exception {
        opensPage("/system/parameter/index", "sysmgr/system/parameter/index", "SETTING", 1);
        JSONArray all = call("/system/parameter/search").getJSONArray("result");
        // The session setting comes first in the list, under its key as spelled here.
        assertEquals("SESSION_EXPIRATUON_DATE", all.getJSONObject(0).getString("key"));
        String old = value("SESSION_EXPIRATUON_DATE");
        try {
            // The password expiry is sent at its stored value, so only the session time changes.
            JSONObject r = call("/system/parameter/updateParameter", "type", 1, "sessionTime", 45, "pwdExpirationDate", value("PWDEXPIRATIONDATE"));
            assertEquals("基本系统参数保存成功", r.getString("message"));
            // 45 minutes apply to the current session as 2700 seconds, and again to the session of
            // a new login.
            assertEquals(45 * 60, session.getMaxInactiveInterval());
            loginAdmin();
            assertEquals(45 * 60, session.getMaxInactiveInterval());
        } finally {
            // Restores the earlier session time even when an assertion has failed.
            call("/system/parameter/updateParameter", "type", 1, "sessionTime", old, "pwdExpirationDate", value("PWDEXPIRATIONDATE"));
        }
        assertEquals(old, value("SESSION_EXPIRATUON_DATE"));
    }

    @Test
    public void offlineRemindersAreSaved() throws Exception {
        String[] keys = { "offLineSwitch", "remindContentType", "offlineImmediate" };
        String[] old = { value(keys[0]), value(keys[1]), value(keys[2]) };
        try {
            // The basic fields are sent empty; with type 2 only the reminder values are saved.
            JSONObject r = call("/system/parameter/updateParameter", "type", 2, "sessionTime", "", "pwdExpirationDate", "",
                    "offLineSwitch", 1, "remindContentType", "0,3", "offlineImmediate", 1);
            assertEquals("离线提醒参数保存成功", r.getString("message"));
            assertEquals("0,3", value("remindContentType"));
        } finally {
            call("/system/parameter/updateParameter", "type", 2, "sessionTime", "", "pwdExpirationDate", "", keys[0], old[0],
                    keys[1], old[1], keys[2], old[2]);
        }
    }

    @Test
    public void parametersAreChecked() throws Exception {
        String old = value("SESSION_EXPIRATUON_DATE");
        // 120 has three digits, over the two-digit limit, so nothing is saved.
        JSONObject r = call("/system/parameter/updateParameter", "type", 1, "sessionTime", 120, "pwdExpirationDate", 3);
        assertEquals(1, r.getIntValue("code"));
        assertEquals("session失效时间只能是2位以内的正整数", r.getString("message"));
        // Type 3 names no form and is refused.
        assertEquals("操作类型有误", call("/system/parameter/updateParameter", "type", 3, "sessionTime", 5, "pwdExpirationDate", 3).getString("message"));
        // The sensitive-word switch refuses the value 2.
        assertEquals("敏感字检测开关的值错误", call("/system/parameter/updateParameter", "type", 1, "sessionTime", 5,
                "pwdExpirationDate", 3, "wordSwitch", 2).getString("message"));
        // None of the refused updates changed the stored session time.
        assertEquals(old, value("SESSION_EXPIRATUON_DATE"));
    }
}
