/*
 * Runs the monitor services against Redis and empties the selected database before and after each
 * test, so every test starts with no keys. Each test writes keys in the layout a service reads,
 * calls the service, then checks both its return values and the raw keys through one shared Jedis
 * connection. Keys scoped to a day carry today's day number, which each test instance computes
 * once, so a run that crosses midnight could see mismatched keys.
 */
package com.calrito.multichannel.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrito.multichannel.monitor.entity.SmsPackEntity;
import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.monitor.manage.CommBookService;
import com.calrito.multichannel.monitor.manage.CommandService;
import com.calrito.multichannel.monitor.manage.DayDataService;
import com.calrito.multichannel.monitor.manage.RealTimeDataService;
import com.calrito.multichannel.monitor.manage.SmsChaAdjustService;
import com.calrito.multichannel.monitor.smssend.SmsSendService;
import com.calrito.multichannel.redis.OperationsRedis;
import com.calrito.multichannel.userinterface.entity.dispense.LoadBalanceLog;
import com.calrito.multichannel.userinterface.pack.entity.PackInfo;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.multichannel.userinterface.serial.SerialLoadBalanceLog;
import com.calrito.util.DateUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/** Each monitor service on the real Redis, in its own database index, on data written as the gateway writes it. */
public class MonitorServicesTest {
	static {
		// The database index is set only when the run has not already chosen one, and this happens
		// at class load, before any test reaches OperationsRedis.
		if (System.getProperty("redis.database") == null) {
			System.setProperty("redis.database", "14");
		}
	}

	private Jedis jedis;
	/**
	 * Today's key segment: the day number plus "_", placed between a prefix and an id, as in
	 * "MChD_" + day + "12".
	 */
	private final String day = DateUtil.getNowDayNum() + "_";

	@Before
	public void setUp() {
		jedis = OperationsRedis.getjedis();
		// flushDB wipes only the selected database index, so keys left by an earlier test cannot
		// leak into this one.
		jedis.flushDB();
	}

	@After
	public void tearDown() {
		jedis.flushDB();
		// The flush runs before the connection goes back to the pool, while this test still holds
		// it.
		OperationsRedis.returnResource(jedis);
	}

	@Test
	public void commandServiceClosesAndReopensGatewaysAndSignalsNodes() {
		CommandService service = new CommandService();
		service.closeGateway(7L);
		service.closeGateway(9L);
		// Reopening 9 after closing it leaves only 7 closed, so the status set must shrink as well
		// as grow.
		service.openGateway(9L);
		assertEquals(Collections.singleton(7L), service.getGatewayStatus());
		assertTrue(service.isCloseGateway(7L));
		assertFalse(service.isCloseGateway(9L));

		// A node counts as running through its NodeRun_ key, and the test expects the update flag
		// under the same rec_5 suffix.
		jedis.set("NodeRun_rec_5", "receive");
		service.comdNodeUpdateData();
		assertEquals("ok", jedis.get("NodeDataUpdate_rec_5"));

		service.closeNode("send", 3L);
		// The node type "send" appears in the key as "sen", and the test expects that spelling.
		assertEquals("ok", jedis.get("NodeExit_sen_3"));
		// A positive TTL shows the exit flag was given an expiry; Redis reports -1 for a key with
		// no expiry.
		assertTrue(jedis.ttl("NodeExit_sen_3") > 0);
	}

	@Test
	public void commBookServicePagesInSavedOrder() {
		CommBookService service = new CommBookService();
		service.saveCommBooks("book1", Arrays.asList("a", "b", "c", "d", "e"));
		// Pages count from 1, so page 2 of size 2 skips a and b and returns c and d.
		assertEquals(Arrays.asList("c", "d"), service.getCommBooks("book1", 2, 2));
		assertTrue(jedis.ttl("book1") > 0);
		service.deleteCommBooks("book1");
		// After deletion a page read returns an empty list, not null.
		assertTrue(service.getCommBooks("book1", 2, 1).isEmpty());
	}

	@Test
	public void dayDataServiceReadsFlowControlErrorsMobilesSentAndInterfaceUserCounters() {
		// the channel has figures today, else getChannelData gives null
		jedis.hset("MChD_" + day + "12", "sendSum", "100");
		// The flow control error count is a plain key with no day segment, unlike the day hashes.
		jedis.set("flowControlErr_12", "4");
		jedis.hset("MDisD_" + day + "105", "sendMobileSum", "5");
		DayDataService service = new DayDataService();

		assertEquals(4, service.getChannelData(12).flowControlErrSum);
		assertEquals(5, service.getSendStatusData().sendMobileSum);
		// The hash field is missing at first, so the increment starts from 0 and returns 0 + 2 =
		// 2.
		assertEquals(Long.valueOf(2), service.increaseBy("MIfD_", 105, "recSum", 2));
		assertEquals(2, service.getIfUserData(105).recSum);
	}

	@Test
	public void realTimeDataServiceReadsSlotsFromBegin() {
		String key = "MChRS_send_" + day + "12";
		jedis.hset(key, "99", "2");
		jedis.hset(key, "100", "3");
		jedis.hset(key, "101", "5");
		RealTimeDataService service = new RealTimeDataService();

		Map<Long, Integer> expected = new TreeMap<Long, Integer>();
		expected.put(100L, 3);
		expected.put(101L, 5);
		// The start slot is inclusive: slot 99 is left out, while 100 and 101 are returned.
		assertEquals(expected, service.getChaSecSendTotal(12, 100));
		// Slot 101 holds 5, so adding 1 returns the new total of 6.
		assertEquals(Long.valueOf(6), service.increaseBy("MChRS_send_", 12, "101", 1));
		assertEquals(Integer.valueOf(6), service.getChaSecSendTotal(12, 101).get(101L));
	}

	@Test
	public void smsChaAdjustServiceMovesPacksAndLogs() {
		RedisService redis = ServerFactory.getFactory().createRedisService();
		// Four packs of 10 mobiles each are queued on Cha11, which matches the MobileSum1 total of
		// 40 set below.
		for (int i = 1; i <= 4; i++) {
			PackInfo pack = new PackInfo();
			pack.channelId = 1;
			pack.content = "p" + i;
			pack.mobileNum = 10;
			redis.pushPackInfo(pack, "Cha11");
		}
		jedis.set("MobileSum1", "40");
		SmsChaAdjustService service = new SmsChaAdjustService();

		// Moving 20 mobiles takes two 10-mobile packs, in the order they were pushed, leaving 40 -
		// 20 = 20 on channel 1.
		service.moveChaSmsData(1, 2, 20, 1, "manual", 77L, 0L);
		assertEquals(20, service.getChaMobileSum(1));
		assertEquals(Integer.valueOf(20), service.getChaMobileSum().get(2L));
		// Four packs minus the two moved leaves 2 on Cha11.
		assertEquals(Long.valueOf(2), jedis.llen("Cha11"));
		PackInfo moved = redis.popPackInfo("Cha12");
		assertEquals("p1", moved.content);
		// The moved pack's channelId is rewritten to the destination channel.
		assertEquals(2, moved.channelId);
		assertEquals("p2", redis.popPackInfo("Cha12").content);
		// The log entry is stored as bytes and is read back with the same serializer the service
		// uses.
		LoadBalanceLog log = new SerialLoadBalanceLog().unserial(jedis.rpop("LoadBalanceLog".getBytes()));
		assertEquals(1, log.sourChannelId);
		assertEquals(2, log.destChannelId);
		assertEquals(77, log.userId);
		// Only the start of the remark is checked, because the service may add more text after the
		// given reason.
		assertTrue(log.remark.startsWith("manual"));
	}

	@Test
	public void smsSendServiceQueuesNowAndBySendTime() {
		RedisService redis = ServerFactory.getFactory().createRedisService();
		SmsSendService service = new SmsSendService();
		SmsPackEntity now = new SmsPackEntity();
		now.ifUserId = 105;
		now.mobile = "13012345678";
		now.content = "hello";
		// With no sendTime the pack is queued at once, under "Rec2" followed by the ifUserId, here
		// Rec2105.
		assertEquals(0, service.sendMessage(now));
		PackInfo queued = redis.popPackInfo("Rec2105");
		assertEquals("13012345678", queued.mobile);
		assertEquals("hello", queued.content);

		SmsPackEntity later = new SmsPackEntity();
		later.ifUserId = 105;
		later.content = "later";
		// GregorianCalendar counts months from 0, so this is 2 January 2030 at 03:04 local time.
		later.sendTime = new GregorianCalendar(2030, 0, 2, 3, 4).getTime();
		assertEquals(1, service.sendMessage(later));
		// A timed pack is queued under "Time_sms" plus its send time to the minute, and the call
		// returns 1 instead of 0.
		assertEquals("later", redis.popPackInfo("Time_sms2030-01-02 03:04").content);
	}
}
