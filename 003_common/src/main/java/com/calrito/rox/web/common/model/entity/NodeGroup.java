/*
 * Describes a node group: its name and remark, a nodePhysMach ID, and three listener settings
 * (http, stock and ws), each a binding port paired with a Short switch field, plus three reserved
 * Short fields. Every value is stored and returned exactly as given, with no validation or
 * defaulting, so any field may be null.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 节点组实体<br>
 */
public class NodeGroup extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private Short available1;// 字段保留
	private Short available2;// 字段保留
	private Short available3;// 字段保留
	/**
	 * The port fields are Long, and nothing here limits them to the 0 to 65535 port range, so any
	 * code that binds a listener must check the value first.
	 */
	private Long httpBindingPort;// http绑定端口
	/**
	 * The switch fields are Short, and this class does not define which values mean open or
	 * closed; null is a separate, unset state.
	 */
	private Short httpIfSwit;// http是否开通
	private String nodeGroupName;// 节点组
	private String remark;// 说明
	private Long stockBindingPort;// 长连接绑定端口
	private Short stockIfSwit;// 长连接是否开通
	private Long wsBindingPort;// ws绑定端口
	private Short wsIfSwit;// ws是否开通
	private Long nodePhysMach;// 节点物理机

	public Short getAvailable1() {
		return available1;
	}

	public void setAvailable1(Short available1) {
		this.available1 = available1;
	}

	public Short getAvailable2() {
		return available2;
	}

	public void setAvailable2(Short available2) {
		this.available2 = available2;
	}

	public Short getAvailable3() {
		return available3;
	}

	public void setAvailable3(Short available3) {
		this.available3 = available3;
	}

	public Long getHttpBindingPort() {
		return httpBindingPort;
	}

	public void setHttpBindingPort(Long httpBindingPort) {
		this.httpBindingPort = httpBindingPort;
	}

	public Short getHttpIfSwit() {
		return httpIfSwit;
	}

	public void setHttpIfSwit(Short httpIfSwit) {
		this.httpIfSwit = httpIfSwit;
	}

	public String getNodeGroupName() {
		return nodeGroupName;
	}

	public void setNodeGroupName(String nodeGroupName) {
		this.nodeGroupName = nodeGroupName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getStockBindingPort() {
		return stockBindingPort;
	}

	public void setStockBindingPort(Long stockBindingPort) {
		this.stockBindingPort = stockBindingPort;
	}

	public Short getStockIfSwit() {
		return stockIfSwit;
	}

	public void setStockIfSwit(Short stockIfSwit) {
		this.stockIfSwit = stockIfSwit;
	}

	public Long getWsBindingPort() {
		return wsBindingPort;
	}

	public void setWsBindingPort(Long wsBindingPort) {
		this.wsBindingPort = wsBindingPort;
	}

	public Short getWsIfSwit() {
		return wsIfSwit;
	}

	public void setWsIfSwit(Short wsIfSwit) {
		this.wsIfSwit = wsIfSwit;
	}

	public Long getNodePhysMach() {
		return nodePhysMach;
	}

	public void setNodePhysMach(Long nodePhysMach) {
		this.nodePhysMach = nodePhysMach;
	}

}
