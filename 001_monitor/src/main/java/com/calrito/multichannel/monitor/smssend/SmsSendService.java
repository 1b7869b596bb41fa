/*
 * Turns an SmsPackEntity into a PackInfo and pushes it to Redis. Without a send time the pack goes
 * to the immediate list "Rec" + sendLevel + ifUserId and the method returns 0. With a send time it
 * goes to a per-minute "Time_sms" list and returns 1. It returns -1 when the push result is not
 * positive.
 */
package com.calrito.multichannel.monitor.smssend;

import com.calrito.multichannel.monitor.entity.SmsPackEntity;
import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.pack.entity.PackInfo;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.util.DateUtil;

public class SmsSendService {
	private RedisService redisService = ServerFactory.getFactory().createRedisService();
	/**
	 * Holds the pack most recently built by getPackInfo, which sendMessage then pushes.
	 */
	private PackInfo packInfo;

	public SmsSendService() {

	}

	public int sendMessage(SmsPackEntity spentity) {
		packInfo = getPackInfo(spentity);
		// The timed key drops seconds, so all packs scheduled within the same minute share one
		// list.
		if (spentity.sendTime == null) {
			// 推送到发送队列
			String key = "Rec" + packInfo.sendLevel + packInfo.ifUserId;
			long pushResult = redisService.pushPackInfo(packInfo, key);
			if (pushResult > 0) {
				return 0;
			}
		} else {
			// 按时间队列发送
			String key = "Time_sms"
					+ DateUtil.getDateStr("yyyy-MM-dd HH:mm",
							spentity.sendTime);
			long pushResult = redisService.pushPackInfo(packInfo, key);
			if (pushResult > 0) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Copies the entity's fields, mapping statusCode to status, and also stores the new pack in
	 * the packInfo field.
	 */
	public PackInfo getPackInfo(SmsPackEntity spentity) {
		packInfo = new PackInfo();
		packInfo.ifUserId = spentity.ifUserId;
		packInfo.userName = spentity.userName;
		packInfo.channelId = spentity.channelId;
		packInfo.content = spentity.content;
		packInfo.mobile = spentity.mobile;
		packInfo.sendLevel = spentity.sendLevel;
		packInfo.status = spentity.statusCode;
		packInfo.infoCode = spentity.infoCode;
		packInfo.mobileNum = spentity.mobileNum;
		return packInfo;
	}
}
