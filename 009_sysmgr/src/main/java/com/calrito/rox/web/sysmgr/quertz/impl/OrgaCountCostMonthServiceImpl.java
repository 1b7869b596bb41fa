/*
 * Runs a scheduled check of each organization's month-to-date SMS cost against its budget, and
 * sends SMS and mail warnings. execute reads every organization. On day 01 it only zeroes the
 * stored costs and resets users' send status. On other days it recomputes each cost, turns it into
 * a whole percentage of budget and picks the threshold band the percentage falls in.
 * sendSMSAndEmailMethod then sends at most one warning per organization, threshold and month: it
 * first looks up earlier warning records, and the two send methods insert a new record only after
 * their send call returns. Message text comes from createSMSInfo and createEmailContent, and
 * recipients come from appendMobile and appendEmail.
 */
package com.calrito.rox.web.sysmgr.quertz.impl;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.entity.OrgaTempBudget;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.util.EmailSender;
import com.calrito.rox.web.common.util.SendUtils;
import com.calrito.rox.web.sysmgr.dao.IOrganizationDao;
import com.calrito.rox.web.sysmgr.dao.ISystemParameterDao;
import com.calrito.rox.web.sysmgr.dao.IUserDao;
import com.calrito.rox.web.sysmgr.quertz.IOrgaCountCostMonthService;
import com.calrito.util.DateUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orgaCountCostMonthService")
public class OrgaCountCostMonthServiceImpl implements IOrgaCountCostMonthService {

	private static final Logger LOGGER = Logger.getLogger(OrgaCountCostMonthServiceImpl.class);

	@Autowired
	private IOrganizationDao organizationDao; // 调用操作机构持久层接口

	@Autowired
	private IUserDao userDao; // 调用操作用户持久层接口
	
	@Autowired
	private ISystemParameterDao systemParameterDao; //调用操作系统参数表
	
    /**
     * 发送预警短信息内容
     * 
     * @param record  
     */
	public void sendOrgaWarnSmsInfoMethod(OrgaCostWarninfo record) {
		try {
			// Blank content (a percentage under 60, see the builders) or a blank recipient list
			// skips both the send and the insert, so no record is written and the same threshold
			// is checked again on the next run.
			if (StringUtils.isNotBlank(record.getContentstr()) && StringUtils.isNotBlank(record.getNoticePhone())) {
				SendUtils.sendOrgaWarnSmsInfo(record.getContentstr(), record.getNoticePhone(),String.valueOf(record.getOrgaCode()));
				// The row is inserted only after the send returns without throwing. That row is
				// what the lookup in sendSMSAndEmailMethod finds, so a send that throws is retried
				// on a later run.
				organizationDao.insertOrgaCostWarninfo(record);
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so one organization's failure does not stop the
			// loop in execute.
			LOGGER.error("发送预警邮件失败:" + JSON.toJSONString(record), e);
		}
	}
	
    /**
     * 发送预警邮件内容
     * 
     * @param record  
     */
	public void sendOrgaWarnMailMethod(OrgaCostWarninfo record) {
		try {
			if (StringUtils.isNotBlank(record.getContentstr()) && StringUtils.isNotBlank(record.getNoticePhone())) {
				// For mail records the noticePhone field carries the comma-joined addresses built
				// by appendEmail.
				String[] maiAddr = record.getNoticePhone().split(",");
				if (maiAddr.length > 0) {
					EmailSender.sendMail(record.getTitle(), maiAddr, record.getContentstr());
					organizationDao.insertOrgaCostWarninfo(record);
				}
			}
		} catch (Exception e) {
			LOGGER.error("发送预警邮件失败:" + JSON.toJSONString(record), e);
		}
	}
	
	/**
	 * 组织机构月成本统计、判断是否需要发送短信
	 */
	@Override
	public void execute() throws Exception {
		List<Orga> orgaList = organizationDao.findAll();	
		
		// The value of this parameter is added to every warning mail's recipient list in
		// appendEmail.
		SystemParameter sp = systemParameterDao.queryByKey(SystemParameterConstant.ORAG_COST_WARNING_MAIL_ADDR);
		String dd = DateUtil.getDateStr("dd");		
		// On day 01 only the reset runs; no cost is computed and no warning is sent that day.
		if ("01".equals(dd)) {
			// 	如果在1号，需要将成本清零	
			organizationDao.updateProductionMoneyAllToZero();	
	      	// 	发送短信状态统一重置为0
			User user = new User();
		    // Passed with orgaId null, unlike the per-organization update further down, which sets
		    // the organization id and status 1.
		    user.setOrgaId(null);
		    user.setSendStatus(0);
		    userDao.updateUserInfoSendStatus(user);
		} else {
			Double costMoney = 0.0;
			OrgaAttr orgaAttr = null;
			OrgaTempBudget orgaTempBudget = null;
			int warningValue = 0;
			// Shared across loop iterations. beginTime and endTime (first of the month through
			// today) stay in the map, while id and budgetMoney are put and then removed for each
			// organization, so no stale keys reach the next organization's queries.
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("beginTime", DateUtil.getDateStr("yyyy-MM-dd", DateUtil.getMonthBegin(new Date())));
			paramMap.put("endTime", DateUtil.getDateStr("yyyy-MM-dd"));
			for (Orga orga : orgaList) {				
				// 计算机构月成本
				paramMap.put("id", orga.getId());
				// The month-to-date cost is written back with updateProductionMoneyById before the
				// budget check, so it is stored even for organizations with no budget or no
				// attributes.
				costMoney = organizationDao.selectOrgaCostMoneyByOrgaId(paramMap);
				// 更新成本值
				paramMap.put("budgetMoney", costMoney);
				organizationDao.updateProductionMoneyById(paramMap);
				paramMap.remove("id");
				paramMap.remove("budgetMoney");
				// 获取机构属性（预警阈值及通知方式）
				orgaAttr = orga.getOrgaAttr();
				// 获取机构临时预算值
				orgaTempBudget = orga.getOrgaTempBudget();
				// 判断是否停止发送短信及其发送短信内容
				if (orgaAttr!= null && orga.getBudgetMoney() != null && orga.getBudgetMoney() > 0) {
					// 判断机构临时预算是否有值，如果有，使用临时预算值，否则使用机构预算值。	
					if((orgaTempBudget != null) && (orgaTempBudget.getTempBudget() > 0)){
						// The override happens only after the stored budget was checked to be
						// positive. It changes the in-memory object, so the ratio and both message
						// texts use the temporary budget.
						orga.setBudgetMoney(orgaTempBudget.getTempBudget());
					}		
					// 比较成本占比
					warningValue = (int) Math.floor(costMoney / orga.getBudgetMoney() * 100);
					// The percentage is floor(cost / budget * 100); for example, cost 450 against
					// budget 500 gives 90. At or above the stop threshold, users of this
					// organization get sendStatus 1, one notice is sent at the stop threshold, and
					// the band checks are skipped.
					if (StringUtils.isNotEmpty(orgaAttr.getStopSendThreshold()) && warningValue >= Integer.valueOf(orgaAttr.getStopSendThreshold()) ) {
						User user = new User();
					    user.setOrgaId(orga.getId());
					    user.setSendStatus(1);
					    userDao.updateUserInfoSendStatus(user);
						// 停止发送后，按停发阈值发送提示
						String [] orgaThreshold = new String[1];
						orgaThreshold[0]=orgaAttr.getStopSendThreshold();
						// A one-element array, so index 0 names the stop threshold in the warning
						// record and in the lookup.
						sendSMSAndEmailMethod(orgaAttr, orgaThreshold, orga, 0, costMoney, warningValue,sp);	
						continue;
					} else if(StringUtils.isNotBlank(orgaAttr.getOrgaThreshold())){
						// Full-width commas are normalized before splitting, and the bands assume
						// ascending values. With "60,90,100", a percentage of 95 matches index 1
						// (90 <= 95 < 100), while 120 matches only the last entry (120 >= 100). A
						// value below the first threshold sends nothing, and a non-numeric entry
						// makes Integer.valueOf throw out of execute.
						String[] orgaThreshold = orgaAttr.getOrgaThreshold().replace("，", ",").split(",");
						for (int i = 0; i < orgaThreshold.length; i++) {
							if (i == orgaThreshold.length - 1) {
								if (warningValue >= Integer.valueOf(orgaThreshold[i])) {
									sendSMSAndEmailMethod(orgaAttr, orgaThreshold, orga, i, costMoney, warningValue,sp);	
								} 
							} else {
								if (warningValue >= Integer.valueOf(orgaThreshold[i]) && warningValue < Integer.valueOf(orgaThreshold[i + 1])) {
									sendSMSAndEmailMethod(orgaAttr, orgaThreshold, orga, i, costMoney, warningValue,sp);
									break; //跳出循环
								} 
							} 
						} // end for
					} // end else
				} // end if
			} // end for(orga)
		}
	}

	/**
	 * 发送邮件，短信方法
	 * @param orgaAttr
	 * @param orgaThreshold
	 * @param orga
	 * @param costMoney
	 * @param warningValue
	 * @throws CloneNotSupportedException 
	 */
	private void sendSMSAndEmailMethod(OrgaAttr orgaAttr, String[] orgaThreshold, Orga orga, int i, Double costMoney, int warningValue,SystemParameter sp) throws CloneNotSupportedException {
		String contentStr;
		Map<String, String> mailMap;
		String mailTitle2;
		String contentMailStr2;
		Map<String, Object> paramCostMap = new HashMap<String, Object>();
		paramCostMap.put("orgaId", orga.getId());
		// The threshold string, not the percentage, keys the lookup, so each threshold warns at
		// most once from the start of the month.
		paramCostMap.put("orgaThreshold", orgaThreshold[i]);
		paramCostMap.put("categoryType_0", EnumConstant.OrgaCostWarninfoCategoryType._0.getValue());
		paramCostMap.put("beginTime", DateUtil.getDateStr("yyyy-MM-dd", DateUtil.getMonthBegin(new Date())));
		// 读取本月是否发送预警短信
		List<OrgaCostWarninfo> costList = organizationDao.findCostWarnByOrgaIDAndOrgaThreshold(paramCostMap);
		// An existing record for this organization, threshold and month means this band has
		// already warned, so nothing is built or sent.
		if (costList.isEmpty() ) {
			// 拼短信信息内容
			contentStr = createSMSInfo(costMoney, warningValue, orga);
			
			// 拼邮件信息内容
			mailMap = createEmailContent(costMoney, warningValue, orga);
			// These keys must match the ones put in createEmailContent.
			mailTitle2 = mailMap.get("mailTitle2");
			contentMailStr2 = mailMap.get("contentMailStr2");
            OrgaCostWarninfo record= new OrgaCostWarninfo();
            record.setOrgaId(orga.getId());
            record.setOrgaCode(orga.getOrgaCode());
            record.setOrgaThreshold(orgaThreshold[i]);
            record.setContentstr(contentStr);
            record.setNoticeType(1);//发短信
            // The mail record is cloned before any recipients are set. Both records share
            // organization and threshold, but differ in notice type, content, title and
            // recipients.
            OrgaCostWarninfo recordMail=(OrgaCostWarninfo) record.clone();
            recordMail.setContentstr(contentMailStr2);
            recordMail.setNoticeType(2);//发邮件
            recordMail.setTitle(mailTitle2);
			// The check only needs one phone field to be non-empty. appendMobile can still return
			// an empty string, for example when the notice types select mail only, and
			// sendOrgaWarnSmsInfoMethod then skips.
			if (StringUtils.isNotEmpty(orgaAttr.getNoticePhone()) || StringUtils.isNotEmpty(orgaAttr.getNoticeLeaderPhone())) {
				String appendMobile=appendMobile(orgaAttr);
				record.setNoticePhone(appendMobile);
				sendOrgaWarnSmsInfoMethod(record);
			}
			if(StringUtils.isNotEmpty(orgaAttr.getNoticeEmail()) || StringUtils.isNotEmpty(orgaAttr.getNoticeLeaderEmail())){
				String appendEmail=appendEmail(orgaAttr,sp);
				recordMail.setNoticePhone(appendEmail);
				sendOrgaWarnMailMethod(recordMail);
			}
		} 
	}

	/**
	 * 处理邮箱地址
	 * @param orgaAttr
	 * @param sp 
	 * @return
	 */
	private String appendEmail(OrgaAttr orgaAttr, SystemParameter sp) {
		String emailStr="";
		StringBuffer stubEmail = new StringBuffer(); 
		// Notice type 0 or 2 puts the address in the mail list; appendMobile uses 0 or 1 for
		// phones.
		if(orgaAttr.getNoticeType()!= null && (orgaAttr.getNoticeType()==2 || orgaAttr.getNoticeType()==0) && StringUtils.isNotBlank(orgaAttr.getNoticeEmail())){
			stubEmail.append(orgaAttr.getNoticeEmail()).append(",");
		}
		if(orgaAttr.getNoticeLeaderType()!= null && (orgaAttr.getNoticeLeaderType()==2 || orgaAttr.getNoticeLeaderType()==0) && StringUtils.isNotBlank(orgaAttr.getNoticeLeaderEmail())){
			stubEmail.append(orgaAttr.getNoticeLeaderEmail()).append(",");
		}
		// The system-parameter value is appended even when neither organization email was
		// included.
		String chaoSongStr = sp.getValue();
		if(StringUtils.isNotBlank(chaoSongStr)){
			stubEmail.append(chaoSongStr).append(",");
		}
		// The trailing comma is stripped only when the buffer is longer than 10 characters;
		// otherwise the empty string is returned and no mail goes out.
		if(stubEmail.length()>10){
			emailStr = stubEmail.substring(0, stubEmail.length()-1).toString();
		} 
		return emailStr;
	}

	/**
	 * 处理手机号
	 * @param orgaAttr
	 * @return
	 */
	private String appendMobile(OrgaAttr orgaAttr) {
		String mobileStr="";
		StringBuffer stubMobile = new StringBuffer(); 
		if(orgaAttr.getNoticeType()!= null&&( orgaAttr.getNoticeType()==1 || orgaAttr.getNoticeType()==0) && StringUtils.isNotBlank(orgaAttr.getNoticePhone())){
			stubMobile.append(orgaAttr.getNoticePhone()).append(",");
		}
		if(orgaAttr.getNoticeLeaderType()!= null && (orgaAttr.getNoticeLeaderType()==1 || orgaAttr.getNoticeLeaderType()==0) && StringUtils.isNotBlank(orgaAttr.getNoticeLeaderPhone())){
			stubMobile.append(orgaAttr.getNoticeLeaderPhone()).append(",");
		}
		// Same rule as appendEmail: 10 or fewer characters yields an empty string, so no SMS is
		// sent.
		if(stubMobile.length()>10){
			mobileStr = stubMobile.substring(0, stubMobile.length()-1).toString();
		}
		return mobileStr;
	}

	/**
	 * 拼邮件信息内容
	 * 
	 * @param costMoney
	 * @param orga
	 * @param warningValue
	 * @return
	 */
	private Map<String, String> createEmailContent(Double costMoney, int warningValue, Orga orga) {
		Map<String, String> mailMap = new HashMap<String, String>();
		StringBuffer stbum = new StringBuffer();
		String mailTitle2 = "";
		String contentMailStr2 = "";
		// Uses grouping and two decimals; for example, 1234.5 becomes "1,234.50".
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
		// The bands are 100 and above, 90–99 and 60–89. Below 60 the title and content stay empty,
		// which makes sendOrgaWarnMailMethod skip the send.
		if (warningValue >= 100) {
			mailTitle2 =  orga.getOrgaName()+"短信费用超预算额度及自写短信功能关停提示";
			stbum.append(orga.getOrgaName()).append(",");
			stbum.append(DateUtil.getDateStr("MM")).append("月已产生短信费用");
			stbum.append(decimalFormat.format(costMoney)).append("元， 预算为");
			stbum.append(decimalFormat.format(orga.getBudgetMoney())).append("元/月。\r\n");
			stbum.append("本月短信费用超过预算额度，已关停资讯服务平台、CRM系统自写短信发送功能。如需解除限制，须通过“OA-IT服务-IT需求服务”申请调整短信发送临时额度，由分支机构负责人审批后，方可开通自写短信功能。\r\n");
			stbum.append("如有疑问请联系客户服务中心-王芳（0000-00000000）");
		} else if (warningValue >= 90 && warningValue < 100) {
			mailTitle2 =  orga.getOrgaName()+"短信费用即将超预算额度提示   ";
			// States figures as of yesterday's date from dateFormatBefore, while the month shown
			// comes from today.
			stbum.append("您好！\r\n截至").append(dateFormatBefore("MM月dd日")).append(" \r\n");
			stbum.append(orga.getOrgaName()).append("，");
			stbum.append(DateUtil.getDateStr("MM")).append("月已产生短信费用:");
			stbum.append(decimalFormat.format(costMoney)).append("元， 预算为:");
			stbum.append(decimalFormat.format(orga.getBudgetMoney())).append("元/月。");
			stbum.append("已使用预算比例：").append(warningValue).append("%。\r\n");
			stbum.append(
					"您部本月产生的短信费用已达预算额度90%，当费用达预算额度100%时，将自动关停资讯服务平台、CRM系统自写短信发送功能。请控制短信费用合理支出。\r\n");
			stbum.append("如有疑问请联系客户服务中心-王芳（0000-00000000）");
		} else if (warningValue >= 60 && warningValue < 90) {
			mailTitle2 =  orga.getOrgaName()+"短信费用提示";
			stbum.append("您好！\r\n截至").append(dateFormatBefore("MM月dd日")).append(" \r\n");
			stbum.append(orga.getOrgaName()).append("，");
			stbum.append(DateUtil.getDateStr("MM")).append("月已产生短信费用:");
			stbum.append(decimalFormat.format(costMoney)).append("元，");
			stbum.append(" 预算:").append(decimalFormat.format(orga.getBudgetMoney()))
					.append("元/月,");
			stbum.append("已使用预算比例：").append(warningValue).append("%。\r\n");
			stbum.append(
					"温馨提示：请控制短信费用合理支出，超预算额度将自动被关停资讯服务平台、CRM系统自写短信发送功能。\r\n");
			stbum.append("如有疑问请联系客户服务中心-王芳（0000-00000000）");
		}
		contentMailStr2 = stbum.toString();
		mailMap.put("mailTitle2", mailTitle2);
		mailMap.put("contentMailStr2", contentMailStr2);
		return mailMap;
	}

	/**
	 * 拼短信信息内容
	 * 
	 * @param costMoney
	 * @param orga
	 * @param warningValue
	 * @return
	 */
	private String createSMSInfo(Double costMoney, int warningValue, Orga orga) {
		StringBuffer stbu = new StringBuffer();
		// Uses the same three bands as the mail text. The 60–89 band appends the raw Double values
		// without DecimalFormat, and below 60 the result is an empty string.
		if (warningValue >= 100) {
			stbu.append("【短信费用提示】");
			stbu.append(orga.getOrgaName()).append("，");
			stbu.append(DateUtil.getDateStr("MM"))
					.append("月短信费超过预算额度，已关停自写短信发送功能。如有疑问详询王芳（0000-00000000）。");
		} else if (warningValue >= 90 && warningValue < 100) {
			stbu.append("【短信费用即将超预算额度提示】");
			stbu.append(orga.getOrgaName()).append("，");
			stbu.append(DateUtil.getDateStr("MM"))
					.append("月的短信费用已达预算额度的90%，超预算额度将自动关停自写短信发送功能。");
		} else if (warningValue >= 60 && warningValue < 90) {
			stbu.append("【短信费用提示】");
			stbu.append(orga.getOrgaName()).append(",");
			stbu.append(DateUtil.getDateStr("MM")).append("月已产生短信费用");
			stbu.append(costMoney).append("元， 预算:");
			stbu.append(orga.getBudgetMoney()).append("元/月， 已使用预算比例:");
			stbu.append(warningValue).append("%。");
		}
		String contentStr = stbu.toString();
		return contentStr;
	}
	
	/**
	 * Formats the current time minus one calendar day with the given pattern; it crosses month
	 * boundaries through Calendar.add.
	 */
	private static String dateFormatBefore(String formate) {
		SimpleDateFormat formater = new SimpleDateFormat(formate);
		Calendar cal =  Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		return formater.format(cal.getTime());
	}	

}
