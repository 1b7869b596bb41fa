/*
 * Tests organization management through its endpoints: add, load, edit, name search, the tree
 * listings and delete. It also covers the checks that refuse a bad code and the deletion of an
 * organization that is not empty. Endpoints take ids as ORGA_ followed by the numeric id in
 * t_orga, and the database is read directly to confirm what was stored or removed.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Organizations: the page, add, load, edit, trees, name search, delete, and the checks on them. */
public class OrganizationTest extends SysmgrTestBase {

    /** Adds an organization under the parent; answers its id. */
    private long newOrga(String code, String parent) throws Exception {
        // Fills every field the add form takes: the budget carries a thousands separator, the
        // warning thresholds are a comma list and the temporary budget is left empty; the name is
        // built from the code, so each organization gets a name of its own.
        return newOrga("机构" + code, "orgaCode", code, "parentOrgaId", parent, "budgetMoney", "1,234.50", "orgaThreshold", "60,90",
                "stopSendThreshold", "100", "noticePhone", "13900001111", "noticeEmail", "o@localhost", "noticeType", 0, "tempBudget", "");
    }

    @Test
    public void organizationIsAddedLoadedEditedAndDeleted() throws Exception {
        opensPage("/organization/index", "sysmgr/organization/index", "ADD", 1);
        String code = uniq("7");
        // ORGA_1 is the parent, and it loads under the name 总部.
        long id = newOrga(code, "ORGA_1");
        // The separator is dropped, so 1,234.50 is stored as 1234.5.
        assertEquals(1234.5, db.queryForObject("SELECT budget_money FROM t_orga WHERE id = ?", Double.class, id), 0);
        JSONObject loaded = call("/organization/load", "id", "ORGA_" + id).getJSONObject("result");
        assertEquals("总部", loaded.getString("parentOrgaName"));
        assertEquals("60,90", loaded.getJSONObject("orgaAttr").getString("orgaThreshold"));

        // Passing the id makes upsert edit rather than add; the name gets a prefix and a temporary
        // budget of 500 is set.
        JSONObject r = call("/organization/upsert", "id", "ORGA_" + id, "status", 1, "orgaName", "改" + code, "orgaCode", code,
                "parentOrgaId", "ORGA_1", "budgetMoney", "2000", "orgaThreshold", "70", "stopSendThreshold", "100",
                "noticeType", 0, "tempBudget", "500");
        assertEquals(0, r.getIntValue("code"));
        loaded = call("/organization/load", "id", "ORGA_" + id).getJSONObject("result");
        assertEquals("改" + code, loaded.getString("orgaName"));
        assertEquals(500, loaded.getJSONObject("orgaTempBudget").getIntValue("tempBudget"));
        // The name search finds the renamed organization and answers its id in the ORGA_ form.
        assertEquals("ORGA_" + id, call("/organization/likeOrgaName", "name", "改" + code).getJSONArray("result")
                .getJSONObject(0).getString("id"));
        // Both trees come back as plain text, and the quoted id shows the organization listed
        // under ORGA_1 and among the open ones.
        assertTrue(callText("/organization/tree", "id", "ORGA_1").contains("\"ORGA_" + id + "\""));
        assertTrue(callText("/organization/treeByStatus", "open", 1).contains("\"ORGA_" + id + "\""));

        assertEquals(0, call("/organization/del", "id", "ORGA_" + id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_orga WHERE id = ?", id));
        // The operate log holds three successful entries naming the code, written by the calls
        // above.
        assertEquals(3, count("SELECT COUNT(*) FROM t_operate_log WHERE `function` = '机构管理' AND operate_content LIKE ?",
                "%" + code + "],%[成功]"));
    }

    @Test
    public void organizationsAreCheckedAndOnlyEmptyOnesDeleted() throws Exception {
        // A code containing letters is refused with code 1 before anything is saved.
        JSONObject r = call("/organization/upsert", "status", 1, "orgaName", "机构", "orgaCode", "12ab", "budgetMoney", "");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("机构编码必须为1至10位的数字", r.getString("message"));
        long parent = newOrga(uniq("8"), "ORGA_1");
        long child = newOrga(uniq("9"), "ORGA_" + parent);
        // A user in the child keeps the child from being deleted, and the child keeps the parent
        // from being deleted.
        newUser(1, "orgaId", "ORGA_" + child);
        assertEquals("该机构有下级机构，不能删除", call("/organization/del", "id", "ORGA_" + parent).getString("message"));
        assertEquals("该机构下有用户，不能删除", call("/organization/del", "id", "ORGA_" + child).getString("message"));
        // Both organizations are still there after the refused deletes.
        assertEquals(2, count("SELECT COUNT(*) FROM t_orga WHERE id IN (?, ?)", parent, child));
    }
}
