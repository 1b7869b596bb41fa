/*
 * Delegates each node monitoring read directly to INodeMonitorDao, with no filtering or
 * conversion. Results, including empty lists or null, come back exactly as the DAO returns them.
 */
package com.calrito.rox.web.monitor.service.impl;

import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.monitor.dao.INodeMonitorDao;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;
import com.calrito.rox.web.monitor.service.INodeMonitorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 节点监控：物理机及节点组取自数据库
 */
@Service
public class NodeMonitorServiceImpl implements INodeMonitorService {

	@Autowired
	private INodeMonitorDao nodeMonitorDao;

	@Override
	public List<NodePhysMatchVo> getNodePhysMatchList() {
		return nodeMonitorDao.getNodePhysMatchList();
	}

	@Override
	public NodePhysMatchVo getNodePhysMatchById(long id) {
		return nodeMonitorDao.getNodePhysMatchById(id);
	}

	@Override
	public List<NodeGroup> getNodeGroupListByPhysId(Long physId) {
		// physId is a Long and is passed as is, so a null id reaches the DAO unchanged.
		return nodeMonitorDao.getNodeGroupList(physId);
	}
}
