/*
 * Reads and saves each user's default channel through userDefaultChannelDao.
 * updateUserDefaultChannel works as an insert-or-update keyed by userId.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IUserDefaultChannelDao;
import com.calrito.rox.web.business.essence.service.IUserDefaultChannelSerivce;
import com.calrito.rox.web.common.model.entity.UserChannel;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userDefaultChannelService")
public class UserDefaultChannelServiceImpl implements IUserDefaultChannelSerivce{
	private static final Logger LOGGER = Logger.getLogger(UserDefaultChannelServiceImpl.class);
	@Autowired
	private IUserDefaultChannelDao userDefaultChannelDao;


	/**
	 * An existing row gets only its defaultChannel replaced and keeps its stored loginName.
	 * Otherwise a new row is saved with userId, loginName and defaultChannel. DAO exceptions are
	 * logged by message only and reported as false.
	 */
	@Override
	public boolean updateUserDefaultChannel(Long userId, String loginName, String defaultChannel) {
		UserChannel queryUserDefaultChannel = userDefaultChannelDao.queryUserDefaultChannel(userId);
		//根据userId查询不为空的话
		if(queryUserDefaultChannel != null){
			queryUserDefaultChannel.setDefaultChannel(defaultChannel);
			try{
				userDefaultChannelDao.updateUserDefaultChaneel(queryUserDefaultChannel);
				return true;
			}catch(Exception e){
				LOGGER.error(e.getMessage());
				return false;
			}
		}else{
			UserChannel userChannel = new UserChannel();
			userChannel.setUserId(userId);
			userChannel.setLoginName(loginName);
			userChannel.setDefaultChannel(defaultChannel);
			try{
				userDefaultChannelDao.saveUserDefaultChannel(userChannel);
				return true;
			}catch(Exception e){
				LOGGER.error(e.getMessage());
				return false;
			}
		}
	}

	/**
	 * Returns the DAO row as is. The update method treats a null result as no stored default.
	 */
	@Override
	public UserChannel queryUserDefaultChannel(Long userId) {
		return userDefaultChannelDao.queryUserDefaultChannel(userId);
	}
}
