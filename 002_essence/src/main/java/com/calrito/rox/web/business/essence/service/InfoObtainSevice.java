package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.Map;

/**
 * 根据分组条件，获取客户信息
 * 
 */
public interface InfoObtainSevice {
	/**
	 * 如果客户号码出现重复，则优先级处理
	 */
	public Map<String, Object> randomObtainCusInfo(short mediumType, long columnId, CurrentUser curentUser) throws Exception;
}
