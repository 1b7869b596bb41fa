/*
 * Builds the global monitoring rows by joining database rows with day statistics from a
 * DayDataService created in this class. Channels are matched against one map of ChannelDayData
 * keyed by channel id, fetched once per call. Message types and interface users are matched
 * against one SendStatusDayData snapshot, in the same way as the business monitor. One row is
 * produced for each database row, in DAO order, even when no statistics exist for it.
 */
package com.calrito.rox.web.monitor.service.impl;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
import com.calrito.multichannel.monitor.entity.SendStatusDayData;
import com.calrito.multichannel.monitor.manage.DayDataService;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.monitor.dao.IGlobalMonitorDao;
import com.calrito.rox.web.monitor.model.vo.GroupInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageChannelVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageTypeVo;
import com.calrito.rox.web.monitor.service.IGlobalMonitorService;
import com.calrito.rox.web.monitor.util.MonitorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 全局监控：名称取自数据库，当天数量取自Redis的通道日统计和发送状态统计
 */
@Service
public class GlobalMonitorServiceImpl implements IGlobalMonitorService {

	@Autowired
	private IGlobalMonitorDao globalMonitorDao;

	/**
	 * Created with new rather than injected, so this field is outside Spring and belongs to this
	 * instance.
	 */
	private DayDataService dayDataService = new DayDataService();

	@Override
	public List<GroupMessageChannelVo> queryMessageChannelList() throws Exception {
		List<ParentChnl> channels = globalMonitorDao.selectParentChnl(new HashMap<String, Object>());
		// Fetched once so that every channel row reflects the same moment.
		Map<Long, ChannelDayData> dataMap = dayDataService.getAllChannelData();
		List<GroupMessageChannelVo> list = new ArrayList<GroupMessageChannelVo>();
		for (ParentChnl channel : channels) {
			GroupMessageChannelVo vo = new GroupMessageChannelVo();
			vo.setChannelId(channel.getId());
			vo.setChannelName(channel.getChannelName());
			ChannelDayData cdd = dataMap.get(channel.getId());
			// A channel with no statistics entry is still listed, and its VO keeps whatever values
			// it was constructed with.
			if (cdd != null) {
				vo.setBillingSum(cdd.billSum);
				vo.setSuccessSum(cdd.succSum);
				vo.setFailSum(cdd.failSum);
				vo.setUnknownSum(cdd.unknownSum);
				// Guards the divisions; when sendSum is 0 or less, both rates are left unset.
				if (cdd.sendSum > 0) {
					// The product is computed in long, then integer division truncates to a whole
					// percent. Success 2 of 3 sent gives 200 / 3 = 66. Success 1 and fail 1 of 3
					// give 33 each, so the two rates need not add up to 100.
					vo.setSuccessRate((int) ((long) cdd.succSum * 100 / cdd.sendSum));
					vo.setFailRate((int) ((long) cdd.failSum * 100 / cdd.sendSum));
				}
				vo.setSpeedNum(cdd.currSpeed);
				// 通道队列中尚未提交的手机数
				vo.setUnSendNum(cdd.mobileSum);
			}
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<GroupMessageTypeVo> queryMessageTypeList() throws Exception {
		List<ServSysInfoType> types = globalMonitorDao.selectServSysInfoType(new HashMap<String, Object>());
		// One snapshot serves all types; reception, send and billing are looked up by infoTypeNum.
		SendStatusDayData data = dayDataService.getSendStatusData();
		List<GroupMessageTypeVo> list = new ArrayList<GroupMessageTypeVo>();
		for (ServSysInfoType type : types) {
			GroupMessageTypeVo vo = new GroupMessageTypeVo();
			vo.setTypeNum(type.getInfoTypeNum());
			vo.setTypeName(type.getInfoTypeName());
			vo.setReceptionSum(MonitorUtil.getValue(data.typeMobileSum, type.getInfoTypeNum()));
			vo.setSendSum(MonitorUtil.getValue(data.typeSendSum, type.getInfoTypeNum()));
			vo.setBillingSum(MonitorUtil.getValue(data.typeBillSum, type.getInfoTypeNum()));
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<GroupInterfaceUserVo> queryInterfaceUserList() throws Exception {
		List<IfUser> ifUsers = globalMonitorDao.selectIfUser(new HashMap<String, Object>());
		// One snapshot serves all interface users, with counters keyed by each user's id.
		SendStatusDayData data = dayDataService.getSendStatusData();
		List<GroupInterfaceUserVo> list = new ArrayList<GroupInterfaceUserVo>();
		for (IfUser ifUser : ifUsers) {
			GroupInterfaceUserVo vo = new GroupInterfaceUserVo();
			vo.setInterfaceId(ifUser.getId());
			vo.setInterfaceName(ifUser.getName());
			vo.setReceptionSum(MonitorUtil.getValue(data.ifMobileSum, ifUser.getId()));
			vo.setSendSum(MonitorUtil.getValue(data.ifSendSum, ifUser.getId()));
			vo.setBillingSum(MonitorUtil.getValue(data.ifBillSum, ifUser.getId()));
			list.add(vo);
		}
		return list;
	}
}
