/*
 * Builds the home-page dashboard figures for a user: customer counts, send and audit tallies per
 * channel, an SMS cost estimate, and the current month's organisation production row. Each method
 * fills one parameter map and calls its DAO several times, changing keys in that same map between
 * calls, so later queries inherit whatever keys earlier steps left in place. The class keeps no
 * per-call state; it holds only the two injected DAOs and a logger.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.sysmgr.dao.IHomeDao;
import com.calrito.rox.web.sysmgr.dao.IOrgaCostMonitorDao;
import com.calrito.rox.web.sysmgr.model.vo.ChannelFreightBasicVo;
import com.calrito.rox.web.sysmgr.model.vo.MyChannelSendStatusVo;
import com.calrito.rox.web.sysmgr.model.vo.MyCostVo;
import com.calrito.rox.web.sysmgr.model.vo.MyCustomerVo;
import com.calrito.rox.web.sysmgr.model.vo.MySendStatusVo;
import com.calrito.rox.web.sysmgr.model.vo.home.OrgaProductionCountVo;
import com.calrito.rox.web.sysmgr.service.IHomeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("homeService")
public class HomeServiceImpl implements IHomeService {
    public Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
	private IHomeDao homeDao;
 	@Autowired
    private IOrgaCostMonitorDao orgaCostMonitorSysDao;
	
	@Override
	public MyCustomerVo queryMyCustomerCount(User user) {
		MyCustomerVo myCustomerVo = new MyCustomerVo();
		//每月1号
		String dateStr = DateHandleUtil.getDateByFormat(new Date(),"yyyy-MM-01 00:00:00");
		Date date = DateHandleUtil.getDateByFormatStr(dateStr,"yyyy-MM-01 00:00:00") ;
		
		Map<String,Object> map = new HashMap<String,Object>(); 
		map.put("userId", user.getId());
		Long allCustomerCount = homeDao.queryAllCustomerCount(map);
		Long tradeCustomerCount = homeDao.queryTradeCustomerCount(map);
		// nowDate is added only after the all-customer and trade-customer counts have run, so
		// those two queries see only userId, while the new-customer count also gets the month
		// start.
		map.put("nowDate", date);
		Long newCustomerCount = homeDao.queryNewCustomerCount(map);

		myCustomerVo.setAllCustomerCount(allCustomerCount);
		myCustomerVo.setTradeCustomerCount(tradeCustomerCount);
		myCustomerVo.setNewCustomerCount(newCustomerCount);
		return myCustomerVo;
	}

	/**
	 * 我的发送状况
	 */
	@Override
	public MySendStatusVo querySendStatus(User user) {
		MySendStatusVo mySendStatusVo = new MySendStatusVo();
		List<MyChannelSendStatusVo> channelDataList = new ArrayList<MyChannelSendStatusVo>();
		MyChannelSendStatusVo myChannelSendStatusVo = new MyChannelSendStatusVo();
		//待发送
		Long waitSendSelf = null;
		Long waitSendWrite = null;
		Long sendSuccessNode = null;
		Long sendSuccessWChat = null;
		Long sendSuccessApp = null;
		Long sendFailNode = null;
		Long sendFailWChat = null;
		Long sendFailApp = null;
		
		//待审核
		Long waitAuditSelf = null;
		Long waitAuditWrite = null;
		Map<String,Object> map = new HashMap<String,Object>();
		// User id 1 gets no userId or userCode filter, so its counts are not restricted to one
		// user.
		if(user.getId()!=1){
			map.put("userId", user.getId());
			map.put("userCode", user.getUserCode());
		}
		// Wait-send and wait-audit are each queried once for infoType 1 and once for infoType 2,
		// and the two results are summed further down.
		map.put("infoType", 1);
		waitSendSelf = homeDao.queryWaitSendCount(map);
		waitAuditSelf = homeDao.queryWaitAuditCount(map);
		map.put("infoType", 2);
		waitSendWrite = homeDao.queryWaitSendCount(map);
		waitAuditWrite = homeDao.queryWaitAuditCount(map);
		// infoType is still 2 at this point and stays in the map, so all six send-count queries
		// below are filtered by it as well as by status and channel.
		map.put("sendStatus", 0);//发送状态-成功
		map.put("channelType", 0);//通道类型-短信
		sendSuccessNode = homeDao.querySendCountByChnAndStatus(map);
		map.put("channelType", 1);//通道类型-微信
		sendSuccessWChat = homeDao.querySendCountByChnAndStatus(map);
		map.put("channelType", 2);//通道类型-APP
		sendSuccessApp = homeDao.querySendCountByChnAndStatus(map);		
		
		map.put("sendStatus", 1);//发送状态-失败
		map.put("channelType", 0);//通道类型-短信
		sendFailNode = homeDao.querySendCountByChnAndStatus(map);
		map.put("channelType", 1);//通道类型-微信
		sendFailWChat = homeDao.querySendCountByChnAndStatus(map);
		map.put("channelType", 2);//通道类型-APP
		sendFailApp = homeDao.querySendCountByChnAndStatus(map);
		
		// The JSON channelType values are 1, 2 and 3, while the queries used 0, 1 and 2. Each
		// entry's total is success plus fail: 8 sent and 2 failed SMS give sendAllCount 10. Adding
		// Long values unboxes them, so a null count throws, and the catch then leaves only an
		// empty channel string, with the totals unset.
		try{
			JSONArray oa = new JSONArray();
			JSONObject ob = new JSONObject();
			ob.put("channelType",1);//短信
			ob.put("sendAllCount",sendFailNode+sendSuccessNode);
			ob.put("sendSuccess",sendSuccessNode);
			ob.put("sendFail",sendFailNode);
			oa.put(ob);
			ob = new JSONObject();
			ob.put("channelType",2);//微信
			ob.put("sendAllCount",sendFailWChat+sendSuccessWChat);
			ob.put("sendSuccess",sendSuccessWChat);
			ob.put("sendFail",sendFailWChat);
			oa.put(ob);
			ob = new JSONObject();
			ob.put("channelType",3);//APP
			ob.put("sendAllCount",sendFailApp+sendSuccessApp);
			ob.put("sendSuccess",sendSuccessApp);
			ob.put("sendFail",sendFailApp);
			oa.put(ob);
			
			Long sendSuccess = sendSuccessNode+sendSuccessWChat+sendSuccessApp;
			Long sendFail = sendFailNode+sendFailWChat+sendFailApp;
			
			mySendStatusVo.setSendSuccess(sendSuccess);
			mySendStatusVo.setSendFail(sendFail);
			mySendStatusVo.setWaitSend(waitSendSelf+waitSendWrite);
			mySendStatusVo.setWaitAudit(waitAuditSelf+waitAuditWrite);
			mySendStatusVo.setChannelDataListStr(oa.toString());
		}catch(Exception e){
			mySendStatusVo.setChannelDataListStr("");
		}
		
		return mySendStatusVo;
	}

	@Override
	public List<MyCostVo> queryMyCostCount(User user) {
		// The result is always a one-element list holding the SMS channel's cost.
		List<MyCostVo> voList = new ArrayList<MyCostVo>();
		MyCostVo vo = new MyCostVo();
		vo.setName("短信");
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("sendType", 0);//通道类型
		List<ChannelFreightBasicVo> basicVoList = homeDao.queryChannelFreightBasicInfo(map);
		double costSum = 0;
		if(basicVoList!=null&&basicVoList.size()>0){
			// userId is added only when at least one SMS channel exists. Each loop pass overwrites
			// channelId in the same map.
			map.put("userId", user.getId());
			for (ChannelFreightBasicVo bs:basicVoList) {
				map.put("channelId", bs.getId());
				Double ccount = homeDao.queryCCountByChannel(map);
				// A missing count is treated as zero. The cost is the sum of freight basis times
				// count over the channels: 0.05 × 200 + 0.04 × 100 = 14.0.
				ccount=ccount==null?0:ccount;
				costSum += bs.getFreightBasis() * ccount;
			}
		}
		vo.setCostCount(costSum);
		voList.add(vo);
		return voList;
	}

	@Override
	public OrgaProductionCountVo queryOrgaProductionCountVo(CurrentUser currentUser) {
		// Returns null when the user or the organisation is absent, when no row matches, or when
		// the query throws, which is logged.
		if(null != currentUser && null != currentUser.getOrga()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Map<String, Object> params = new HashMap<String, Object>();
			List<Long> orgaIds = new ArrayList<Long>();
			orgaIds.add(currentUser.getOrga().getId());
			params.put("orgaIds", orgaIds);
			params.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());
			// The month filter is the current date in yyyy-MM form, with the monitor way fixed to
			// the enum's _1 value.
			params.put("monitorDateYearMothStr", sdf.format(new Date()));
			try {
				List<OrgaProductionCountVo> orgaProductionCountVoList = orgaCostMonitorSysDao.selectOrgaProductionCount(params);
				if(null == orgaProductionCountVoList || orgaProductionCountVoList.size() == 0){
					return null;
				}
				// Only the first row is returned when several match.
				return orgaProductionCountVoList.get(0);
			}catch (Exception e){
				logger.error("<== 查询当月机构费用监控数据，异常：", e);
				e.printStackTrace();
			}
		}
		return null;
	}

}
