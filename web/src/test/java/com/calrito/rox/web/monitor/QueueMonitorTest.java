/*
 * Checks the queue monitor lists against Redis lists of n messages pushed through queue(): channel
 * queues per level, receive queues per interface user and level, and one send queue per channel.
 * Each test finds its row by channel or interface id and reads the length shown for each level.
 */
package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Queue monitor: lengths of the channel queues ("Cha" + level + id), receive queues ("Rec" + level + id) and send queues ("SMS" + id). */
public class QueueMonitorTest extends MonitorTestBase {

    @Test
    public void pageOpens() throws Exception {
        opensPage("/monitor/queueMonitor/index", "monitor/queueMonitor/index");
    }

    @Test
    public void channelQueuesShowTheirLengthPerLevel() throws Exception {
        String name = uniq("mon-qc-");
        Long id = newChannel(name);
        // Level 0 shows as unknowNum, level 1 as immediateNum and level 4 as generalNum.
        queue("Cha0" + id, 1);
        queue("Cha1" + id, 3);
        queue("Cha4" + id, 2);
        JSONObject row = row(list("/monitor/queueMonitor/queryChannelQueueList"), "channelId", id);
        assertEquals(name, row.getString("channelName"));
        assertEquals(1, row.getLongValue("unknowNum"));
        assertEquals(3, row.getLongValue("immediateNum"));
        // Level 2 has no queue, so urgencyNum reads 0.
        assertEquals(0, row.getLongValue("urgencyNum"));
        assertEquals(2, row.getLongValue("generalNum"));
    }

    @Test
    public void receiveQueuesShowTheirLengthPerLevel() throws Exception {
        String name = uniq("mon-qr-");
        Long id = newInterfaceUser(name);
        // For receive queues, level 2 shows as urgencyNum and level 5 as lowNum.
        queue("Rec2" + id, 4);
        queue("Rec5" + id, 1);
        JSONObject row = row(list("/monitor/queueMonitor/queryReceptionQueueList"), "interfaceId", id);
        assertEquals(name, row.getString("interfaceName"));
        assertEquals(4, row.getLongValue("urgencyNum"));
        assertEquals(1, row.getLongValue("lowNum"));
        // No queue was filled at the level shown as highNum.
        assertEquals(0, row.getLongValue("highNum"));
    }

    @Test
    public void sendQueuesShowTheirLength() throws Exception {
        Long id = newChannel(uniq("mon-qs-"));
        queue("SMS" + id, 5);
        assertEquals(5, row(list("/monitor/queueMonitor/querySendQueueList"), "channelId", id).getLongValue("sendQueueNum"));
    }

    @Test
    public void aChannelWithoutQueuesShowsZeros() throws Exception {
        Long id = newChannel(uniq("mon-qz-"));
        JSONObject row = row(list("/monitor/queueMonitor/queryChannelQueueList"), "channelId", id);
        // Missing queues read as length zero in the channel's row.
        assertEquals(0, row.getLongValue("unknowNum") + row.getLongValue("immediateNum") + row.getLongValue("lowNum"));
        assertEquals(0, row(list("/monitor/queueMonitor/querySendQueueList"), "channelId", id).getLongValue("sendQueueNum"));
    }
}
