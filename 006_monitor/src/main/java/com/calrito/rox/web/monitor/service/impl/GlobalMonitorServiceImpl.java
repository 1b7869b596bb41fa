package com.calrito.rox.web.monitor.service.impl;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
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

	private DayDataService dayDataService = new DayDataService();

	@Override
	public List<GroupMessageChannelVo> queryMessageChannelList() throws Exception {
		List<ParentChnl> channels = globalMonitorDao.selectParentChnl(new HashMap<String, Object>());
		Map<Long, ChannelDayData> dataMap = dayDataService.getAllChannelData();
		List<GroupMessageChannelVo> list = new ArrayList<GroupMessageChannelVo>();
		for (ParentChnl channel : channels) {
			GroupMessageChannelVo vo = new GroupMessageChannelVo();
			vo.setChannelId(channel.getId());
			vo.setChannelName(channel.getChannelName());
			ChannelDayData cdd = dataMap.get(channel.getId());
			if (cdd != null) {
				vo.setBillingSum(cdd.billSum);
				vo.setSuccessSum(cdd.succSum);
				vo.setFailSum(cdd.failSum);
				vo.setUnknownSum(cdd.unknownSum);
				if (cdd.sendSum > 0) {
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
		return MonitorUtil.getTypeSumList(types, dayDataService.getSendStatusData(), GroupMessageTypeVo::new);
	}

	@Override
	public List<GroupInterfaceUserVo> queryInterfaceUserList() throws Exception {
		List<IfUser> ifUsers = globalMonitorDao.selectIfUser(new HashMap<String, Object>());
		return MonitorUtil.getIfUserSumList(ifUsers, dayDataService.getSendStatusData(), GroupInterfaceUserVo::new);
	}
}
