/*
 * Row of the node monitor's physical machine list, extending BaseEntity and returned by
 * INodeMonitorService.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 节点物理机：机器IP、名称、节点组数量及运行状态
 */
@Getter
@Setter
public class NodePhysMatchVo extends BaseEntity {

	private static final long serialVersionUID = 1L;
	// 机器IP
	private String machineIp;
	// 机器名称
	private String machineName;
	// 节点组数量
	private Integer nodeGroupCount;
	// 机器状态
	private String sysStatus;
}
