/*
 * Tests a user's common-functions menu: the groups offered, the entries chosen, and saving or
 * clearing that choice. Each test makes a new user and logs in as that user. The chosen list
 * therefore starts empty, and the rows in t_user_menu_node can be counted by that user's id.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;

/** A user's common functions: the menus offered, the chosen ones, saving them; for a user of its own. */
public class UserMenuTest extends SysmgrTestBase {

    /**
     * Database id of the user made for the current test.
     */
    private long user;

    @Before
    public void ownUser() throws Exception {
        String login = newUser(1);
        user = userId(login);
        assertEquals(0, login(login, PASSWORD).getIntValue("code"));
    }

    @Test
    public void menusAreOfferedAndTheChosenOnesSaved() throws Exception {
        opensPage("/userMenuNode/index", "sysmgr/userMenuNode/index");
        JSONArray groups = call("/userMenuNode/queryList").getJSONArray("result");
        assertEquals("资讯编辑", groups.getJSONObject(0).getString("name"));
        assertTrue(groups.getJSONObject(0).getJSONArray("menuNodeList").toJSONString().contains("\"id\":\"301\""));
        // A new user has not chosen any entries yet.
        assertEquals(0, call("/userMenuNode/querySelectList").getJSONArray("result").size());

        // The choice is a comma list of menu ids, and 301 comes back first.
        assertEquals(0, call("/userMenuNode/saveOrUpdate", "ids", "301,392").getIntValue("code"));
        JSONArray chosen = call("/userMenuNode/querySelectList").getJSONArray("result");
        assertEquals("301", chosen.getJSONObject(0).getString("id"));
        assertEquals("/user/index", chosen.getJSONObject(1).getString("url"));
        // An empty list clears all of the user's rows.
        assertEquals(0, call("/userMenuNode/saveOrUpdate", "ids", "").getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_user_menu_node WHERE user_id = ?", user));
    }

    @Test
    public void idsThatAreNoNumbersAreRefused() throws Exception {
        // A non-numeric id makes the whole save fail, leaving no rows.
        assertEquals("参数错误", call("/userMenuNode/saveOrUpdate", "ids", "301,x").getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_user_menu_node WHERE user_id = ?", user));
    }
}
