/*
 * Declares the two send operations that MessageSendJob calls for queued written info and queued
 * column info.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;

/**
 * 消息发送服务
 *
 */
public interface IMessageSendService {
	
	/**
	 * MessageSendJob calls this only once the stored recipient rows match the info's receive
	 * count.
	 */
	public void sendSelfWritInfo(EditInfoWriting editInfoWriting);
	
	public void sendColumnInfo(EditInfoSelf columnInfo);

}
