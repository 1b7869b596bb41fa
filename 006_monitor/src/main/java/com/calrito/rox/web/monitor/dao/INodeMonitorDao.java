/*
 * Declares read-only node monitoring lookups: NodePhysMatchVo records (all of them, or one by
 * organization id), node groups for an organization, and every node channel. None of these methods
 * declares a checked exception.
 */
package com.calrito.rox.web.monitor.dao;

import com.calrito.rox.web.common.model.entity.NodeChannel;
import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;

import java.util.List;

public interface INodeMonitorDao {

    /**
     * 节点通道匹配列表
     * @return
     */
    List<NodePhysMatchVo> getNodePhysMatchList();

    /**
     * 根据机构查询节点通道匹配列表
     * @param orgaId
     * @return
     */
    NodePhysMatchVo getNodePhysMatchById(Long orgaId);

    /**
     * 获得节点组信息
     * @return
     */
    List<NodeGroup> getNodeGroupList(Long orga);

    /*
     * 获得所有节点通道
     * */
    List<NodeChannel> getNodeChannelList();
}
