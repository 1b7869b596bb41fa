/*
 * Raises over-budget alerts for organisations' monthly costs and keeps that month's monitoring
 * rows in step with the same totals. On context refresh, each organisation's budget and its
 * serialized notice settings are cached in two Redis hashes keyed by organisation id.
 * pushCountCostData2Redis queries the current month's per-organisation cost totals and pushes
 * them, serialized, onto a Redis list. sendMsg pops one batch from that list, and sendWarnInfoMsg
 * keeps popping until nothing is returned; each batch is compared with the cached budgets, turned
 * into SMS and email records, sent while skipping recipients already held in that day's Redis set,
 * and stored. Each batch is then written to the monitoring table, leaving one row per organisation
 * for the month when the queries succeed.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.entity.OrgaCostMonitor;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CostDetailGroupOrgaVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.EmailSender;
import com.calrito.rox.web.common.util.SendUtils;
import com.calrito.rox.web.common.util.serialize.SerializeCostDetailGroupOrga;
import com.calrito.rox.web.common.util.serialize.SerializeOrgaAttr;
import com.calrito.rox.web.reports.dao.ICostDetailReportDao;
import com.calrito.rox.web.reports.dao.ICostDetailWarnReportDao;
import com.calrito.rox.web.reports.dao.IOrgaAttrDao;
import com.calrito.rox.web.reports.dao.IOrgaCostMonitorDao;
import com.calrito.rox.web.reports.dao.IOrgaCostWarninfoDao;
import com.calrito.rox.web.reports.dao.IOrgaDao;
import com.calrito.rox.web.reports.dao.ISystemParameterDao;
import com.calrito.rox.web.reports.service.ICostDetailWarnService;
import com.calrito.rox.web.reports.thread.CountCostDetailWarnRunnable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Service;

/**
 * 用于将已经汇总的机构费用，查询出来，并将预算超过的信息，发出预警
 */
@Service("costDetailWarnService")
public class CostDetailWarnServiceImpl implements ICostDetailWarnService,ApplicationListener<ContextRefreshedEvent> {

	/** 日志*/
	protected static final Logger logger = LoggerFactory.getLogger(CostDetailWarnServiceImpl.class);

	/**
	 * Static and created directly rather than injected, so every instance and the sender thread
	 * share this one client.
	 */
	private static RedisService redisService = new RedisService();
	
	
	@Autowired
	private ICostDetailWarnReportDao costDetailWarnReportDao;
	@Autowired
	private IOrgaDao orgaDao;
	@Autowired
	private IOrgaAttrDao orgaAttrDao;
	@Autowired
	private IOrgaCostWarninfoDao orgaCostWarninfoDao;
	@Autowired
	private IOrgaCostMonitorDao orgaCostMonitorDao;
	@Autowired
	private ICostDetailReportDao costDetailReportDao;
	@Autowired
	private ISystemParameterDao systemParameterReportsDao;
	@Autowired
	private ICommonUserService userService;


	/**
	 * 统计机构费用明细，并放入redis队列当中。
	 */
	@Override
	public void pushCountCostData2Redis() {
		try {
			Map<String, Object> params = new HashMap<String, Object>();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			String yearMoth = sdf.format(new Date());
			// The key carries the month as yyyy-MM, so only the current month's rows are grouped.
			params.put("yearMoth", yearMoth);

			List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList = costDetailWarnReportDao
					.selectCostDetailWarnGroupOrga(params);
			// With no cost rows nothing is pushed, and the next pop simply finds the queue as it
			// was.
			if (null == costDetailGroupOrgaVoList || costDetailGroupOrgaVoList.size() == 0) {
				return;
			}
			List<byte[]> dataList = new ArrayList<byte[]>(costDetailGroupOrgaVoList.size());
			for (CostDetailGroupOrgaVo costDetailGroupOrgaVo : costDetailGroupOrgaVoList) {
				byte[] dataArray = new SerializeCostDetailGroupOrga().serial(costDetailGroupOrgaVo);
				dataList.add(dataArray);
			}
			// The whole batch goes in one call under the same key that
			// popCostDetailGroupOrgaVoByRedis reads from.
			redisService.lpush("cost_detail_warn_data_queue", dataList);
		} catch (Exception e) {
			logger.error("<== 费用统计数据，压入redis队列，异常：", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * 系统初始化中，机构额度存redis hash表中
	 */
	@Override
	public void setOrgaBudgetMoney2Redis() {
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			List<Orga> orgaList = orgaDao.selectList(params);
			if(null == orgaList || orgaList.size() == 0){
				return ;
			}
			for (Orga orga : orgaList) {
				Long orgaId = orga.getId();
				Double budgetMoney = orga.getBudgetMoney();
				// Normalises the cached budget: null is stored as "" and a negative value as "0",
				// and handleWarnInfoMsg skips both; for example -50.0 becomes "0", while 1200.0 is
				// stored as "1200.0".
				String budgetMoneyStr = null;
				if (null != budgetMoney) {
					budgetMoneyStr = String.valueOf(budgetMoney);
					if(budgetMoney < 0){
						budgetMoneyStr = "0";
					}
				} else {
					budgetMoneyStr = "";
				}
				// Each call overwrites the field for that organisation, but fields for
				// organisations no longer returned by the query are not removed here.
				redisService.hset("orga_budget_money_hash", String.valueOf(orgaId), budgetMoneyStr);
			}
		} catch (Exception e) {
			logger.error("<== 查询机构预算信息，并添加到redis当中，异常 ：", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * 系统初始化中，机构属性存redis hash表中
	 */
	@Override
	public void setOrgaAttr2Redis() {
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			List<OrgaAttr> dataList = orgaAttrDao.selectList(params);
			if(null == dataList || dataList.size() == 0){
				return ;
			}
			// Fields are keyed by organisation id, so if two attribute rows share an id, the later
			// one in the list is what stays cached.
			for (OrgaAttr orgaAttr : dataList) {
				Long orgaId = orgaAttr.getOrgaId();
				redisService.hset("orga_attr_hash", String.valueOf(orgaId),
						new SerializeOrgaAttr().serial(orgaAttr));
			}
		} catch (Exception e) {
			logger.error("<== 查询机构预警通知配置信息，添加到redis当中异常：", e);
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 从redis队列弹出一批数据，发送预警并更新监控费用。
	 */
	@Override
	public void sendMsg(){
		// Batch size comes from configuration, with 1000 as the default.
		int countNum = this.getCountNum();

		// Only one batch is handled per call; anything left in the queue waits for the next call.
		List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList = this.popCostDetailGroupOrgaVoByRedis(countNum);
		if (null == costDetailGroupOrgaVoList || costDetailGroupOrgaVoList.size() == 0) {
			return ;
		}
	
		this.handleWarnInfoMsg(costDetailGroupOrgaVoList);
		this.updateOrgaMonitorProductionMoneyData(costDetailGroupOrgaVoList);
		logger.info("<== 分时段费用汇总，机构费用预算预警发送，处理结束");
	}
	

	@Override
	public void sendWarnInfoMsg() {
		int countNum = this.getCountNum();

		List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList = this.popCostDetailGroupOrgaVoByRedis(countNum);

		// A null result means either an empty queue or a Redis error on pop, so either one ends
		// the drain.
		while (null != costDetailGroupOrgaVoList && costDetailGroupOrgaVoList.size() > 0) {

			this.handleWarnInfoMsg(costDetailGroupOrgaVoList);
			this.updateOrgaMonitorProductionMoneyData(costDetailGroupOrgaVoList);
			costDetailGroupOrgaVoList = this.popCostDetailGroupOrgaVoByRedis(countNum);
		}
		logger.info("<== 分时段费用汇总，机构费用预算预警发送，处理结束");
	}

	/**
	 * Collects alert records for organisations whose monthly total is above the cached budget,
	 * then sends them. Organisations are skipped when they have no sending users, no total, no
	 * cached budget, or a budget of zero.
	 */
	private void handleWarnInfoMsg(List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList) {
		// On the month's last day this returns at once, but both callers still go on to update the
		// monitoring rows for the batch.
		if(true == this.isMonthLastDay()){
			logger.info("<== 当前月份最后一天，不进行分段时间提示发送");
			return ;
		}
		if(null == costDetailGroupOrgaVoList || costDetailGroupOrgaVoList.size() == 0 ){
			return ;
		}
		List<OrgaCostWarninfo> orgaCostWarninfoSmsList = new ArrayList<OrgaCostWarninfo>();
		List<OrgaCostWarninfo> orgaCostWarninfoEmailList = new ArrayList<OrgaCostWarninfo>();
		for(CostDetailGroupOrgaVo costDetailGroupOrgaVo : costDetailGroupOrgaVoList){
			Long orgaId = costDetailGroupOrgaVo.getOrgaId();
			
			// True when the organisation has no users at all or every user is marked is_no_send.
			boolean checkOrgaIsNoSend = this.checkOrgaIsNoSend(orgaId);
			if(true == checkOrgaIsNoSend){
				continue ;
			}
			
			Double sumCostMoney = costDetailGroupOrgaVo.getSumCostMoney();
			if(null == sumCostMoney){
				continue ;
			}
			
			String budgetMoneyStr = null;
			try {
				budgetMoneyStr = redisService.hget("orga_budget_money_hash",
						String.valueOf(orgaId));
			} catch (Exception e1) {
				logger.error("<== 根据机构ID，获取redis当中(key:orga_budget_money_hash)，机构预算费用，异常：", e1);
				e1.printStackTrace();
			}
			// Both a missing hash field and the "" stored for a null budget land here.
			if (null == budgetMoneyStr || "".equals(budgetMoneyStr)) {
				continue;
			}
			Double budgetMoney = Double.parseDouble(budgetMoneyStr);
			// 预算为0不提示；费用超过预算的100%时提示
			if (budgetMoney.doubleValue() == 0) {
				continue ;
			}
			// The comparison is strict, so a total exactly equal to the budget does not alert:
			// 1000.0 against 1000.0 is skipped, while 1000.01 against 1000.0 alerts.
			if (sumCostMoney > budgetMoney) {
				try{
					// An exception is logged and the loop moves to the next organisation; any
					// records already added for this one stay in the lists.
					this.createSendDataListByExceed100(orgaCostWarninfoSmsList, orgaCostWarninfoEmailList, orgaId, String.valueOf(sumCostMoney), budgetMoneyStr);
				}catch(Exception e){
					logger.error("<== 创建待发预警信息数据，异常：",e);
					e.printStackTrace();
				}
			}
		}
		// Email records are sent before SMS records, and each list is sent only when it is
		// non-empty.
		if(orgaCostWarninfoEmailList.size() > 0){
			this.sendEmailWarn(orgaCostWarninfoEmailList);
		}
		if(orgaCostWarninfoSmsList.size() > 0){
			this.sendSmsWarn(orgaCostWarninfoSmsList);
		}
	}


	private List<CostDetailGroupOrgaVo> popCostDetailGroupOrgaVoByRedis(int countNum) {
		List<byte[]> dataByteArrayList = null;
		try {
			// Asks for up to countNum entries from the queue filled by pushCountCostData2Redis; a
			// Redis error is logged and reported as null, the same as an empty queue.
			dataByteArrayList = redisService.rpop("cost_detail_warn_data_queue", countNum);
		} catch (Exception e) {
			logger.error("<== 从redis当前，弹出数据，异常：", e);
			e.printStackTrace();
			return null;
		}
		if (null == dataByteArrayList || dataByteArrayList.size() == 0) {
			return null;
		}
		List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList = new ArrayList<CostDetailGroupOrgaVo>(dataByteArrayList.size());
		for(byte[] byteObj : dataByteArrayList){
			// Each entry is deserialized with the same serializer used for pushing, and the list
			// keeps the order rpop returned.
			CostDetailGroupOrgaVo costDetailGroupOrgaVo = new SerializeCostDetailGroupOrga().unserial(byteObj);
			costDetailGroupOrgaVoList.add(costDetailGroupOrgaVo);
		}
		return costDetailGroupOrgaVoList;
	}


	/**
	 * Sends each SMS record once per phone number per day, then stores the record; records with a
	 * blank phone are ignored entirely.
	 */
	@SuppressWarnings("deprecation")
	private void sendSmsWarn(List<OrgaCostWarninfo> orgaCostWarninfoSmsList) {

		if (null != orgaCostWarninfoSmsList && orgaCostWarninfoSmsList.size() != 0) {

			for (OrgaCostWarninfo orgaCostWarninfo : orgaCostWarninfoSmsList) {
				if (null != orgaCostWarninfo.getNoticePhone()
						&& !"".equals(orgaCostWarninfo.getNoticePhone())) {
					
					// The set key carries today's date as yyyyMMdd, so the dedupe resets each day.
					String setKey = "orga_cost_warn_notice_sms_set_" + this.getCurrentDay8();
					// This check sits outside the try, so a Redis error here leaves the method and
					// ends the rest of this batch's SMS sending.
					boolean sismember = redisService.existSismember(setKey, orgaCostWarninfo.getNoticePhone()) ;
					if(sismember){
						continue ;
					}
					
					try {
						SendUtils.sendOrgaWarnSmsInfo(orgaCostWarninfo.getContentstr(),
								orgaCostWarninfo.getNoticePhone(), String.valueOf(orgaCostWarninfo.getOrgaCode()));
						// The phone is added to the set only after the send returns normally, so a
						// failed send can be tried again by a later batch the same day.
						redisService.pushSadd(setKey, orgaCostWarninfo.getNoticePhone());
					} catch (Exception e) {
						logger.error("<== 分时段统计，发送短信预警，异常：", e);
						e.printStackTrace();
					}
					try{
						// The record is stored whether the send succeeded or threw, but not when
						// the phone was skipped as already notified today.
						orgaCostWarninfoDao.insertOrgaCostWarninfo(orgaCostWarninfo);
					}catch (Exception e) {
						logger.error("<== 分时段统计，保存发送短信预警数据，异常：", e);
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The noticePhone field of each email record holds one or more comma-separated email
	 * addresses; each address is deduplicated, sent and stored separately.
	 */
	@SuppressWarnings("deprecation")
	private void sendEmailWarn(List<OrgaCostWarninfo> orgaCostWarninfoSmsList) {

		if (null != orgaCostWarninfoSmsList && orgaCostWarninfoSmsList.size() != 0) {

			for (OrgaCostWarninfo orgaCostWarninfo : orgaCostWarninfoSmsList) {
				if (null != orgaCostWarninfo.getNoticePhone()
						&& !"".equals(orgaCostWarninfo.getNoticePhone())) {

					// For example, two comma-separated addresses give two sends and two stored
					// rows, each checked against the day's set on its own.
					String[] maiAddr = orgaCostWarninfo.getNoticePhone().split(",");
					if (maiAddr.length > 0) {
						for (String mail : maiAddr) {
							String[] mailArray = { mail };
							try {
								String setKey = "orga_cost_warn_notice_email_set_" + this.getCurrentDay8();
								boolean sismember = redisService.existSismember(setKey, mail) ;
								if(sismember){
									// Skipping an address already in the set also skips storing a
									// row for it.
									continue ;
								}
								
								EmailSender.sendMail(orgaCostWarninfo.getTitle(),mailArray, orgaCostWarninfo.getContentstr());
								redisService.pushSadd(setKey, mail);
							} catch (Exception e1) {
								logger.error("<== 分时段统计，发送邮件预警，异常：", e1);
								e1.printStackTrace();
							}

							try{
								// The shared record is rewritten with the single address before
								// each insert, so each stored row names one recipient; the split
								// array was taken earlier, so the remaining addresses are not
								// affected.
								orgaCostWarninfo.setNoticePhone(mail);
								orgaCostWarninfoDao.insertOrgaCostWarninfo(orgaCostWarninfo);
							}catch (Exception e) {
								logger.error("<== 分时段统计，保存发送短信预警数据，异常：", e);
								e.printStackTrace();
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * 创建预算提示发送数据信息
	 * @param orgaCostWarninfoSmsList
	 * @param orgaCostWarninfoEmailList
	 * @param orgaId
	 * @param sumCostMoneyStr
	 * @param budgetMoneyStr
	 */
	private void createSendDataListByExceed100(List<OrgaCostWarninfo> orgaCostWarninfoSmsList,
			List<OrgaCostWarninfo> orgaCostWarninfoEmailList, Long orgaId, String sumCostMoneyStr,
			String budgetMoneyStr) {
		// Builds zero to five records for one over-budget organisation from its cached attributes:
		// up to two for the notice contact, up to two for the leader contact, and one for the
		// system-wide address. The records are appended to the caller's lists.
		byte[] byteArray = null;
		try {
			byteArray = redisService.hgetByteArray("orga_attr_hash", String.valueOf(orgaId));
		} catch (Exception e) {
			logger.error("<== 根据机构ID，从redis当中(key:orga_attr_hash)获取预警通知配置信息，异常：", e);
			e.printStackTrace();
		}
		
		// Without cached attributes no record is built at all, including the system-wide email.
		if(null == byteArray || byteArray.length == 0){
			return ;
		}
		
		OrgaAttr orgaAttr = new SerializeOrgaAttr().unserial(byteArray);
		
		Integer noticeType = orgaAttr.getNoticeType();
		if(null != noticeType){
			
			// The default notice type matches both this branch and the email branch below, giving
			// one SMS and one email.
			if (EnumConstant.OrgaWarnNoticeType.sms.getValue() == noticeType.intValue()
					|| EnumConstant.OrgaWarnNoticeType.defalut.getValue() == noticeType.intValue()) {
				OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
				orgaCostWarninfo.setOrgaId(orgaId);
				orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
				orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
				// The threshold is always recorded as 100 percent, matching the strict over-budget
				// test in handleWarnInfoMsg.
				orgaCostWarninfo.setOrgaThreshold(100 + "");
				orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticePhone());
				// The SMS text carries the month and tomorrow's date but no amounts; only the
				// email text includes the total and the budget.
				String content = this.createSmsContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),this.getAfterMothDay());
				orgaCostWarninfo.setContentstr(content);
				orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.sms.getValue());
				orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
				orgaCostWarninfo.setCreateTime(new Date());
				orgaCostWarninfoSmsList.add(orgaCostWarninfo);
			}
			if (EnumConstant.OrgaWarnNoticeType.email.getValue() == noticeType.intValue()
					|| EnumConstant.OrgaWarnNoticeType.defalut.getValue() == noticeType.intValue()) {
				OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
				orgaCostWarninfo.setOrgaId(orgaId);
				orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
				orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
				orgaCostWarninfo.setOrgaThreshold(100 + "");
				orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticeEmail());

				String title = this.createEmailTile();
				orgaCostWarninfo.setTitle(title);

				String content = this.createEmailContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),sumCostMoneyStr, budgetMoneyStr,this.getAfterMothDay());
				orgaCostWarninfo.setContentstr(content);
				orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.email.getValue());
				orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
				orgaCostWarninfo.setCreateTime(new Date());
				orgaCostWarninfoEmailList.add(orgaCostWarninfo);
			}
		}else{
			// With no notice type set, the notice contact gets an email only; a set type that
			// matches none of the branches above adds nothing.
			OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
			orgaCostWarninfo.setOrgaId(orgaId);
			orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
			orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
			orgaCostWarninfo.setOrgaThreshold(100 + "");
			orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticeEmail());

			String title = this.createEmailTile();
			orgaCostWarninfo.setTitle(title);

			String content = this.createEmailContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),
					sumCostMoneyStr, budgetMoneyStr,this.getAfterMothDay());
			orgaCostWarninfo.setContentstr(content);
			orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.email.getValue());
			orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
			orgaCostWarninfo.setCreateTime(new Date());
			orgaCostWarninfoEmailList.add(orgaCostWarninfo);
			
		}
		
		// The leader contact follows the same rules as the notice contact: default gives both
		// channels, sms or email gives one, and null falls back to email.
		Integer noticeLeaderType = orgaAttr.getNoticeLeaderType();
		if(null != noticeLeaderType){
			
			if (EnumConstant.OrgaWarnNoticeLeaderType.sms.getValue() == noticeLeaderType.intValue()
					|| EnumConstant.OrgaWarnNoticeLeaderType.defalut.getValue() == noticeLeaderType.intValue()) {
				OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
				orgaCostWarninfo.setOrgaId(orgaId);
				orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
				orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
				orgaCostWarninfo.setOrgaThreshold(100 + "");
				orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticeLeaderPhone());
				String content = this.createSmsContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),this.getAfterMothDay());
				orgaCostWarninfo.setContentstr(content);
				orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.sms.getValue());
				orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
				orgaCostWarninfo.setCreateTime(new Date());
				orgaCostWarninfoSmsList.add(orgaCostWarninfo);
			}
			if (EnumConstant.OrgaWarnNoticeLeaderType.email.getValue() == noticeLeaderType.intValue()
					|| EnumConstant.OrgaWarnNoticeLeaderType.defalut.getValue() == noticeLeaderType.intValue()) {
				OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
				orgaCostWarninfo.setOrgaId(orgaId);
				orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
				orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
				orgaCostWarninfo.setOrgaThreshold(100 + "");
				orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticeLeaderEmail());

				String title = this.createEmailTile();
				orgaCostWarninfo.setTitle(title);

				String content = this.createEmailContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),sumCostMoneyStr, budgetMoneyStr,this.getAfterMothDay());
				orgaCostWarninfo.setContentstr(content);
				orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.email.getValue());
				orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
				orgaCostWarninfo.setCreateTime(new Date());
				orgaCostWarninfoEmailList.add(orgaCostWarninfo);
			}
		}else{
			OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
			orgaCostWarninfo.setOrgaId(orgaId);
			orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
			orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
			orgaCostWarninfo.setOrgaThreshold(100 + "");
			orgaCostWarninfo.setNoticePhone(orgaAttr.getNoticeLeaderEmail());

			String title = this.createEmailTile();
			orgaCostWarninfo.setTitle(title);

			String content = this.createEmailContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),
					sumCostMoneyStr, budgetMoneyStr,this.getAfterMothDay());
			orgaCostWarninfo.setContentstr(content);
			orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.email.getValue());
			orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
			orgaCostWarninfo.setCreateTime(new Date());
			orgaCostWarninfoEmailList.add(orgaCostWarninfo);
		}
		
		// The system-wide address is read from parameters for each over-budget organisation, and
		// it may hold several comma-separated addresses that sendEmailWarn splits.
		String sysEmail = this.getSystemParameterEmail();
		if(null != sysEmail && sysEmail.length() > 0){
			OrgaCostWarninfo orgaCostWarninfo = new OrgaCostWarninfo();
			orgaCostWarninfo.setOrgaId(orgaId);
			orgaCostWarninfo.setOrgaCode(orgaAttr.getOrgaCode());
			orgaCostWarninfo.setOrgaName(orgaAttr.getOrgaName());
			orgaCostWarninfo.setOrgaThreshold(100 + "");
			orgaCostWarninfo.setNoticePhone(sysEmail);

			String title = this.createEmailTile();
			orgaCostWarninfo.setTitle(title);

			String content = this.createEmailContent(orgaAttr.getOrgaName(), this.getCurrentMoth(),
					sumCostMoneyStr, budgetMoneyStr,this.getAfterMothDay());
			orgaCostWarninfo.setContentstr(content);
			orgaCostWarninfo.setNoticeType(EnumConstant.OrgaCostWarninfoNoticeType.email.getValue());
			orgaCostWarninfo.setCategoryType(EnumConstant.OrgaCostWarninfoCategoryType._1.getValue());
			orgaCostWarninfo.setCreateTime(new Date());
			orgaCostWarninfoEmailList.add(orgaCostWarninfo);
		}
		
		return ;
	}

	/**
	 * Reconciles current-month monitoring rows with the batch totals: for each organisation, the
	 * first matching row is updated with the total, any extra rows are deleted, and a new row is
	 * inserted when none exist.
	 */
	private void updateOrgaMonitorProductionMoneyData(List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList) {
		if(null == costDetailGroupOrgaVoList || costDetailGroupOrgaVoList.size() == 0){
			return ;
		}
		
		List<CostDetailGroupOrgaVo> addCostDetailGroupOrgaVoList = new ArrayList<CostDetailGroupOrgaVo>();
		List<OrgaCostMonitor> updateOrgaCostMonitorList = new ArrayList<OrgaCostMonitor>();
		List<OrgaCostMonitor> deleteOrgaCostMonitorList = new ArrayList<OrgaCostMonitor>();
		// The map is reused for each query, with only orgaId replaced on each pass.
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("monitorDateYearMonthStr", this.getCurrentYearMoth());
		params.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());
		for(CostDetailGroupOrgaVo costDetailGroupOrgaVo : costDetailGroupOrgaVoList){
			params.put("orgaId", costDetailGroupOrgaVo.getOrgaId());
			try {
				List<OrgaCostMonitor> orgaCostMonitorList = orgaCostMonitorDao.selectList(params);
				if(null != orgaCostMonitorList && orgaCostMonitorList.size() > 0){
					for(int i =0; i < orgaCostMonitorList.size() ;i++){
						OrgaCostMonitor orgaCostMonitor = orgaCostMonitorList.get(i);
						// For example, three rows for one organisation give one update and two
						// deletes, leaving a single row for the month.
						if(i == 0){
							orgaCostMonitor.setMonitorProMoney(costDetailGroupOrgaVo.getSumCostMoney());
							updateOrgaCostMonitorList.add(orgaCostMonitor);
						}else{
							deleteOrgaCostMonitorList.add(orgaCostMonitor);
						}
					}
				}else{
					// An organisation whose query threw is neither inserted, updated nor deleted
					// in this pass.
					addCostDetailGroupOrgaVoList.add(costDetailGroupOrgaVo);
				}
			} catch (Exception e) {
				logger.error("<== 查询机构预警费用，异常",e);
				e.printStackTrace();
			}
		}
		
		if(addCostDetailGroupOrgaVoList.size() > 0){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			for(CostDetailGroupOrgaVo costDetailGroupOrgaVo : addCostDetailGroupOrgaVoList){
				Map<String, Object> insertParams = new HashMap<String,Object>();
				insertParams.put("orgaId", costDetailGroupOrgaVo.getOrgaId());
				insertParams.put("monitorProMoney", costDetailGroupOrgaVo.getSumCostMoney());
				insertParams.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());
				
			
				Date currentYearMoth = new Date();
				try {
					// Parsing the yyyy-MM string gives the first day of the month at midnight; if
					// parsing fails, the current time is kept as the fallback.
					currentYearMoth = sdf.parse(this.getCurrentYearMoth());
				} catch (ParseException e) {
					logger.error("<== 解析日期数据，异常：",e);
					e.printStackTrace();
				}
				
				insertParams.put("monitorDate", currentYearMoth); 

				try{
					int insertResult = orgaCostMonitorDao.insert(insertParams);
					logger.info("<== 更新机构监控费用数据，返回结果："+insertResult);
				}catch (Exception e) {
					logger.error("<== 添加机构监控费用数据，异常：",e);
					e.printStackTrace();
				}
			}
		}
		
		if(updateOrgaCostMonitorList.size() > 0){
			for(OrgaCostMonitor orgaCostMonitor :updateOrgaCostMonitorList){
				Map<String, Object> updateParams = new HashMap<String,Object>();
				updateParams.put("monitorProMoney", orgaCostMonitor.getMonitorProMoney());
				updateParams.put("orgaId", orgaCostMonitor.getOrgaId());
				// The update is matched by row id together with orgaId, and only the money column
				// is set.
				updateParams.put("id", orgaCostMonitor.getId());
				try{
					int updateResult = orgaCostMonitorDao.update(updateParams);
					logger.info("<== 更新机构监控费用数据，返回结果："+updateResult);
				}catch (Exception e) {
					logger.error("<== 更新机构监控费用数据，异常：",e);
					e.printStackTrace();
				}
			}
		}
		
		if(deleteOrgaCostMonitorList.size() >0){
			for(OrgaCostMonitor orgaCostMonitor :deleteOrgaCostMonitorList){
				Map<String, Object> deleteParams = new HashMap<String,Object>();
				deleteParams.put("id", orgaCostMonitor.getId());
				try{
					int deleteResult = orgaCostMonitorDao.delete(deleteParams);
					logger.info("<== 删除机构监控费用数据，返回结果："+deleteResult);
				}catch (Exception e) {
					logger.error("<== 删除机构监控费用数据，异常：",e);
					e.printStackTrace();
				}
			}
		}
		return ;
	}

	private boolean checkOrgaIsNoSend(Long orgaId) {
		// Starts as true and becomes false as soon as any user has a send status that is not
		// is_no_send.
		boolean falg = true;
		List<User> usersList = userService.getUsersByOrgaId(null,orgaId);
		if(null != usersList && usersList.size() >0 ){
			for(User user : usersList){
				Integer sendStatus = user.getSendStatus();
				if(null != sendStatus && sendStatus.intValue() == EnumConstant.UserSendStatus.is_no_send.getValue()){
					continue ;
				}
				falg = false;
			}
		}
		return falg;
	}


	private String getSystemParameterEmail() {
		try {
			// An empty value or any exception gives null, and the caller then adds no system-wide
			// email.
			SystemParameter sp = systemParameterReportsDao.queryByKey(SystemParameterConstant.ORAG_COST_WARNING_MAIL_ADDR);
			String values = sp.getValue();
			if(null == values || values.length() == 0){
				return null;
			}
			return values;
		} catch (Exception e) {
			logger.error("<== 获取系统参数Emil配置异常：", e);
			e.printStackTrace();
		}
		return null;
	}

	private int getCountNum() {
		Integer countNum = 0;
		// A blank or missing setting falls back to 1000; a non-numeric value throws
		// NumberFormatException to the caller.
		String countStr = ConfigProperties.getStringValue("cost_detail_warn_redis_pop_count");
		if (null != countStr && !"".equals(countStr)) {
			countNum = Integer.parseInt(countStr);
		} else {
			countNum = 1000;
		}
		return countNum;
	}



	private String getCurrentDay8() {
		// The date as yyyyMMdd, used to build the daily dedupe set keys.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String moth = sdf.format(new Date());
		return moth;
	}
		
	private String getCurrentMoth() {
		// Pattern "M" gives the month number without a leading zero, for example 3 rather than 03.
		SimpleDateFormat sdf = new SimpleDateFormat("M");
		String moth = sdf.format(new Date());
		return moth;
	}
	
	private String getCurrentYearMoth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String moth = sdf.format(new Date());
		return moth;
	}

	/**
	 * 明天的日期（M月d日）
	 */
	private String getAfterMothDay() {
		 Calendar calender = Calendar.getInstance();
		 calender.setTime(new Date());
		 // Calendar.add rolls across month and year ends, so the day after a month's last day is
		 // day 1 of the next month.
		 calender.add(Calendar.DATE, 1);
		 Date aterDate = calender.getTime();
		 
		 SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
		 String mothDay = sdf.format(aterDate);
		
		return mothDay;
	}

	/**
	 * 短信-预警内容
	 * 
	 * @param orgaName
	 * @param month
	 * @param monthDay
	 * @return
	 */

	private String createSmsContent(String orgaName, String month,String monthDay) {
		// A fixed template filled with the organisation name, month number and tomorrow's date.
		StringBuilder builder = new StringBuilder();

		builder.append("【短信费用超限额提示】");
		builder.append(orgaName);
		builder.append("，");
		builder.append(month);
		builder.append("月短信费用已超过预算额度，将于");
		builder.append(monthDay);
		builder.append("关停资讯服务平台、CRM系统自写短信发送功能。如有疑问详询李明（000-00000000）。 ");
		return builder.toString();
	}


	/**
	 * The title is a constant, and every email record uses it.
	 */
	private String createEmailTile() {
		StringBuilder builder = new StringBuilder();

		builder.append("短信费用超限额提示");
		return builder.toString();
	}

	/**
	 * 邮件-预警内容
	 * 
	 * @param orgaName
	 * @param month
	 * @param sumCostMoney
	 * @param budgetMoneyStr
	 * @param monthDay
	 * @return
	 */


	private String createEmailContent(String orgaName,String month, String sumCostMoney, String budgetMoneyStr,String monthDay) {
		// Amounts are inserted as the strings the caller built with String.valueOf, so a total of
		// 1200.5 appears as "1200.5".
		StringBuilder builder = new StringBuilder();
		builder.append(orgaName);
		builder.append(month);
		builder.append("月已产生短信费用");
		builder.append(sumCostMoney);
		builder.append("元，预算为");
		builder.append(budgetMoneyStr);
		builder.append("元/月。本月短信费用已超过预算额度，将于");
		builder.append(monthDay);
		builder.append("关停资讯服务平台、CRM系统自写短信发送功能。如需解除限制，须通过“OA-IT服务-IT需求服务”申请调整短信发送临时额度，由分支机构负责人审批后，方可开通自写短信功能。有疑问请联系客户服务中心-李明（000-00000000）");
		return builder.toString();
	}

	/**
	 * Spring can publish ContextRefreshedEvent more than once, and each time both hashes are
	 * rewritten from the database, budgets first.
	 */
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		//系统初始化时需要加载的机构预算存放到了redis中
		this.setOrgaBudgetMoney2Redis();
		//系统初始化时需要加载的机构属性存放到了redis中
		this.setOrgaAttr2Redis();
	}

	/**
	 * 启动预警信息发送线程。
	 */
	@Override
	public void startSendWarnInfoMsgThread() {

		// Each call starts a new named thread that holds this service, so calling it twice runs
		// two senders against the same queue.
		CountCostDetailWarnRunnable countCostDetailWarnRunnable = new CountCostDetailWarnRunnable();
		countCostDetailWarnRunnable.setCostDetailWarnService(this);
		Thread countCostDetailWarnRunnableThread = new Thread(countCostDetailWarnRunnable);
		countCostDetailWarnRunnableThread.setName("CountCostDetailWarnRunnable");
		countCostDetailWarnRunnableThread.start();
		logger.info("<== 启动分时段费用汇总，机构费用预算预警，发送线程");
		
	}

	/**
	 * 根据本月统计的费用情况，更新机构监控费用数据
	 */
	@Override
	public void updateOrgaMonitorProductionMoneyData() {

		// Recomputes the current month's totals through the cost-detail report DAO and applies
		// them to the monitoring rows without sending any alerts.
		SimpleDateFormat sdf7 = new SimpleDateFormat("yyyy-MM");
		String yearMoth = sdf7.format(new Date());

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("yearMoth", yearMoth);
		
		List<CostDetailGroupOrgaVo> costDetailGroupOrgaVoList = costDetailReportDao.selectCostDetailGroupOrga(params);
		if(null == costDetailGroupOrgaVoList || costDetailGroupOrgaVoList.size() ==0){
			return ;
		}
		try{
			this.updateOrgaMonitorProductionMoneyData(costDetailGroupOrgaVoList);
		}catch(Exception e ){
			logger.error("<== 更新监控机构费用数据，异常：",e);
			e.printStackTrace();
		}
	}
	
	
	@Override
	public boolean isMonthLastDay() {
		Calendar cale = Calendar.getInstance(); 
		// Adding a month and then setting day 0 lets the lenient Calendar roll back to the last
		// day of the current month; for example, day 0 of the next month is the 30th in a 30-day
		// month.
		cale.add(Calendar.MONTH, 1);
		cale.set(Calendar.DAY_OF_MONTH, 0);
		Date lastTime = cale.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateStr = sdf.format(new Date());
		String lastDateStr = sdf.format(lastTime);
		// Only the yyyy-MM-dd strings are compared, so the time of day does not matter.
		if(currentDateStr.equals(lastDateStr)){
			return true;
		}
		return false;
	}
}
