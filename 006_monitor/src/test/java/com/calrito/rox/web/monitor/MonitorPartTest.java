package com.calrito.rox.web.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calrito.multichannel.redis.OperationsRedis;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.monitor.controller.ChannelMonitorController;
import com.calrito.rox.web.monitor.controller.NodelMonitorController;
import com.calrito.rox.web.monitor.dao.IBusinessMonitorDao;
import com.calrito.rox.web.monitor.dao.IChannelMonitorDao;
import com.calrito.rox.web.monitor.dao.IGlobalMonitorDao;
import com.calrito.rox.web.monitor.dao.INodeMonitorDao;
import com.calrito.rox.web.monitor.dao.IQueueMonitorDao;
import com.calrito.rox.web.monitor.model.bo.ChannelMonitorBo;
import com.calrito.rox.web.monitor.model.vo.BusinessInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.BusinessMessageTypeVo;
import com.calrito.rox.web.monitor.model.vo.BusinessOrgaVo;
import com.calrito.rox.web.monitor.model.vo.ChanelMonitorDataVo;
import com.calrito.rox.web.monitor.model.vo.ChannelChartData;
import com.calrito.rox.web.monitor.model.vo.GroupMessageChannelVo;
import com.calrito.rox.web.monitor.model.vo.NodeInfoVo;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;
import com.calrito.rox.web.monitor.model.vo.QueryNodeListVo;
import com.calrito.rox.web.monitor.model.vo.QueueChannelQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueReceptionQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueSendQueueVo;
import com.calrito.rox.web.monitor.service.impl.BusinessMonitorServiceImpl;
import com.calrito.rox.web.monitor.service.impl.ChannelMonitorServiceImpl;
import com.calrito.rox.web.monitor.service.impl.GlobalMonitorServiceImpl;
import com.calrito.rox.web.monitor.service.impl.NodeMonitorServiceImpl;
import com.calrito.rox.web.monitor.service.impl.QueueMonitorServiceImpl;
import com.calrito.rox.web.monitor.util.MonitorUtil;
import com.calrito.util.DateUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * The monitor services and controllers on the real Redis (own database index), with the names the
 * DAOs would read from the database given by stand-in DAOs, and the figures set in Redis in the form
 * the gateway writes them.
 */
public class MonitorPartTest {
	static {
		if (System.getProperty("redis.database") == null) {
			System.setProperty("redis.database", "13");
		}
	}

	private Jedis jedis;
	private final String day = DateUtil.getNowDayNum() + "_";

	@Before
	public void setUp() {
		jedis = OperationsRedis.getjedis();
		jedis.flushDB();
	}

	@After
	public void tearDown() {
		jedis.flushDB();
		OperationsRedis.returnResource(jedis);
	}

	@Test
	public void monitorUtilFillsMissingSlotsWithZero() {
		Map<Long, Integer> total = new HashMap<Long, Integer>();
		total.put(101L, 3);
		assertEquals(Arrays.asList(0, 3, 0), MonitorUtil.getArrayList(100L, total, 3));
		assertEquals(Arrays.asList(0, 3), MonitorUtil.getMinArrayList(100L, 101L, total));
		assertEquals(Arrays.asList(0, 0, 0), MonitorUtil.getDayArrayList(10L, 12L, new HashMap<Long, Integer>()));
		long now = System.currentTimeMillis();
		long begin = MonitorUtil.getBeginSecondsOfToday(now);
		assertEquals(DateUtil.getDayBegin(new java.util.Date(now)).getTime(), begin);
	}

	@Test
	public void globalMonitorTakesChannelFiguresFromRedis() throws Exception {
		String key = "MChD_" + day + "7";
		jedis.hset(key, "sendSum", "200");
		jedis.hset(key, "succSum", "150");
		jedis.hset(key, "failSum", "20");
		jedis.hset(key, "billSum", "180");
		jedis.hset(key, "currSpeed", "9");
		jedis.set("MobileSum7", "30");
		GlobalMonitorServiceImpl service = new GlobalMonitorServiceImpl();
		inject(service, "globalMonitorDao", dao(IGlobalMonitorDao.class, "selectParentChnl",
				Arrays.asList(channel(7L, "c7"), channel(8L, "c8"))));

		List<GroupMessageChannelVo> list = service.queryMessageChannelList();
		GroupMessageChannelVo c7 = list.get(0);
		assertEquals("c7", c7.getChannelName());
		assertEquals(150, c7.getSuccessSum());
		assertEquals(30, c7.getUnknownSum());
		assertEquals(75, c7.getSuccessRate());
		assertEquals(10, c7.getFailRate());
		assertEquals(180, c7.getBillingSum(), 0);
		assertEquals(9, c7.getSpeedNum());
		assertEquals(30, c7.getUnSendNum());
		// a channel without figures today shows zeros
		assertEquals(0, list.get(1).getSuccessSum());
		assertEquals(0, list.get(1).getSuccessRate());
	}

	@Test
	public void businessMonitorTakesDispatchCountersFromRedis() throws Exception {
		String key = "MDisD_" + day + "5";
		jedis.hset(key, "sendTA1", "10");
		jedis.hset(key, "mobileTA1", "12");
		jedis.hset(key, "billTA1", "9");
		jedis.hset(key, "sendIF5", "10");
		jedis.hset(key, "mobileIF5", "12");
		jedis.hset(key, "billIF5", "9");
		jedis.hset(key, "sendOR0001", "10");
		jedis.hset(key, "succOR0001", "7");
		jedis.hset(key, "failOR0001", "1");
		jedis.hset(key, "billOR0001", "9");
		ServSysInfoType type = new ServSysInfoType();
		type.setInfoTypeNum(1);
		type.setInfoTypeName("t1");
		Orga orga = new Orga();
		orga.setId(1L);
		orga.setOrgaCode("0001");
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("selectServSysInfoType", Collections.singletonList(type));
		answers.put("selectIfUser", Collections.singletonList(ifUser(5L, "if5")));
		answers.put("selectOrga", Collections.singletonList(orga));
		BusinessMonitorServiceImpl service = new BusinessMonitorServiceImpl();
		inject(service, "businessMonitorDao", dao(IBusinessMonitorDao.class, answers));

		BusinessMessageTypeVo t = service.queryMessageTypeList().get(0);
		assertEquals(12, t.getReceptionSum());
		assertEquals(10, t.getSendSum());
		assertEquals(9, t.getBillingSum(), 0);
		BusinessInterfaceUserVo u = service.queryInterfaceUserList().get(0);
		assertEquals("if5", u.getInterfaceName());
		assertEquals(12, u.getReceptionSum());
		assertEquals(10, u.getSendSum());
		BusinessOrgaVo o = service.queryOrgaList().get(0);
		assertEquals(10, o.getSendSum());
		assertEquals(7, o.getSuccessSum());
		assertEquals(1, o.getFailSum());
		assertEquals(2, o.getUnknowSum());
		assertEquals(9, o.getBillingSum(), 0);
	}

	@Test
	public void queueMonitorReadsQueueLengthsPerLevel() throws Exception {
		jedis.lpush("Cha17", "a", "b", "c");
		jedis.lpush("Cha37", "a");
		jedis.lpush("Rec25", "a", "b");
		jedis.lpush("SMS7", "a", "b", "c", "d");
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("selectParentChnl", Arrays.asList(channel(7L, "c7"), channel(8L, "c8")));
		answers.put("selectIfUser", Collections.singletonList(ifUser(5L, "if5")));
		QueueMonitorServiceImpl service = new QueueMonitorServiceImpl();
		inject(service, "queueMonitorDao", dao(IQueueMonitorDao.class, answers));

		QueueChannelQueueVo c7 = service.queryChannelQueueList().get(0);
		assertEquals(3, c7.getImmediateNum());
		assertEquals(1, c7.getHighNum());
		assertEquals(0, c7.getLowNum());
		QueueReceptionQueueVo r = service.queryReceptionQueueList().get(0);
		assertEquals(2, r.getUrgencyNum());
		List<QueueSendQueueVo> send = service.querySendQueueList();
		assertEquals(4, send.get(0).getSendQueueNum());
		assertEquals(0, send.get(1).getSendQueueNum());
	}

	@Test
	public void emptyRedisGivesZerosNotErrors() throws Exception {
		QueueMonitorServiceImpl queue = new QueueMonitorServiceImpl();
		inject(queue, "queueMonitorDao", dao(IQueueMonitorDao.class, "selectParentChnl",
				Collections.singletonList(channel(7L, "c7"))));
		assertEquals(0, queue.queryChannelQueueList().get(0).getImmediateNum());
		GlobalMonitorServiceImpl global = new GlobalMonitorServiceImpl();
		inject(global, "globalMonitorDao", dao(IGlobalMonitorDao.class, "selectIfUser",
				Collections.singletonList(ifUser(5L, "if5"))));
		assertEquals(0, global.queryInterfaceUserList().get(0).getSendSum());
	}

	@Test
	public void nodeMonitorShowsMachineAndNodeStatus() throws Exception {
		jedis.set("MachineRun10.0.0.1", "1");
		jedis.set("NodeHeart10.0.0.1", "1");
		jedis.set("MachineRun10.0.0.3", "1");
		jedis.set("NodeRun_rec_3", "receive");
		jedis.hset("MNdD_IF_" + day + "3", "recSum", "10");
		jedis.set("NodeHeart_rec_3", "1");
		jedis.set("NodeRun_sen_3", "send");
		jedis.hset("MNdD_Cha_" + day + "3", "sendSum", "100");
		jedis.hset("MNdD_Cha_" + day + "3", "failSum", "4");
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getNodePhysMatchList", Arrays.asList(machine(1L, "10.0.0.1", 2), machine(2L, "10.0.0.2", 0),
				machine(3L, "10.0.0.3", 1), machine(4L, "10.0.0.4", 1)));
		answers.put("getNodePhysMatchById", machine(1L, "10.0.0.1", 2));
		answers.put("getNodeGroupList", Arrays.asList(group(3L, "g3"), group(4L, "g4")));
		NodeMonitorServiceImpl service = new NodeMonitorServiceImpl();
		inject(service, "nodeMonitorDao", dao(INodeMonitorDao.class, answers));
		NodelMonitorController controller = new NodelMonitorController();
		inject(controller, "nodeMonitorService", service);

		@SuppressWarnings("unchecked")
		List<NodePhysMatchVo> machines = (List<NodePhysMatchVo>) controller.queryNodePhysMatchList(null).getResult();
		assertEquals(3, machines.size());
		assertEquals("normal", machines.get(0).getSysStatus());
		assertEquals("fault", machines.get(1).getSysStatus());
		assertEquals("unknow", machines.get(2).getSysStatus());

		RespVo resp = controller.query(1L, 1);
		assertEquals(0, resp.getCode());
		List<NodeInfoVo> nodes = ((QueryNodeListVo) resp.getResult()).getNodeInfoList();
		NodeInfoVo g3 = nodes.get(0);
		assertEquals("g3", g3.getNodeGroupName());
		assertEquals(Integer.valueOf(10), g3.getReceiverecSum());
		assertEquals("normal", g3.getReceivestatus());
		assertEquals("unknow", g3.getMiddlestatus());
		assertEquals("fault", g3.getSendstatus());
		assertEquals(Integer.valueOf(96), g3.getSendsuccSum());
		assertEquals(96.0, g3.getSendsucesslv(), 0.001);
		assertEquals("unknow", nodes.get(1).getReceivestatus());
		assertEquals(Integer.valueOf(0), nodes.get(1).getSendsendSum());
	}

	@Test
	public void nodeMonitorRefusesUnknownMachine() throws Exception {
		NodeMonitorServiceImpl service = new NodeMonitorServiceImpl();
		inject(service, "nodeMonitorDao", dao(INodeMonitorDao.class, new HashMap<String, Object>()));
		NodelMonitorController controller = new NodelMonitorController();
		inject(controller, "nodeMonitorService", service);
		assertEquals(-1, controller.query(99L, 1).getCode());
		assertEquals(-1, controller.queryNodeData(-1L, 1).getCode());
	}

	@Test
	public void channelMonitorChartsRealTimeSlots() throws Exception {
		long nowSec = System.currentTimeMillis() / 1000;
		long nowMin = nowSec / 60;
		long halfHour = nowSec / 1800;
		jedis.hset("MChRS_send_" + day + "7", String.valueOf(nowSec - 30), "5");
		jedis.hset("MChRM_send_" + day + "7", String.valueOf(nowMin - 10), "6");
		jedis.hset("MChRM_succ_" + day + "7", String.valueOf(nowMin - 10), "4");
		jedis.hset("MChRM_fail_" + day + "7", String.valueOf(nowMin - 10), "1");
		jedis.hset("MChRF_send_" + day + "7", String.valueOf(halfHour), "8");
		jedis.hset("MChD_" + day + "7", "sendSum", "19");
		ChannelMonitorServiceImpl service = new ChannelMonitorServiceImpl();
		inject(service, "channelMonitorDao", dao(IChannelMonitorDao.class, "getParentChnlList",
				Collections.singletonList(channel(7L, "c7"))));
		ChannelMonitorController controller = new ChannelMonitorController();
		inject(controller, "channelMonitorService", service);

		assertEquals(8, point(controller, 3, halfHour * 1800 * 1000).getSendSum());
		// away from midnight, where the windows start at the day's begin
		if (nowSec - MonitorUtil.getBeginSecondsOfToday(nowSec * 1000) / 1000 > 3600 * 2) {
			assertEquals(5, point(controller, 1, (nowSec - 30) * 1000).getSendSum());
			ChannelChartData minute = point(controller, 2, (nowMin - 10) * 60 * 1000);
			assertEquals(6, minute.getSendSum());
			assertEquals(1, minute.getUnknownSum());
		}
		ChannelMonitorBo all = new ChannelMonitorBo();
		all.setOperate(2);
		RespVo resp = controller.query(all, null);
		assertEquals(0, resp.getCode());
		assertNotNull(((ChanelMonitorDataVo) resp.getResult()).getAllData());
	}

	private ChannelChartData point(ChannelMonitorController controller, int operate, long time) {
		ChannelMonitorBo bo = new ChannelMonitorBo();
		bo.setId(7L);
		bo.setOperate(operate);
		ChanelMonitorDataVo vo = (ChanelMonitorDataVo) controller.query(bo, null).getResult();
		assertEquals(19, vo.getcData().getCdd().sendSum);
		for (ChannelChartData ccd : vo.getcData().getList()) {
			if (ccd.getCurrentTime() == time) {
				return ccd;
			}
		}
		throw new AssertionError("no point at " + time);
	}

	private static ParentChnl channel(Long id, String name) {
		ParentChnl c = new ParentChnl();
		c.setId(id);
		c.setChannelName(name);
		return c;
	}

	private static IfUser ifUser(Long id, String name) {
		IfUser u = new IfUser();
		u.setId(id);
		u.setName(name);
		return u;
	}

	private static NodePhysMatchVo machine(Long id, String ip, int groups) {
		NodePhysMatchVo m = new NodePhysMatchVo();
		m.setId(id);
		m.setMachineIp(ip);
		m.setNodeGroupCount(groups);
		return m;
	}

	private static NodeGroup group(Long id, String name) {
		NodeGroup g = new NodeGroup();
		g.setId(id);
		g.setNodeGroupName(name);
		return g;
	}

	private static <T> T dao(Class<T> type, String method, Object answer) {
		return dao(type, Collections.singletonMap(method, answer));
	}

	/** A DAO answering each named method with the given value, and empty lists elsewhere. */
	private static <T> T dao(Class<T> type, final Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					if (answers.containsKey(method.getName())) {
						return answers.get(method.getName());
					}
					return List.class.equals(method.getReturnType()) ? Collections.emptyList() : null;
				}));
	}

	private static void inject(Object target, String name, Object value) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}
}
