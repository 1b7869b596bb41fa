// Small replacement for the maker's library class RedisService, written from its callers (the
// monitor services, ServerFactory and the web parts): Redis commands on the pool of
// OperationsRedis. Queues are pushed at the head and popped at the tail (first in, first out).
package com.calrito.multichannel.userinterface.redis;

import com.calrito.multichannel.redis.OperationsRedis;
import com.calrito.multichannel.userinterface.entity.dispense.LoadBalanceLog;
import com.calrito.multichannel.userinterface.pack.entity.PackInfo;
import com.calrito.multichannel.userinterface.serial.SerialLoadBalanceLog;
import com.calrito.multichannel.userinterface.serial.SerialPackInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import redis.clients.jedis.Jedis;

/** Redis operations used by the application. */
public class RedisService {
	private SerialPackInfo serialPackInfo;
	private SerialLoadBalanceLog serialLoadBalanceLog;

	public void setSerialPackInfo(SerialPackInfo serialPackInfo) {
		this.serialPackInfo = serialPackInfo;
	}

	public void setSerialLoadBalanceLog(SerialLoadBalanceLog serialLoadBalanceLog) {
		this.serialLoadBalanceLog = serialLoadBalanceLog;
	}

	private static <T> T run(Function<Jedis, T> command) {
		Jedis jedis = OperationsRedis.getjedis();
		try {
			return command.apply(jedis);
		} finally {
			OperationsRedis.returnResource(jedis);
		}
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	public String get(String key) {
		return run(j -> j.get(key));
	}

	public String set(String key, String value) {
		return run(j -> j.set(key, value));
	}

	public Long del(String key) {
		return run(j -> j.del(key));
	}

	public Long expire(String key, int seconds) {
		return run(j -> j.expire(key, seconds));
	}

	public Set<String> getKeys(String pattern) {
		return run(j -> j.keys(pattern));
	}

	public Long incrBy(String key, int num) {
		return run(j -> j.incrBy(key, num));
	}

	public Long decrBy(String key, int num) {
		return run(j -> j.decrBy(key, num));
	}

	public String hget(String key, String field) {
		return run(j -> j.hget(key, field));
	}

	public byte[] hgetByteArray(String key, String field) {
		return run(j -> j.hget(bytes(key), bytes(field)));
	}

	public Map<String, String> hgetAll(String key) {
		return run(j -> j.hgetAll(key));
	}

	public Long hset(String key, String field, String value) {
		return run(j -> j.hset(key, field, value));
	}

	public Long hset(String key, String field, byte[] value) {
		return run(j -> j.hset(bytes(key), bytes(field), value));
	}

	/** Deletes a field of the hash; a field ending in "*" (DelTempDataServiceImpl) deletes every field it starts. */
	public Long hdel(String key, String field) {
		if (!field.endsWith("*")) {
			return run(j -> j.hdel(key, field));
		}
		String prefix = field.substring(0, field.length() - 1);
		return run(j -> {
			long n = 0;
			for (String f : j.hkeys(key)) {
				n += f.startsWith(prefix) ? j.hdel(key, f) : 0;
			}
			return n;
		});
	}

	public Long hincrBy(String key, String field, long num) {
		return run(j -> j.hincrBy(key, field, num));
	}

	public Long pushSadd(String key, String member) {
		return run(j -> j.sadd(key, member));
	}

	public boolean existSismember(String key, String member) {
		return run(j -> j.sismember(key, member));
	}

	public Long llen(String key) {
		return run(j -> j.llen(key));
	}

	/** Pushes each string at the head, in list order. */
	public Long pushStringByKey(List<String> list, String key) {
		if (list == null || list.isEmpty()) {
			return run(j -> j.llen(key));
		}
		return run(j -> j.lpush(key, list.toArray(new String[0])));
	}

	public Long pushListStringByKey(List<String> list, String key) {
		return pushStringByKey(list, key);
	}

	public Long lpush(String key, List<byte[]> list) {
		if (list == null || list.isEmpty()) {
			return run(j -> j.llen(key));
		}
		return run(j -> j.lpush(bytes(key), list.toArray(new byte[0][])));
	}

	/** Pops up to count strings from the tail. */
	public List<String> popListStringByKey(String key, int count) {
		return run(j -> {
			List<String> out = new ArrayList<String>();
			String v;
			while (out.size() < count && (v = j.rpop(key)) != null) {
				out.add(v);
			}
			return out;
		});
	}

	/** Pops up to count elements from the tail. */
	public List<byte[]> rpop(String key, int count) {
		return run(j -> {
			List<byte[]> out = new ArrayList<byte[]>();
			byte[] v;
			while (out.size() < count && (v = j.rpop(bytes(key))) != null) {
				out.add(v);
			}
			return out;
		});
	}

	/** Elements from start to end, both included, counted from the head. */
	public List<String> rangeStringByKey(String key, int start, int end) {
		return run(j -> j.lrange(key, start, end));
	}

	/** Pushes the pack at the head of the queue and returns the queue's new length. */
	public long pushPackInfo(PackInfo packInfo, String key) {
		byte[] data = serialPackInfo.serial(packInfo);
		return run(j -> j.lpush(bytes(key), data));
	}

	/** Takes the oldest pack from the tail of the queue, or null when it is empty. */
	public PackInfo popPackInfo(String key) {
		byte[] data = run(j -> j.rpop(bytes(key)));
		return serialPackInfo.unserial(data);
	}

	public long pushLoadBalanceLog(LoadBalanceLog log, String key) {
		byte[] data = serialLoadBalanceLog.serial(log);
		return run(j -> j.lpush(bytes(key), data));
	}
}
