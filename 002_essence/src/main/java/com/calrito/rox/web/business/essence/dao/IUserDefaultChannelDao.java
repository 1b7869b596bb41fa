/*
 * Declares save, read and update of a user's UserChannel record, read by user id.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.UserChannel;

public interface IUserDefaultChannelDao {

	void saveUserDefaultChannel(UserChannel userChannel);

	UserChannel queryUserDefaultChannel(Long userId);
	
	/**
	 * The method name is spelled as it stands; callers must use this exact spelling.
	 */
	void updateUserDefaultChaneel(UserChannel userChannel);

}
