/*
 * Builds the queue monitoring rows. Channel and interface user names come from the DAO, and queue
 * lengths come from DayDataService maps, each fetched once per call. Channel and reception counts
 * map an id to an inner map from rank number to length. setRanks spreads one inner map over the
 * six rank fields of QueueRankVo, which both row types extend. Send queue counts are a flat map
 * from channel id to length.
 */
package com.calrito.rox.web.monitor.service.impl;

import com.calrito.multichannel.monitor.manage.DayDataService;
import com.calrito.rox.web.common.constant.EnumConstant.RankType;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.monitor.dao.IQueueMonitorDao;
import com.calrito.rox.web.monitor.model.vo.QueueChannelQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueRankVo;
import com.calrito.rox.web.monitor.model.vo.QueueReceptionQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueSendQueueVo;
import com.calrito.rox.web.monitor.service.IQueueMonitorService;
import com.calrito.rox.web.monitor.util.MonitorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 队列监控：名称取自数据库，队列长度取自Redis
 */
@Service
public class QueueMonitorServiceImpl implements IQueueMonitorService {

	@Autowired
	private IQueueMonitorDao queueMonitorDao;

	/**
	 * Instantiated here rather than injected, so each service instance owns a separate
	 * DayDataService.
	 */
	private DayDataService dayDataService = new DayDataService();

	@Override
	public List<QueueChannelQueueVo> queryChannelQueueList() throws Exception {
		List<ParentChnl> channels = queueMonitorDao.selectParentChnl(new HashMap<String, Object>());
		Map<Long, Map<Integer, Long>> counts = dayDataService.getChaQueueMsgCount();
		List<QueueChannelQueueVo> list = new ArrayList<QueueChannelQueueVo>();
		for (ParentChnl channel : channels) {
			QueueChannelQueueVo vo = new QueueChannelQueueVo();
			vo.setChannelId(channel.getId());
			vo.setChannelName(channel.getChannelName());
			// counts.get returns null for a channel with no entry; setRanks then sets every rank
			// to 0 through rankNum.
			setRanks(vo, counts.get(channel.getId()));
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<QueueReceptionQueueVo> queryReceptionQueueList() throws Exception {
		List<IfUser> ifUsers = queueMonitorDao.selectIfUser(new HashMap<String, Object>());
		Map<Long, Map<Integer, Long>> counts = dayDataService.getSmsRecQueueMsgCount();
		List<QueueReceptionQueueVo> list = new ArrayList<QueueReceptionQueueVo>();
		for (IfUser ifUser : ifUsers) {
			QueueReceptionQueueVo vo = new QueueReceptionQueueVo();
			vo.setInterfaceId(ifUser.getId());
			vo.setInterfaceName(ifUser.getName());
			// Reception counts are keyed by interface user id; a user with no entry gets 0 in
			// every rank.
			setRanks(vo, counts.get(ifUser.getId()));
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<QueueSendQueueVo> querySendQueueList() throws Exception {
		// Channels are selected again rather than shared with queryChannelQueueList, so each call
		// stands alone.
		List<ParentChnl> channels = queueMonitorDao.selectParentChnl(new HashMap<String, Object>());
		Map<Long, Long> counts = dayDataService.getSendQueueMsgCount();
		List<QueueSendQueueVo> list = new ArrayList<QueueSendQueueVo>();
		for (ParentChnl channel : channels) {
			QueueSendQueueVo vo = new QueueSendQueueVo();
			vo.setChannelId(channel.getId());
			vo.setChannelName(channel.getChannelName());
			// A flat lookup with no split by rank: one queue length per channel id.
			vo.setSendQueueNum(MonitorUtil.getValue(counts, channel.getId()));
			list.add(vo);
		}
		return list;
	}

	/**
	 * 每个发送级别的队列长度(rank按级别取，rank为null或缺少的级别为0)
	 */
	private void setRanks(QueueRankVo vo, Map<Integer, Long> rank) {
		vo.setUnknowNum(rankNum(rank, RankType.unknow));
		vo.setImmediateNum(rankNum(rank, RankType.immediate));
		vo.setUrgencyNum(rankNum(rank, RankType.urgency));
		vo.setHighNum(rankNum(rank, RankType.high));
		vo.setGeneralNum(rankNum(rank, RankType.general));
		vo.setLowNum(rankNum(rank, RankType.low));
	}

	/**
	 * A null inner map returns 0 before any lookup is made. The enum value is cast to int so that
	 * it boxes to Integer and matches the map's keys, because a Long or Short key would never
	 * equal an Integer key in get.
	 */
	private long rankNum(Map<Integer, Long> rank, RankType type) {
		return rank == null ? 0 : MonitorUtil.getValue(rank, (int) type.getValue());
	}
}
