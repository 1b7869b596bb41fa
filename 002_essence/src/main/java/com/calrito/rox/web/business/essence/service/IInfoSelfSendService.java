package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.EditInfoSelf;

/**
 * 
 * 自写栏目内容发送
 *
 */
public interface IInfoSelfSendService {

	/** 
	 * 自写栏目信息发送
	 * @param info
	 */
	void sendInfoSelfData(EditInfoSelf info);

}
