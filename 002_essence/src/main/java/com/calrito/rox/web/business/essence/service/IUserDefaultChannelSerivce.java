/*
 * Declares writing and reading a user's default channel, both keyed by the same Long id.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.UserChannel;

public interface IUserDefaultChannelSerivce {
	
	public boolean updateUserDefaultChannel(Long id,String channelCode,String channelName);
	
	public UserChannel queryUserDefaultChannel(Long id);
}
