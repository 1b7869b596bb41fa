/*
 * Checks the global monitor's lists against day figures seeded in Redis: a channel's MChD_ hash
 * plus its MobileSum string, and the fields of the MDisD_ hashes per message type (suffix TA plus
 * the type number) and per interface user (suffix IF plus the user id). Each test creates the
 * entity through the pages, seeds its figures, then finds its row by id or number and checks the
 * stored and derived values.
 */
package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Global monitor: each channel's day figures (MChD_ hash, MobileSum queue count), types and interface users. */
public class GlobalMonitorTest extends MonitorTestBase {

    @Test
    public void pageOpens() throws Exception {
        opensPage("/monitor/globalMonitor/index", "monitor/globalMonitor/index");
    }

    @Test
    public void channelsShowTodaysFiguresRatesSpeedAndMobilesWaiting() throws Exception {
        String name = uniq("mon-gc-");
        Long id = newChannel(name);
        // Seeds 200 sent, 150 succeeded, 30 failed, 180 billed and a current speed of 12.
        hash("MChD_" + day() + id, "sendSum", 200, "succSum", 150, "failSum", 30, "billSum", 180, "currSpeed", 12);
        string("MobileSum" + id, 40);
        JSONObject row = row(list("/monitor/globalMonitor/queryMessageChannelList"), "channelId", id);
        assertEquals(name, row.getString("channelName"));
        assertEquals(150, row.getLongValue("successSum"));
        assertEquals(30, row.getLongValue("failSum"));
        // unknownSum is derived: 200 - 150 - 30 = 20.
        assertEquals(20, row.getLongValue("unknownSum"));
        // Rates are whole percentages of sent: 150/200 gives 75, and 30/200 gives 15.
        assertEquals(75, row.getIntValue("successRate"));
        assertEquals(15, row.getIntValue("failRate"));
        assertEquals(180, row.getDoubleValue("billingSum"), 0);
        assertEquals(12, row.getLongValue("speedNum"));
        // The MobileSum string is reported as the number of messages not yet sent.
        assertEquals(40, row.getLongValue("unSendNum"));
    }

    @Test
    public void aChannelWithNothingSentShowsZeroRates() throws Exception {
        // One channel has no figures at all; the other has failures but nothing sent.
        Long none = newChannel(uniq("mon-gz-"));
        Long failedOnly = newChannel(uniq("mon-gf-"));
        hash("MChD_" + day() + failedOnly, "failSum", 4);
        JSONObject row = row(list("/monitor/globalMonitor/queryMessageChannelList"), "channelId", none);
        assertEquals(0, row.getLongValue("successSum"));
        assertEquals(0, row.getIntValue("successRate"));
        assertEquals(0, row.getLongValue("unSendNum"));
        row = row(list("/monitor/globalMonitor/queryMessageChannelList"), "channelId", failedOnly);
        assertEquals(4, row.getLongValue("failSum"));
        // With zero sent, the fail rate is 0 even though 4 failed.
        assertEquals(0, row.getIntValue("failRate"));
    }

    @Test
    public void messageTypesShowTheirFigures() throws Exception {
        String name = uniq("gt");
        int type = newInfoType(name);
        // Type figures are fields of one MDisD_ hash, each field name suffixed with the type
        // number.
        hash("MDisD_" + day() + 900000011, "sendTA" + type, 8, "billTA" + type, 6, "mobileTA" + type, 4);
        JSONObject row = row(list("/monitor/globalMonitor/queryMessageTypeList"), "typeNum", type);
        assertEquals(name, row.getString("typeName"));
        // receptionSum comes from the mobileTA field, sendSum from sendTA, and billingSum from
        // billTA.
        assertEquals(4, row.getLongValue("receptionSum"));
        assertEquals(8, row.getLongValue("sendSum"));
        assertEquals(6, row.getDoubleValue("billingSum"), 0);
    }

    @Test
    public void interfaceUsersShowTheirFigures() throws Exception {
        String name = uniq("mon-gif-");
        Long id = newInterfaceUser(name);
        // Interface user figures sit in an MDisD_ hash keyed by the user id, with each field name
        // suffixed by that same id.
        hash("MDisD_" + day() + id, "sendIF" + id, 21, "billIF" + id, 20, "mobileIF" + id, 22);
        JSONObject row = row(list("/monitor/globalMonitor/queryInterfaceUserList"), "interfaceId", id);
        assertEquals(name, row.getString("interfaceName"));
        // Reception comes from mobileIF, send from sendIF, and billing from billIF.
        assertEquals(22, row.getLongValue("receptionSum"));
        assertEquals(21, row.getLongValue("sendSum"));
        assertEquals(20, row.getDoubleValue("billingSum"), 0);
    }
}
