/*
 * Pairs an EncodingSettings entity with a User so both can be passed or returned as one object;
 * there is no logic, and both fields stay null until set.
 */
package com.calrito.rox.web.customer.model.vo;

import com.calrito.rox.web.common.model.entity.EncodingSettings;
import com.calrito.rox.web.common.model.entity.User;

public class EncodingSettingsVo {
	/**
	 * 编码设置
	 */
	private EncodingSettings encodingSettings;
	/**
	 * 用户信息
	 */
	private User user;
	public EncodingSettings getEncodingSettings() {
		return encodingSettings;
	}
	public void setEncodingSettings(EncodingSettings encodingSettings) {
		this.encodingSettings = encodingSettings;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
