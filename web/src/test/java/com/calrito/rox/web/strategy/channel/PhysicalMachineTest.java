/*
 * Drives the physical machine endpoints and checks replies against t_node_phys_mach. Machines come
 * from newMachine with a uniq name and randomIp, and the machine helper builds the
 * tNodePhysMachBoStr body for save and update. Besides plain save, list, update and delete, the
 * tests check the refusals. These cover bad fields, a taken IP or name, an id sent to save, and
 * deleting a machine that a node group uses.
 */
package com.calrito.rox.web.strategy.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

/** Physical machines (PhyController): save, list, update, delete, and the checks of IP, name and use. */
public class PhysicalMachineTest extends ChannelTestBase {

    /**
     * With fastjson's default settings a null id is left out of the JSON, so save bodies carry no
     * id.
     */
    private static String machine(Long id, String name, String ip) {
        return new JSONObject().fluentPut("id", id).fluentPut("machineName", name).fluentPut("machineIp", ip).toJSONString();
    }

    @Test
    public void saveAndListShowTheMachine() throws Exception {
        String name = uniq("机器"), ip = randomIp();
        Long id = newMachine(name, ip);
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_phys_mach WHERE id = ? AND machine_name = ? AND create_time IS NOT NULL", id, name));
        // In the list, the IP sits on the row itself while the name is nested under tNodePhysMach.
        JSONObject row = SmsChannelTest.find(formCall("/phy/list").getJSONArray("result"), id);
        assertEquals(ip, row.getString("machineIp"));
        assertEquals(name, row.getJSONObject("tNodePhysMach").getString("machineName"));
    }

    @Test
    public void updateChangesNameAndIp() throws Exception {
        Long id = newMachine(uniq("机器"), randomIp());
        String name = uniq("机器"), ip = randomIp();
        JSONObject resp = formCall("/phy/update", "id", id, "tNodePhysMachBoStr", machine(id, name, ip));
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_phys_mach WHERE id = ? AND machine_name = ? AND machine_ip = ?", id, name, ip));
    }

    @Test
    public void deleteRemovesAFreeMachineOnly() throws Exception {
        Long id = newMachine(uniq("机器"), randomIp());
        assertEquals(0, formCall("/phy/delete", "id", id).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_phys_mach WHERE id = ?", id));
        // A second delete finds no machine. Deleting the machine behind a node group is refused
        // and the row is kept.
        assertEquals("删除失败,物理机不存在!", formCall("/phy/delete", "id", id).getString("message"));

        Long group = newNodeGroup(uniq("节点"), null);
        Long used = db.queryForObject("SELECT node_phys_mach FROM t_node_group WHERE id = ?", Long.class, group);
        assertEquals("删除失败,请先删除与物理数据相关的数据!", formCall("/phy/delete", "id", used).getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM t_node_phys_mach WHERE id = ?", used));
    }

    @Test
    public void saveRefusesBadFieldsTakenIpOrNameAndAnId() throws Exception {
        String name = uniq("机器"), ip = randomIp();
        // The IP ending in octet 300 fails the format check with code 1, and an empty name also
        // gets code 1. An id form parameter on save is refused as well, and none of these stored
        // the IP.
        JSONObject resp = formCall("/phy/save", "tNodePhysMachBoStr", machine(null, name, "10.1.2.300"));
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("机器IP格式不正确", resp.getString("message"));
        assertEquals(1, formCall("/phy/save", "tNodePhysMachBoStr", machine(null, "", ip)).getIntValue("code"));
        assertEquals("保存失败!", formCall("/phy/save", "id", 1, "tNodePhysMachBoStr", machine(null, name, ip)).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_node_phys_mach WHERE machine_ip = ?", ip));

        newMachine(name, ip);
        // Once the machine is stored, a save that reuses its IP or its name is refused; the name
        // refusal answers code -1.
        assertEquals("保存失败,IP重复", formCall("/phy/save", "tNodePhysMachBoStr", machine(null, uniq("机器"), ip)).getString("message"));
        resp = formCall("/phy/save", "tNodePhysMachBoStr", machine(null, name, randomIp()));
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("机器名已存在", resp.getString("message"));
    }

    @Test
    public void updateRefusesAnotherMachinesIpOrName() throws Exception {
        String name = uniq("机器"), ip = randomIp();
        newMachine(name, ip);
        Long id = newMachine(uniq("机器"), randomIp());
        // An update of the second machine may take neither the first machine's IP nor its name.
        JSONObject resp = formCall("/phy/update", "id", id, "tNodePhysMachBoStr", machine(id, uniq("机器"), ip));
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("保存失败,IP重复", resp.getString("message"));
        assertEquals("机器名已存在", formCall("/phy/update", "id", id, "tNodePhysMachBoStr", machine(id, name, randomIp())).getString("message"));
    }
}
