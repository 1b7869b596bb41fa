/*
 * Checks the channel monitor endpoints against counts written into Redis hashes, keyed by prefix,
 * counter name, today's day number and channel id, with the time slot as the hash field. Each test
 * creates a channel through the pages and seeds counts through count or hash, which the base class
 * records so it can remove them after the test. It then calls the query endpoint with an operate
 * view (1 minute, 2 hour, 3 day) and finds chart points by their epoch-millisecond time through
 * chartRow or pointAt. Chart tests first require the hour of day to be past zero so that the
 * seeded slots fall inside today.
 */
package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.common.model.entity.ParentChnl;

/**
 * Channel monitor: a channel's send, success, fail and MO counts per second ("MChRS_"), minute ("MChRM_") and
 * half hour ("MChRF_") of today, charted for the last minute, hour or the day; and its day figures (MChD_).
 */
public class ChannelMonitorTest extends MonitorTestBase {

    /**
     * Milliseconds in a minute and in a half hour; a slot number times these gives the chart time
     * of that slot, e.g. minute slot 29000000 charts at 1740000000000 ms.
     */
    private static final long MINUTE = 60000L, HALF_HOUR = 1800000L;

    /** The charts read today's hashes only: the time slots the chart tests use must lie in today. */
    private static void todayHasBegun() {
        // Uses the local hour. Before 01:00 a slot some minutes back could fall on yesterday,
        // outside the hashes read, so the assumption skips the test instead of failing it.
        Assume.assumeTrue(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 0);
    }

    /** Sets a count of the channel for one time slot (second, minute or half-hour number) of today. */
    private void count(String prefix, String what, Long channel, long slot, int n) {
        // Example key: prefix MChRM_, what send, day 17_ and channel 42 give MChRM_send_17_42,
        // with the slot number as the hash field.
        hash(prefix + what + "_" + day() + channel, slot, n);
    }

    /** The count charted at the time in a series of [time, count] points; null when the time is not charted. */
    private static Long pointAt(JSONArray points, long time) {
        // Linear scan with an exact time match, so a time that is off a slot boundary by even one
        // millisecond gives null.
        for (int i = 0; i < points.size(); i++) {
            if (points.getJSONArray(i).getLongValue(0) == time) {
                // Returned as a Long so the caller can tell a charted zero from an absent point.
                return points.getJSONArray(i).getLong(1);
            }
        }
        return null;
    }

    /**
     * Finds the row in result.cData.list whose currentTime equals the time, or null if no row
     * matches.
     */
    private static JSONObject chartRow(JSONObject result, long time) {
        JSONArray list = result.getJSONObject("cData").getJSONArray("list");
        return row(list, "currentTime", time);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageListsTheSmsChannels() throws Exception {
        // The unique name keeps this channel apart from channels that other runs created.
        Long id = newChannel(uniq("mon-cp-"));
        // The page model's pcList attribute is cast without a check; the test only needs the list
        // to contain the new channel's id.
        List<ParentChnl> channels = (List<ParentChnl>) opensPage("/monitor/channelMonitor/index", "monitor/channelMonitor/index").get("pcList");
        boolean listed = false;
        // ORs each match into listed, so the loop needs no early exit.
        for (ParentChnl c : channels) {
            listed |= id.equals(c.getId());
        }
        assertTrue(listed);
    }

    @Test
    public void channelListIsOfTheSmsChannelsByDefault() throws Exception {
        String name = uniq("mon-cl-");
        Long id = newChannel(name);
        // With no channelSendType given, the list still holds the new channel, found by id and
        // checked by name.
        assertEquals(name, row(list("/monitor/channelMonitor/queryChannelList"), "id", id).getString("channelName"));
    }

    @Test
    public void channelListOfAnotherSendTypeLeavesTheSmsChannelsOut() throws Exception {
        Long id = newChannel(uniq("mon-ct-"));
        // Asks for send type 2: the new channel must be absent, and every returned row must carry
        // type 2.
        JSONArray app = list("/monitor/channelMonitor/queryChannelList", "channelSendType", 2);
        assertNull(row(app, "id", id));
        for (int i = 0; i < app.size(); i++) {
            assertEquals(2, app.getJSONObject(i).getIntValue("channelSendType"));
        }
    }

    @Test
    public void hourOfOneChannelChartsItsMinuteCountsAndDayFigures() throws Exception {
        todayHasBegun();
        Long id = newChannel(uniq("mon-ch-"));
        // Three minutes before now, counted in whole minutes since the epoch.
        long minute = System.currentTimeMillis() / MINUTE - 3;
        count("MChRM_", "send", id, minute, 10);
        count("MChRM_", "succ", id, minute, 7);
        count("MChRM_", "fail", id, minute, 2);
        count("MChRM_", "mo", id, minute, 1);
        // Day figures: 10 sent, 7 succeeded, 2 failed.
        hash("MChD_" + day() + id, "sendSum", 10, "succSum", 7, "failSum", 2);
        // operate 2 asks for the hour view of this one channel.
        JSONObject resp = formCall("/monitor/channelMonitor/query", "id", id, "operate", 2);
        assertEquals(0, resp.getIntValue("code"));
        JSONObject point = chartRow(resp.getJSONObject("result"), minute * MINUTE);
        assertEquals(10, point.getIntValue("sendSum"));
        assertEquals(7, point.getIntValue("succSum"));
        assertEquals(2, point.getIntValue("failSum"));
        // Unknown is derived rather than stored: 10 sent - 7 succeeded - 2 failed = 1.
        assertEquals(1, point.getIntValue("unknownSum"));
        assertEquals(1, point.getIntValue("moSum"));
        // The next minute has no seeded count but is still charted, as zero.
        assertEquals(0, chartRow(resp.getJSONObject("result"), (minute + 1) * MINUTE).getIntValue("sendSum"));
        // The day summary cdd derives unknownSum the same way from the MChD_ hash: 10 - 7 - 2 = 1.
        assertEquals(1, resp.getJSONObject("result").getJSONObject("cData").getJSONObject("cdd").getIntValue("unknownSum"));
    }

    @Test
    public void minuteAndDayOfOneChannelChartItsSecondAndHalfHourCounts() throws Exception {
        todayHasBegun();
        Long id = newChannel(uniq("mon-cm-"));
        long now = System.currentTimeMillis();
        // Five seconds back, in seconds since the epoch, for the minute view; the half-hour slot
        // is now divided by 1800000 ms.
        long second = now / 1000 - 5, halfHour = now / HALF_HOUR;
        count("MChRS_", "send", id, second, 4);
        count("MChRF_", "send", id, halfHour, 30);
        JSONObject minute = formCall("/monitor/channelMonitor/query", "id", id, "operate", 1).getJSONObject("result");
        assertEquals(4, chartRow(minute, second * 1000).getIntValue("sendSum"));
        // No MChD_ hash was set for this channel, so the day summary reports zero sent.
        assertEquals(0, minute.getJSONObject("cData").getJSONObject("cdd").getIntValue("sendSum"));
        JSONObject day = formCall("/monitor/channelMonitor/query", "id", id, "operate", 3).getJSONObject("result");
        // The day view reads the MChRF_ half-hour counts, charted at slot × 1800000 ms.
        assertEquals(30, chartRow(day, halfHour * HALF_HOUR).getIntValue("sendSum"));
    }

    @Test
    public void allChannelsHourSumsEachMinuteOverTheChannels() throws Exception {
        todayHasBegun();
        Long a = newChannel(uniq("mon-ca-")), b = newChannel(uniq("mon-cb-"));
        // Two consecutive minutes ten minutes back; channel a has counts in both, channel b only
        // in the second.
        long m1 = System.currentTimeMillis() / MINUTE - 10, m2 = m1 + 1;
        count("MChRM_", "send", a, m1, 5);
        count("MChRM_", "send", a, m2, 4);
        count("MChRM_", "send", b, m2, 3);
        // a negative view is taken as the hour
        JSONObject result = formCall("/monitor/channelMonitor/query", "operate", -1, "queryAll", 1, "channelSendType", 0)
                .getJSONObject("result");
        // The negative operate comes back as 2, the hour view.
        assertEquals(2, result.getIntValue("operate"));
        // With queryAll 1, the summed series is read from the first element of allData.
        JSONArray points = result.getJSONArray("allData").getJSONObject(0).getJSONArray("dataList");
        // The hour view has 60 points, one per minute.
        assertEquals(60, points.size());
        assertEquals(Long.valueOf(5), pointAt(points, m1 * MINUTE));
        // Minute m2 sums both channels: 4 + 3 = 7.
        assertEquals(Long.valueOf(7), pointAt(points, m2 * MINUTE));
        // A minute with no counts reads zero rather than being absent.
        assertEquals(Long.valueOf(0), pointAt(points, (m2 + 1) * MINUTE));
    }

    @Test
    public void dayOfAllChannelsChartsTheFortyEightHalfHoursOfToday() throws Exception {
        // A channel is created so that allData has a series to read for queryAll 0 as well as for
        // 1.
        newChannel(uniq("mon-cd-"));
        for (int queryAll = 0; queryAll <= 1; queryAll++) {
            JSONObject result = formCall("/monitor/channelMonitor/query", "operate", 3, "queryAll", queryAll, "channelSendType", 0)
                    .getJSONObject("result");
            JSONArray points = result.getJSONArray("allData").getJSONObject(0).getJSONArray("dataList");
            // A day has 24 × 2 = 48 half hours.
            assertEquals(48, points.size());
            // The last half-hour point starts before the end of the queried range, reported at
            // time[1].
            assertTrue(points.getJSONArray(47).getLongValue(0) < result.getJSONArray("time").getLongValue(1));
        }
    }

    @Test
    public void hourPerChannelChartsOneSeriesForEachChannel() throws Exception {
        todayHasBegun();
        // Both names share a prefix; uniq keeps them distinct.
        String nameA = uniq("mon-cs-"), nameB = uniq("mon-cs-");
        Long a = newChannel(nameA), b = newChannel(nameB);
        long m1 = System.currentTimeMillis() / MINUTE - 20;
        count("MChRM_", "send", a, m1, 6);
        // Channel b's count is one minute later, so each series is checked at a different point.
        count("MChRM_", "send", b, m1 + 1, 2);
        JSONArray series = formCall("/monitor/channelMonitor/query", "operate", 2, "queryAll", 0, "channelSendType", 0)
                .getJSONObject("result").getJSONArray("allData");
        // Each series is looked up by its channel name.
        assertEquals(Long.valueOf(6), pointAt(row(series, "name", nameA).getJSONArray("dataList"), m1 * MINUTE));
        assertEquals(Long.valueOf(2), pointAt(row(series, "name", nameB).getJSONArray("dataList"), (m1 + 1) * MINUTE));
        // Exactly one series named after b shows that there is one series per channel.
        int named = 0;
        for (int i = 0; i < series.size(); i++) {
            named += nameB.equals(series.getJSONObject(i).getString("name")) ? 1 : 0;
        }
        assertEquals(1, named);
    }
}
