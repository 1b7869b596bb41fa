// Small replacement for the maker's library class OperationsRedis, written from its callers
// (ServerFactory, SmsChaAdjustService, RedisService): one Jedis pool on the Redis server named by
// the settings redis.host, redis.port and redis.database (system property, else environment
// variable REDIS_HOST/REDIS_PORT/REDIS_DATABASE, else config/redis.properties on the class path;
// localhost, 6379 and 0 by default).
package com.calrito.multichannel.redis;

import java.io.InputStream;
import java.util.Properties;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/** Hands out pooled Jedis connections. */
public class OperationsRedis {
	private static JedisPool pool;

	private static synchronized JedisPool pool() {
		if (pool == null) {
			Properties file = new Properties();
			try (InputStream in = OperationsRedis.class.getClassLoader().getResourceAsStream("config/redis.properties")) {
				if (in != null) {
					file.load(in);
				}
			} catch (Exception e) {
				// no settings file: defaults apply
			}
			String host = setting(file, "redis.host", "localhost");
			int port = Integer.parseInt(setting(file, "redis.port", "6379"));
			int database = Integer.parseInt(setting(file, "redis.database", "0"));
			pool = new JedisPool(new JedisPoolConfig(), host, port, Protocol.DEFAULT_TIMEOUT, null, database);
		}
		return pool;
	}

	private static String setting(Properties file, String name, String def) {
		String v = System.getProperty(name);
		if (v == null) {
			v = System.getenv(name.toUpperCase().replace('.', '_'));
		}
		if (v == null) {
			v = file.getProperty(name);
		}
		return v == null || v.trim().isEmpty() ? def : v.trim();
	}

	public static Jedis getjedis() {
		return pool().getResource();
	}

	public static void returnResource(Jedis jedis) {
		if (jedis != null) {
			jedis.close();
		}
	}

	/** True when the Redis server answers a PING. */
	public static boolean isConnRedisSuccess() {
		Jedis jedis = null;
		try {
			jedis = getjedis();
			return "PONG".equals(jedis.ping());
		} catch (Exception e) {
			return false;
		} finally {
			returnResource(jedis);
		}
	}
}
