/*
 * Node monitoring reads: all physical machines, one machine by id, and the node groups under one
 * machine.
 */
package com.calrito.rox.web.monitor.service;

import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;

import java.util.List;

/**
 * 节点监控：物理机及其节点组
 */
public interface INodeMonitorService {

	List<NodePhysMatchVo> getNodePhysMatchList();

	NodePhysMatchVo getNodePhysMatchById(long id);

	List<NodeGroup> getNodeGroupListByPhysId(Long physId);
}
