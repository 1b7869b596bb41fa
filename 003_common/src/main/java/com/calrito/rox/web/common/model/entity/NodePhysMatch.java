/*
 * Entity holding one machine IP on top of the common fields it inherits from BaseEntity.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 节点物理机实体
 */
@Getter
@Setter
public class NodePhysMatch extends BaseEntity {

	private static final long serialVersionUID = 1L;
	// 机器IP
	private String machineIp;
}
