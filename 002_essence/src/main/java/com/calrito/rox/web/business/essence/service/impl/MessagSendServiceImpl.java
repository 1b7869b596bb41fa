/*
 * Routes manual sends to two other services. Personal-center writings go to the writing service's
 * paged send, and column info goes to the self-send service. It holds no state of its own and runs
 * no checks before delegating.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.IInfoSelfSendService;
import com.calrito.rox.web.business.essence.service.IMessageSendService;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 人工发送信息
 */

@Service("messageSendService")
public class MessagSendServiceImpl implements IMessageSendService{
	@Autowired
	private IInfoEditWritingService infoEditWritingService;
	
	@Autowired
	private IInfoSelfSendService infoSelfSendService;

	/**
	 * @Description: (个人中心)人工发送消息
	 * @param infoWrite
	 * @see com.calrito.rox.web.business.essence.service.IMessageSendService#sendSelfWritInfo(com.calrito.rox.web.common.model.entity.EditInfoWriting)
	 */
	@Override
	public void sendSelfWritInfo(EditInfoWriting infoWrite) {
		// The entity is passed on unchanged, and any exception from the writing service reaches
		// the caller.
		infoEditWritingService.sendInfoDataPage(infoWrite);
	}

	/**
	 * @Description: 栏目发送资讯信息
	 * @param columnInfo
	 * @see com.calrito.rox.web.business.essence.service.IMessageSendService#sendColumnInfo(com.calrito.rox.web.common.model.entity.EditInfoSelf)
	 */
	@Override
	public void sendColumnInfo(EditInfoSelf columnInfo) {
		// Same pass-through for column info; errors from the self-send service propagate.
		infoSelfSendService.sendInfoSelfData(columnInfo);
	}

}
