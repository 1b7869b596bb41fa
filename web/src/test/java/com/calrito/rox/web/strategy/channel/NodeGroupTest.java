/*
 * Drives the node group endpoints and checks both the rows in t_node_group and t_node_channel and
 * the command keys left in Redis through RedisService. The groups these tests save get socket port
 * 9001, http port 9002 and ws port 0, bound to SMS channels created by newChannel. Each Redis key
 * ends with the group id, so a test reads only its own keys. Save leaves start commands; update
 * and delete leave exit or stop commands. The last tests check refusals for bad ports, names and
 * channels already held by another group.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/**
 * Node groups (PhyNodeController): page, save, list, update, delete; each change goes to the nodes as the
 * command keys CommandService writes in Redis.
 */
public class NodeGroupTest extends ChannelTestBase {

    @Test
    public void pageShowsMachineAndNodeAuthorities() throws Exception {
        opensPage("/phyNode/index", "strategy/phyNode/index", "ADD_PHY", 1, "REMOVE_PHYNODE", 1);
    }

    @Test
    public void saveStoresTheGroupAndItsChannelsAndStartsItsNodesAndPorts() throws Exception {
        Long channel = newChannel(uniq("节点通道"));
        Long id = newNodeGroup(uniq("节点"), null, channel);
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_group WHERE id = ? AND stock_binding_port = 9001 AND http_binding_port = 9002"
                + " AND ws_binding_port = 0", id));
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_channel WHERE node_id = ? AND channel_id = ?", id, channel));
        // Save must write ok under NodeStart_ for each of the rec, mid and sen nodes. Each port
        // key gets start_ plus its port number, and a port of 0 gets stop, as the ws key shows.
        for (String node : new String[] { "rec", "mid", "sen" }) {
            assertEquals("ok", redis.get("NodeStart_" + node + "_" + id));
        }
        assertEquals("start_9001", redis.get("interface_command_socket_" + id));
        assertEquals("start_9002", redis.get("interface_command_http_" + id));
        assertEquals("stop", redis.get("interface_command_wsservice_" + id));
    }

    @Test
    public void listShowsGroupsWithTheirMachineAndTheChannelsTaken() throws Exception {
        Long channel = newChannel(uniq("节点通道"));
        String name = uniq("节点");
        Long id = newNodeGroup(name, null, channel);
        JSONObject result = formCall("/phyNode/list").getJSONObject("result");
        // The group's row holds its settings nested in tNodeGroupBo, plus its machine id, whose
        // name must match that machine's physMap entry. parentChnlMap must tie the channel to this
        // group's id.
        JSONObject row = SmsChannelTest.find(result.getJSONArray("tNodeGroupListBos"), id);
        assertEquals(name, row.getString("nodeGroupName"));
        assertEquals(9001, row.getJSONObject("tNodeGroupBo").getIntValue("stockBindingPort"));
        Long machine = row.getLong("nodePhysMach");
        assertEquals(row.getString("machineName"), SmsChannelTest.find(result.getJSONArray("physMap"), machine).getString("machineName"));
        assertEquals(id, SmsChannelTest.find(result.getJSONArray("parentChnlMap"), channel).getLong("nodeId"));
    }

    @Test
    public void updateChangesTheGroupItsChannelsAndCommands() throws Exception {
        Long first = newChannel(uniq("节点通道")), second = newChannel(uniq("节点通道"));
        Long id = newNodeGroup(uniq("节点"), null, first);
        Long machine = db.queryForObject("SELECT node_phys_mach FROM t_node_group WHERE id = ?", Long.class, id);
        // Keeps the group's machine but moves the group from the first channel to the second. It
        // also closes the group (available1 0), switches http off, and switches ws on at port
        // 9003.
        JSONObject bo = nodeGroup(uniq("节点"), machine, second).fluentPut("id", id).fluentPut("available1", 0)
                .fluentPut("httpIfSwit", 0).fluentPut("wsIfSwit", 1).fluentPut("wsBindingPortStr", "9003");
        assertEquals(0, formCall("/phyNode/update", "id", id, "tPhyNodeBoStr", bo.toJSONString()).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_group WHERE id = ? AND node_group_name = ? AND available1 = 0 AND ws_binding_port = 9003",
                id, bo.getString("nodeGroupName")));
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_channel WHERE node_id = ? AND channel_id = ?", id, first));
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_channel WHERE node_id = ? AND channel_id = ?", id, second));
        // Closing must write ok under NodeExit_rec_. The http port key must turn to stop and the
        // ws key to start_9003.
        assertEquals("ok", redis.get("NodeExit_rec_" + id));
        assertEquals("stop", redis.get("interface_command_http_" + id));
        assertEquals("start_9003", redis.get("interface_command_wsservice_" + id));
    }

    @Test
    public void deleteRemovesTheGroupAndClosesItsNodesAndPorts() throws Exception {
        Long channel = newChannel(uniq("节点通道"));
        Long id = newNodeGroup(uniq("节点"), null, channel);
        assertEquals(0, formCall("/phyNode/delete", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_group WHERE id = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_channel WHERE node_id = ?", id));
        // Delete must leave an exit mark for all three nodes and stop for all three ports. A
        // second delete of the same id must answer code 1.
        for (String node : new String[] { "rec", "mid", "sen" }) {
            assertEquals("ok", redis.get("NodeExit_" + node + "_" + id));
        }
        for (String port : new String[] { "socket", "http", "wsservice" }) {
            assertEquals("stop", redis.get("interface_command_" + port + "_" + id));
        }
        assertEquals(1, formCall("/phyNode/delete", "id", id).getIntValue("code"));
    }

    @Test
    public void saveRefusesBadPortsAndNames() throws Exception {
        Long machine = newMachine(uniq("机器"), randomIp());
        String name = uniq("节点");
        // Each row overrides one field of a valid body. The cases are an empty socket port, a
        // non-numeric http port, http port 65536, http port 9001 (equal to the socket port), and
        // an 11-character name. Each must answer code 1 with its message.
        String[][] cases = {
            { "stockBindingPortStr", "", "短信Socket接口，端口号不能为空" },
            { "httpBindingPortStr", "80a", "短信http接口，端口号不能为非正整数" },
            { "httpBindingPortStr", "65536", "短信http接口，端口号必须为 0 ~ 65535 之间 的正整数" },
            { "httpBindingPortStr", "9001", "端口存在重复!" },
            { "nodeGroupName", "节点名字超过了十个字符", "节点组名最大长度值10!" },
        };
        for (String[] c : cases) {
            JSONObject resp = formCall("/phyNode/save", "tPhyNodeBoStr", nodeGroup(name, machine).fluentPut(c[0], c[1]).toJSONString());
            assertEquals(c[2], 1, resp.getIntValue("code"));
            assertEquals(c[2], resp.getString("message"));
        }
        // None of these cases reached the table for that machine. After a group of the same name
        // is saved through newNodeGroup, saving that name again is refused as existing.
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_group WHERE node_phys_mach = ?", machine));
        newNodeGroup(name, null);
        assertEquals("新增失败,数据已存在!", formCall("/phyNode/save", "tPhyNodeBoStr", nodeGroup(name, machine).toJSONString()).getString("message"));
    }

    @Test
    public void aChannelOfOneGroupCannotGoToAnotherNorItsNameAndTheChannelCannotBeDeleted() throws Exception {
        Long channel = newChannel(uniq("节点通道"));
        String taken = uniq("节点");
        newNodeGroup(taken, null, channel);
        Long other = newNodeGroup(uniq("节点"), null);
        Long machine = db.queryForObject("SELECT node_phys_mach FROM t_node_group WHERE id = ?", Long.class, other);

        // A channel already bound to one group cannot be chosen by another group on save or on
        // update. Renaming a group to a taken name is refused, and deleting the channel itself is
        // refused while the group holds it.
        JSONObject resp = formCall("/phyNode/save", "tPhyNodeBoStr", nodeGroup(uniq("节点"), machine, channel).toJSONString());
        assertEquals("通道不可选择!", resp.getString("message"));
        resp = formCall("/phyNode/update", "id", other, "tPhyNodeBoStr", nodeGroup(uniq("节点"), machine, channel).fluentPut("id", other).toJSONString());
        assertEquals("通道不可选择!", resp.getString("message"));
        resp = formCall("/phyNode/update", "id", other, "tPhyNodeBoStr", nodeGroup(taken, machine).fluentPut("id", other).toJSONString());
        assertEquals("节点组名已存在", resp.getString("message"));
        resp = formCall("/channel/delete", "id", channel);
        assertEquals("删除失败,请先删除该通道与节点的相关数据!", resp.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_parent_chnl WHERE id = ?", channel));
    }
}
