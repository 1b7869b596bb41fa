/*
 * Exposes one process-wide factory that lazily builds a single RedisService and hands the same
 * instance to every caller.
 */
package com.calrito.multichannel.monitor.factory;

import com.calrito.multichannel.redis.OperationsRedis;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.multichannel.userinterface.serial.SerialLoadBalanceLog;
import com.calrito.multichannel.userinterface.serial.SerialPackInfo;

public class ServerFactory {
	/**
	 * Created eagerly when the class loads, and the private constructor leaves getFactory as the
	 * only way to reach it.
	 */
	private static ServerFactory serverFactory=new ServerFactory();
	
	private ServerFactory(){}
	
	public static ServerFactory getFactory(){
		return serverFactory;
	}
	
	private RedisService redisservice;

	public  RedisService createRedisService(){
		// Runs on every call, before the null check, and its result is ignored.
		OperationsRedis.isConnRedisSuccess();
		if(null==redisservice){
			redisservice = new RedisService();
			redisservice.setSerialPackInfo(new SerialPackInfo());//串行化当前redis读出来的 sms_packinfo 数据
			redisservice.setSerialLoadBalanceLog(new SerialLoadBalanceLog());
		}
		return redisservice;
		
	}
	
}
