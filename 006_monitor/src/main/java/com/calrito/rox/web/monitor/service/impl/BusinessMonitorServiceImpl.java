/*
 * Builds the business monitoring rows by pairing database rows read through the DAO with counters
 * from one SendStatusDayData snapshot. All three methods follow the same path. They select every
 * row with an empty parameter map, fetch the snapshot once, then look up each row's counters by
 * its key with MonitorUtil.getValue. Message types are keyed by infoTypeNum and interface users by
 * id. Organizations are keyed by orgaCode rather than by numeric id. Rows come out in the order
 * the DAO returns them, one per database row.
 */
package com.calrito.rox.web.monitor.service.impl;

import com.calrito.multichannel.monitor.entity.SendStatusDayData;
import com.calrito.multichannel.monitor.manage.DayDataService;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.monitor.dao.IBusinessMonitorDao;
import com.calrito.rox.web.monitor.model.vo.BusinessInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.BusinessMessageTypeVo;
import com.calrito.rox.web.monitor.model.vo.BusinessOrgaVo;
import com.calrito.rox.web.monitor.service.IBusinessMonitorService;
import com.calrito.rox.web.monitor.util.MonitorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务监控：名称取自数据库，当天数量取自Redis的发送状态统计
 */
@Service
public class BusinessMonitorServiceImpl implements IBusinessMonitorService {

	@Autowired
	private IBusinessMonitorDao businessMonitorDao;

	/**
	 * Created with new rather than injected, so it is not a Spring bean and each service instance
	 * holds its own.
	 */
	private DayDataService dayDataService = new DayDataService();

	@Override
	public List<BusinessMessageTypeVo> queryMessageTypeList() throws Exception {
		// An empty map is passed, so the DAO receives no filter values.
		List<ServSysInfoType> types = businessMonitorDao.selectServSysInfoType(new HashMap<String, Object>());
		// Read once before the loop so that every row uses the same snapshot, instead of one read
		// per type.
		SendStatusDayData data = dayDataService.getSendStatusData();
		List<BusinessMessageTypeVo> list = new ArrayList<BusinessMessageTypeVo>();
		for (ServSysInfoType type : types) {
			BusinessMessageTypeVo vo = new BusinessMessageTypeVo();
			vo.setTypeNum(type.getInfoTypeNum());
			vo.setTypeName(type.getInfoTypeName());
			// Reception uses typeMobileSum; the send and billing sums come from their own maps,
			// all looked up by the same infoTypeNum.
			vo.setReceptionSum(MonitorUtil.getValue(data.typeMobileSum, type.getInfoTypeNum()));
			vo.setSendSum(MonitorUtil.getValue(data.typeSendSum, type.getInfoTypeNum()));
			vo.setBillingSum(MonitorUtil.getValue(data.typeBillSum, type.getInfoTypeNum()));
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<BusinessInterfaceUserVo> queryInterfaceUserList() throws Exception {
		List<IfUser> ifUsers = businessMonitorDao.selectIfUser(new HashMap<String, Object>());
		SendStatusDayData data = dayDataService.getSendStatusData();
		List<BusinessInterfaceUserVo> list = new ArrayList<BusinessInterfaceUserVo>();
		for (IfUser ifUser : ifUsers) {
			BusinessInterfaceUserVo vo = new BusinessInterfaceUserVo();
			vo.setInterfaceId(ifUser.getId());
			vo.setInterfaceName(ifUser.getName());
			// Interface user counters are looked up by the interface user's id in the three if
			// maps.
			vo.setReceptionSum(MonitorUtil.getValue(data.ifMobileSum, ifUser.getId()));
			vo.setSendSum(MonitorUtil.getValue(data.ifSendSum, ifUser.getId()));
			vo.setBillingSum(MonitorUtil.getValue(data.ifBillSum, ifUser.getId()));
			list.add(vo);
		}
		return list;
	}

	@Override
	public List<BusinessOrgaVo> queryOrgaList() throws Exception {
		List<Orga> orgas = businessMonitorDao.selectOrga(new HashMap<String, Object>());
		SendStatusDayData data = dayDataService.getSendStatusData();
		List<BusinessOrgaVo> list = new ArrayList<BusinessOrgaVo>();
		for (Orga orga : orgas) {
			BusinessOrgaVo vo = new BusinessOrgaVo();
			vo.setOrgaId(orga.getId());
			vo.setOrgaCode(orga.getOrgaCode());
			vo.setOrgaName(orga.getOrgaName());
			// Organization maps are keyed by orgaCode, so two organizations with the same code
			// would show the same counts.
			vo.setSendSum(MonitorUtil.getValue(data.orgSendSum, orga.getOrgaCode()));
			vo.setSuccessSum(MonitorUtil.getValue(data.orgSuccSum, orga.getOrgaCode()));
			vo.setFailSum(MonitorUtil.getValue(data.orgFailSum, orga.getOrgaCode()));
			vo.setUnknowSum(MonitorUtil.getValue(data.orgUnknownSum, orga.getOrgaCode()));
			vo.setBillingSum(MonitorUtil.getValue(data.orgBillSum, orga.getOrgaCode()));
			list.add(vo);
		}
		return list;
	}
}
