/*
 * When Spring calls afterPropertiesSet during startup, the bean generates a random UUID, keeps it
 * in StaticParams.EXE_UNIQUENESS_ID and passes it to redisService.set under the key
 * exe_count_report_id. Each start replaces the stored value with a new id.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.constant.StaticParams;
import com.calrito.rox.web.common.service.ICommonExeService;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

@Service("commonExeService")
public class CommonExeServiceImpl implements ICommonExeService, InitializingBean {

	protected static final Logger logger = LoggerFactory.getLogger(CommonExeServiceImpl.class);

	/**
	 * Created with new rather than injected, and shared through a public static field.
	 */
	public static RedisService redisService = new RedisService();

	@Override
	public void afterPropertiesSet() throws Exception {
		// 初始化唯一标记ID
		StaticParams.EXE_UNIQUENESS_ID = UUID.randomUUID().toString();
		// A failed write is logged and swallowed, so startup goes on and the static id stays set.
		try {
			redisService.set("exe_count_report_id", StaticParams.EXE_UNIQUENESS_ID);
		} catch (Exception e) {
			logger.error("<== redis set 方法 ， 异常：", e);
			e.printStackTrace();
		}
	}
}
