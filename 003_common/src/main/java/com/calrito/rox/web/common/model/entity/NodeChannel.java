/*
 * Link record that pairs one channel ID with one node ID. Both are nullable Long values read and
 * written directly, and nothing checks that either refers to an existing record.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 节点通道实体<br>
 */
public class NodeChannel extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private Long channelId;// 通道ID
	private Long nodeId;// 节点ID

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public Long getNodeId() {
		return nodeId;
	}

	public void setNodeId(Long nodeId) {
		this.nodeId = nodeId;
	}

}
