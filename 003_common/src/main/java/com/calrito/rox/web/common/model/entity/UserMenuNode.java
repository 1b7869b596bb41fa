/*
 * Pairs one user ID with one menu node ID as two nullable Long fields on BaseEntity, with plain
 * accessors.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

public class UserMenuNode extends BaseEntity {
	
	/**
	 * Serialization only compares this value for equality, so negative one works like any other
	 * pinned value.
	 */
	private static final long serialVersionUID = -1L;
	
	private Long userId;
	
	private Long menuNodeId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getMenuNodeId() {
		return menuNodeId;
	}

	public void setMenuNodeId(Long menuNodeId) {
		this.menuNodeId = menuNodeId;
	}

}
