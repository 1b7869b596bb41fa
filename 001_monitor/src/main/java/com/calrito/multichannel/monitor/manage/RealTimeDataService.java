/*
 * Serves time-bucketed counters for channels and interface users from Redis hashes. Each public
 * getter only picks a key prefix and passes it to getData. getData reads today's hash for the id,
 * keeps the buckets at or after the given start and returns them sorted. increaseBy writes to the
 * same dated key layout.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.util.DateUtil;

import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class RealTimeDataService {
	private RedisService redisService = ServerFactory.getFactory()
			.createRedisService();

	public Map<Long, Integer> getChaSecSendTotal(long channelId, long beginSecond) {
		return getData(channelId, beginSecond, "MChRS_send_");
	}

	public Map<Long, Integer> getChaMinSendTotal(long channelId, long beginMinute) {
		return getData(channelId, beginMinute, "MChRM_send_");
	}

	public Map<Long, Integer> getChaThirtyMinSendTotal(long channelId,
			long beginMinute) {
		return getData(channelId, beginMinute, "MChRF_send_");
	}

	public Map<Long, Integer> getChaSecSuccTotal(long channelId, long beginSecond) {
		return getData(channelId, beginSecond, "MChRS_succ_");
	}

	public Map<Long, Integer> getChaMinSuccTotal(long channelId, long beginMinute) {
		return getData(channelId, beginMinute, "MChRM_succ_");
	}

	public Map<Long, Integer> getChaThirtyMinSuccTotal(long channelId,
			long beginMinute) {
		return getData(channelId, beginMinute, "MChRF_succ_");
	}

	public Map<Long, Integer> getChaSecFailTotal(long channelId, long beginSecond) {
		return getData(channelId, beginSecond, "MChRS_fail_");
	}

	public Map<Long, Integer> getChaMinFailTotal(long channelId, long beginMinute) {
		return getData(channelId, beginMinute, "MChRM_fail_");
	}

	public Map<Long, Integer> getChaThirtyMinFailTotal(long channelId,
			long beginMinute) {
		return getData(channelId, beginMinute, "MChRF_fail_");
	}

	public Map<Long, Integer> getChaSecMoTotal(long channelId, long beginSecond) {
		return getData(channelId, beginSecond, "MChRS_mo_");
	}

	public Map<Long, Integer> getChaMinMoTotal(long channelId, long beginMinute) {
		return getData(channelId, beginMinute, "MChRM_mo_");
	}

	public Map<Long, Integer> getChaThirtyMinMoTotal(long channelId,
			long beginMinute) {
		return getData(channelId, beginMinute, "MChRF_mo_");
	}

	public Map<Long, Integer> getIfSecRecTotal(long ifUserId, long beginSecond) {
		return getData(ifUserId, beginSecond, "MIfRS_rec_");
	}

	public Map<Long, Integer> getIfMinRecTotal(long ifUserId, long beginMinute) {
		return getData(ifUserId, beginMinute, "MIfRM_rec_");
	}

	/**
	 * Reads the same MIfRM_rec_ hash as getIfMinRecTotal.
	 */
	public Map<Long, Integer> getIfFiveMinRecTotal(long ifUserId,
			long beginMinute) {
		return getData(ifUserId, beginMinute, "MIfRM_rec_");
	}

	/**
	 * Hash field names are bucket numbers compared against beginNo: fields 10, 11 and 12 with
	 * beginNo 11 return {11, 12} in ascending order. A missing or empty hash gives an empty map,
	 * never null. A non-numeric field name or value throws.
	 */
	private Map<Long, Integer> getData(long id, long beginNo, String keyPre) {
		Map<Long, Integer> data = new TreeMap<Long, Integer>();
		String key = getKeyPre(keyPre) + id;
		Map<String, String> dataMap = redisService.hgetAll(key);
		if (dataMap == null || dataMap.size() == 0)
			return new TreeMap<Long, Integer>();
		long number;
		for (Entry<String, String> entry : dataMap.entrySet()) {
			number = Long.parseLong(entry.getKey());
			if (number < beginNo) {
				continue;
			}
			data.put(number, Integer.valueOf(entry.getValue()));
		}
		return data;
	}

	/**
	 * Same dated key shape as in DayDataService: prefix, today's day number, underscore, then the
	 * id.
	 */
	private String getKeyPre(String keyPre) {
		return keyPre + DateUtil.getNowDayNum() + "_";
	}

	/**
	 * Adds addNum to one bucket field of today's hash for the id and returns the new count.
	 */
	public Long increaseBy(String keyPre, long id, String paramName, long addNum) {
		String key = getKeyPre(keyPre) + id;
		return redisService.hincrBy(key, paramName, addNum);
	}
}
