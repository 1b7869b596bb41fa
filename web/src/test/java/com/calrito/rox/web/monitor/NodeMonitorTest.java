/*
 * Checks the node monitor against machines and node groups created through the pages, plus Redis
 * keys per machine IP and per node group id. A machine's status comes from its MachineRun and
 * NodeHeart keys. Each group's receive, middle and send node shows its MNdD_IF_, MNdD_Dis_ and
 * MNdD_Cha_ day figures, flattened into one row whose field names are prefixed with receive,
 * middle or send. machineWithLiveGroup seeds a fully alive group, and the query and queryNodeData
 * endpoints must both render it as assertLiveGroup expects.
 */
package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Node monitor: machines ("MachineRun" + ip, alive while "NodeHeart" + ip is set) and the receive, middle and
 * send nodes of their node groups ("NodeRun_rec_/mid_/sen_" + group id, day figures in the MNdD_ hashes, alive
 * while "NodeHeart_rec_/mid_/sen_" + group id is set).
 */
public class NodeMonitorTest extends MonitorTestBase {

    @Test
    public void pageOpens() throws Exception {
        opensPage("/monitor/nodeMonitor/index", "monitor/nodeMonitor/index");
    }

    @Test
    public void machinesWithNodeGroupsShowTheirStatus() throws Exception {
        // A random IP keeps this machine's Redis keys apart from other tests' keys.
        String ip = randomIp();
        Long machine = newMachine(uniq("mon-m-"), ip);
        newNodeGroup(uniq("ng"), machine);
        // With both MachineRun and NodeHeart set, the machine shows as normal.
        string("MachineRun" + ip, 1);
        string("NodeHeart" + ip, 1);
        JSONObject row = row(list("/monitor/nodeMonitor/queryNodePhysMatchList"), "id", machine);
        assertEquals("normal", row.getString("sysStatus"));
        assertEquals(ip, row.getString("machineIp"));
        // nodeGroupCount counts the one group created on this machine.
        assertEquals(1, row.getIntValue("nodeGroupCount"));
    }

    @Test
    public void aMachineWithoutHeartbeatIsFaultOneNeverSeenUnknownOneWithoutGroupsLeftOut() throws Exception {
        String downIp = randomIp();
        Long down = newMachine(uniq("mon-md-"), downIp);
        newNodeGroup(uniq("ng"), down);
        // MachineRun without NodeHeart: the machine shows as fault.
        string("MachineRun" + downIp, 1);
        // A machine with no keys at all shows as unknow, spelled as the endpoint returns it.
        Long unseen = newMachine(uniq("mon-mu-"), randomIp());
        newNodeGroup(uniq("ng"), unseen);
        // A machine without node groups does not appear in the list.
        Long empty = newMachine(uniq("mon-me-"), randomIp());
        JSONArray rows = list("/monitor/nodeMonitor/queryNodePhysMatchList");
        assertEquals("fault", row(rows, "id", down).getString("sysStatus"));
        assertEquals("unknow", row(rows, "id", unseen).getString("sysStatus"));
        assertNull(row(rows, "id", empty));
    }

    /** A machine with one node group whose three nodes report today's figures and are alive. */
    private Long machineWithLiveGroup(String group) throws Exception {
        Long machine = newMachine(uniq("mon-mq-"), randomIp());
        Long id = newNodeGroup(group, machine);
        // The NodeRun values receive, middle and send match the prefixes of the node fields that
        // assertLiveGroup checks.
        string("NodeRun_rec_" + id, "receive");
        string("NodeRun_mid_" + id, "middle");
        string("NodeRun_sen_" + id, "send");
        // Receive node figures sit under MNdD_IF_, middle node figures under MNdD_Dis_ and send
        // node figures under MNdD_Cha_, each keyed by day and group id.
        hash("MNdD_IF_" + day() + id, "recSum", 100, "socketRecSum", 60, "httpRecSum", 40, "maxSpeed", 9, "currSpeed", 3);
        hash("MNdD_Dis_" + day() + id, "recSum", 95, "filteBlackSum", 2, "filteSensSum", 1);
        hash("MNdD_Cha_" + day() + id, "sendSum", 90, "failSum", 9, "billSum", 88);
        // Heartbeats for all three nodes make each status normal.
        string("NodeHeart_rec_" + id, 1);
        string("NodeHeart_mid_" + id, 1);
        string("NodeHeart_sen_" + id, 1);
        return machine;
    }

    private static void assertLiveGroup(String group, JSONObject node) {
        assertEquals(group, node.getString("nodeGroupName"));
        assertEquals(100, node.getIntValue("receiverecSum"));
        assertEquals(60, node.getIntValue("receivesocketRecSum"));
        assertEquals(9, node.getIntValue("receivemaxSpeed"));
        assertEquals("normal", node.getString("receivestatus"));
        assertEquals(95, node.getIntValue("middlerecSum"));
        assertEquals(2, node.getIntValue("middlefilteBlackSum"));
        assertEquals("normal", node.getString("middlestatus"));
        assertEquals(90, node.getIntValue("sendsendSum"));
        // Success is derived: 90 sent - 9 failed = 81, and 81/90 gives a rate of 90.0 percent.
        assertEquals(81, node.getIntValue("sendsuccSum"));
        assertEquals(90.0, node.getDoubleValue("sendsucesslv"), 0.001);
        assertEquals(88, node.getIntValue("sendbillSum"));
        assertEquals("normal", node.getString("sendstatus"));
    }

    @Test
    public void queryShowsEachNodeGroupOfTheMachine() throws Exception {
        String group = uniq("ng");
        Long machine = machineWithLiveGroup(group);
        // pattern 1, with the machine id passed as phyid.
        JSONObject resp = formCall("/monitor/nodeMonitor/query", "phyid", machine, "pattern", 1);
        assertEquals(0, resp.getIntValue("code"));
        JSONArray nodes = resp.getJSONObject("result").getJSONArray("nodeInfoList");
        // One group was created, so there is one node row.
        assertEquals(1, nodes.size());
        assertLiveGroup(group, nodes.getJSONObject(0));
    }

    @Test
    public void queryNodeDataShowsEachNodeGroupOfTheMachine() throws Exception {
        String group = uniq("ng");
        Long machine = machineWithLiveGroup(group);
        JSONArray nodes = list("/monitor/nodeMonitor/queryNodeData", "phyid", machine, "pattern", 1);
        assertEquals(1, nodes.size());
        assertLiveGroup(group, nodes.getJSONObject(0));
    }

    @Test
    public void aNodeWithoutHeartbeatIsFaultAndAGroupWithoutFiguresUnknown() throws Exception {
        Long machine = newMachine(uniq("mon-mf-"), randomIp());
        String downGroup = uniq("ng");
        Long down = newNodeGroup(downGroup, machine);
        String quietGroup = uniq("ng");
        newNodeGroup(quietGroup, machine);
        // The down group gets a send node with figures but no heartbeat; quietGroup gets no keys
        // at all.
        string("NodeRun_sen_" + down, "send");
        hash("MNdD_Cha_" + day() + down, "sendSum", 10, "failSum", 10);
        JSONArray nodes = list("/monitor/nodeMonitor/queryNodeData", "phyid", machine);
        JSONObject node = row(nodes, "nodeGroupName", downGroup);
        assertEquals("fault", node.getString("sendstatus"));
        // 10 sent - 10 failed = 0 successes, so the rate is 0 as well.
        assertEquals(0, node.getIntValue("sendsuccSum"));
        assertEquals(0, node.getDoubleValue("sendsucesslv"), 0);
        // The down group's receive node has no NodeRun key, so its status is unknow rather than
        // fault.
        assertEquals("unknow", node.getString("receivestatus"));
        node = row(nodes, "nodeGroupName", quietGroup);
        assertEquals(0, node.getIntValue("sendsendSum"));
        // With no keys or figures, the send node shows as unknow and its counts read zero.
        assertEquals("unknow", node.getString("sendstatus"));
    }

    @Test
    public void anUnknownMachineOrANegativeIdIsRefused() throws Exception {
        // An id that no machine has makes query answer code -1 with its error message.
        JSONObject resp = formCall("/monitor/nodeMonitor/query", "phyid", Long.MAX_VALUE);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("查询出错", resp.getString("message"));
        // queryNodeData refuses a negative id with its own message.
        resp = formCall("/monitor/nodeMonitor/queryNodeData", "phyid", -1);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("查询数据失败", resp.getString("message"));
    }
}
