/*
 * Tests the business monitor lists, which read today's figures from Redis hashes whose key is
 * MDisD_, then day(), then a number. Each test creates its own message type, interface user or
 * organization under a unique name. It writes hash fields suffixed by that item's type number, id
 * or code, then finds the item's row in the list by that key and checks its sums. Figures for the
 * same item in hashes under different numbers are added together.
 */
package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Business monitor: today's dispatch figures (MDisD_ hashes, summed over the interface users) per type, user and organization. */
public class BusinessMonitorTest extends MonitorTestBase {

    @Test
    public void pageOpens() throws Exception {
        opensPage("/monitor/businessMonitor/index", "monitor/businessMonitor/index");
    }

    @Test
    public void messageTypesShowTheirFiguresSummedOverInterfaceUsers() throws Exception {
        String name = uniq("bt");
        int type = newInfoType(name);
        // The same type's fields sit in two hashes under different numbers: send 7 + 2 = 9 and
        // bill 5 + 1 = 6, while reception 3 comes only from the first.
        hash("MDisD_" + day() + 900000001, "sendTA" + type, 7, "billTA" + type, 5, "mobileTA" + type, 3);
        hash("MDisD_" + day() + 900000002, "sendTA" + type, 2, "billTA" + type, 1);
        JSONObject row = row(list("/monitor/businessMonitor/queryMessageTypeList"), "typeNum", type);
        assertEquals(name, row.getString("typeName"));
        assertEquals(3, row.getLongValue("receptionSum"));
        assertEquals(9, row.getLongValue("sendSum"));
        assertEquals(6, row.getDoubleValue("billingSum"), 0);
    }

    @Test
    public void interfaceUsersShowTheirFigures() throws Exception {
        String name = uniq("mon-bif-");
        Long id = newInterfaceUser(name);
        // The key and each field end with the interface user's id.
        hash("MDisD_" + day() + id, "sendIF" + id, 11, "billIF" + id, 10, "mobileIF" + id, 12);
        JSONObject row = row(list("/monitor/businessMonitor/queryInterfaceUserList"), "interfaceId", id);
        assertEquals(name, row.getString("interfaceName"));
        assertEquals(12, row.getLongValue("receptionSum"));
        assertEquals(11, row.getLongValue("sendSum"));
        assertEquals(10, row.getDoubleValue("billingSum"), 0);
    }

    @Test
    public void organizationsShowSendSuccessFailAndTheRestAsUnknown() throws Exception {
        String name = uniq("mon-bo-"), code = randomCode();
        newOrga(name, "orgaCode", code);
        // unknowSum is derived: send minus success minus fail, 20 - 15 - 3 = 2.
        hash("MDisD_" + day() + 900000003, "sendOR" + code, 20, "succOR" + code, 15, "failOR" + code, 3, "billOR" + code, 18);
        JSONObject row = row(list("/monitor/businessMonitor/queryOrgaList"), "orgaCode", code);
        assertEquals(name, row.getString("orgaName"));
        assertEquals(20, row.getLongValue("sendSum"));
        assertEquals(15, row.getLongValue("successSum"));
        assertEquals(3, row.getLongValue("failSum"));
        assertEquals(2, row.getLongValue("unknowSum"));
        assertEquals(18, row.getDoubleValue("billingSum"), 0);
    }

    @Test
    public void anOrganizationWithoutFiguresTodayShowsZeros() throws Exception {
        String code = randomCode();
        newOrga(uniq("mon-bz-"), "orgaCode", code);
        // With no hash fields for the code, every sum shows 0.
        JSONObject row = row(list("/monitor/businessMonitor/queryOrgaList"), "orgaCode", code);
        assertEquals(0, row.getLongValue("sendSum"));
        assertEquals(0, row.getLongValue("unknowSum"));
        assertEquals(0, row.getDoubleValue("billingSum"), 0);
    }
}
