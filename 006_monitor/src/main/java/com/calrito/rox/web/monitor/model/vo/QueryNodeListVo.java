/*
 * Holds the node group rows listed under one physical machine.
 */
package com.calrito.rox.web.monitor.model.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 物理机下节点组监控数据
 */
@Getter
@Setter
public class QueryNodeListVo {

	private List<NodeInfoVo> nodeInfoList;
}
