/*
 * Serves the sent-message history screens and their exports. Each query builds a filter map from
 * the request object, then picks one of three query families on the SMS DAO: the current table,
 * the history table, or their union. The choice depends on how the requested time range sits
 * against a point three days before now. Exports read pages through the same routing and write
 * workbooks. Each file is recorded as a task row, uploaded to FTP under /TEMP, and announced by a
 * message-center notice with a download link. The request object is changed along the way
 * (content, start and end times, page size, page number), so later calls with the same object see
 * those changes.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ICustomerDetailInfoDao;
import com.calrito.rox.web.business.essence.dao.ISmsInfoDao;
import com.calrito.rox.web.business.essence.model.bo.SMSHisSendBo;
import com.calrito.rox.web.business.essence.model.vo.SendObjectVo;
import com.calrito.rox.web.business.essence.model.vo.SendedInfoVo;
import com.calrito.rox.web.business.essence.model.vo.SmsInfoExportVo;
import com.calrito.rox.web.business.essence.service.ISmsInfoHistorySendService;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.SmsInfo;
import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.service.ICommonThreadImpExpService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.service.impl.CommomSMSHisSendServiceImpl;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 历史发送记录
 * 
 */
@Service("smsInfoHistorySendService")
public class SmsInfoHistorySendServiceImpl extends CommomSMSHisSendServiceImpl implements ISmsInfoHistorySendService {
	private static Logger logger = LoggerFactory.getLogger(SmsInfoHistorySendServiceImpl.class);
	/**
	 * Reading state and sender written into every message that createMessage builds.
	 */
	private static final Integer READ_NO = 0;
	private static final Long SYSTEM_SENDER = -1L;
	private static final Integer SYSTEM_NOHANDLE_WAIT = 5;// 未处理的导出任务超过该数量时提示服务器忙
	
	/** 同步导出及按页生成文件导出时每页的数据量 */
	private static final Integer EXPORT_PAGE_NUMBER = 50000;
	/** 异步导出时每页查询的数据量 */
	private static final Integer EXPORT_PAGE_NUMBER_02 = 20000;
	/** 异步导出时单个文件的数据量 */
	private static final Integer EXPORT_PAGE_NUMBER_TOTAL = 200000;
	
	/** 历史发送记录查询时间的间隔配置值默认3天*/
	private static final Integer INTERVAL_VALUE = 3;

	/**
	 * Offers three query families: the current table, the history table and their union, each with
	 * a count query and a page query.
	 */
	@Autowired
	private ISmsInfoDao smsInfoDao;

	@Autowired
	private ICustomerDetailInfoDao customerDetailInfoDao;

	/**
	 * Holds one task row per export file, created before writing and updated on success or
	 * failure.
	 */
	@Autowired
	private ICommonThreadImpExpService threadImportExportService;
	
	@Autowired
	private ICommomMessageCenterService messageCenterService;

	@Autowired
	private ICommonUserService userService;

	/**
	 * Routes the screen query by the parsed range, with beforeDate as now minus INTERVAL_VALUE
	 * days. With no dates, the current table is used. A range starting after beforeDate uses the
	 * current table, one ending before it uses the history table, and one straddling it uses the
	 * union. Example: with only a start five days ago, the end becomes two days ago; that is after
	 * beforeDate, so the union query runs.
	 */
	@Override
	public PagerVo<SmsInfo> queryHistorySearch(CurrentUser user, SMSHisSendBo bo) throws Exception {
		//定义查询参数，开始时间和结束时间
		PagerVo<SmsInfo> page = null;
		String startDateStr = bo.getStartTime();
		String endDateStr = bo.getEndTime();
		Date nowDate = new Date();
		Date startDate = null;
		Date endDate = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//解析开始时间和结束时间
		if (StringUtils.isNotBlank(startDateStr)) {
			// Only non-blank strings are parsed, so a blank start or end counts as absent.
			startDate = DateUtil.getDate(startDateStr.trim());
		}
		if (StringUtils.isNotBlank(endDateStr)) {
			endDate = DateUtil.getDate(endDateStr.trim());
		}
		if (null == startDate && null == endDate) {
			page = listHistorySearch(user, bo);
		} else if (null == startDate && null != endDate) {// 开始时间为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			// The shift is in whole days from the current instant, so beforeDate keeps today's
			// clock time and is not rounded to midnight.
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //结束时间是否在间隔天数内且早于当前时间
            if(endDate.after(beforeDate) && endDate.before(nowDate)){
            	page = listHistorySearch(user, bo);
            }else{//结束时间前间隔天数作为开始时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(endDate);
				ca.add(Calendar.DATE, -INTERVAL_VALUE);
				Date beforeBeforeDate = ca.getTime();
				// The rewritten start is stored back into bo, so setParams in the history query
				// reads it as the startTime filter, and the caller's bo keeps it afterwards.
				bo.setStartTime(format.format(beforeBeforeDate));
				//结束时间仍为查询的结束时间
				bo.setEndTime(endDateStr);
				// An end time in the future also lands here, because the recent-window test needs
				// the end to be before now.
				page = listHistorySearchHis(user, bo);
            }
		} else if (null != startDate && null == endDate) {// 结束时间为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //开始时间是否在间隔天数内且早于当前时间
            if(startDate.after(beforeDate) && startDate.before(nowDate)){//是就用实时库
            	page = listHistorySearch(user, bo);
            }else{//否则开始时间后间隔天数作为结束时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(startDate);
				ca.add(Calendar.DATE, INTERVAL_VALUE);
				Date afterStartDate = ca.getTime();
				bo.setStartTime(startDateStr);
				//结束时间为查询的开始时间后间隔天数
				bo.setEndTime(format.format(afterStartDate));
				// If the shifted end is still before beforeDate, the history table alone covers
				// the span; otherwise the three days reach into the recent window and the union is
				// queried.
				page = afterStartDate.before(beforeDate) ? listHistorySearchHis(user, bo) : listHistorySearchUnionHis(user, bo);
            }
		} else {// 开始时间和结束时间都不为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            // The end is not compared with now here, so any range starting after beforeDate goes
            // to the current table.
            if(startDate.after(beforeDate)){//直接查实时库
            	page = listHistorySearch(user, bo);
            }else if(endDate.before(beforeDate)){
            	page = listHistorySearchHis(user, bo);
            }else{//关联查询
            	// Reached when the start is at or before beforeDate and the end is at or after it.
            	page = listHistorySearchUnionHis(user, bo);
            }
		}

		return page;
	}

	/**
	 * Builds the filter map used by every list and export query in this class. Users whose data
	 * scope is below USER_AND_SUB are limited by scope level and their organisation id. Other
	 * users are limited to the user list from getMyUsers. Optional fields that are null or empty
	 * go into the map as null.
	 */
	private Map<String, Object> setParams(CurrentUser user, SMSHisSendBo bo) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		Integer dataScope = userService.getDataScope(user);

		if (dataScope < Constants.ROLE_SCOPE.USER_AND_SUB) {
			map.put("dataScope", dataScope);
			map.put("dataScopeOrgaId", user.getOrga().getId());
		} else {
			List<User> users = userService.getMyUsers(user);
			map.put("dataScopeUserIds", users);
		}

		// Wraps the trimmed content in % for a LIKE match and stores it back into bo, so the
		// keyword and content filters are read from bo afterwards.
		if (bo != null && StringUtils.isNotEmpty(bo.getContent())) {
			bo.setContent("%" + bo.getContent().trim() + "%");
		}
		map.put("keyWord", bo.getKeyWord());
		
		//资讯内容
		map.put("content", bo.getContent());

		//参数处理机构或坐席全局搜索 或条件
		ArrayList<Long> orgaIdList = null;
		ArrayList<Long> userIdList = null;
		// Comma-separated ids become Long lists, e.g. "3,5" gives [3, 5]. An empty piece, as in
		// "3,,5", makes Long.parseLong throw NumberFormatException out of this method.
		if (null != bo.getOrgaId() && !"".equals(bo.getOrgaId())) {
			orgaIdList = new ArrayList<Long>();
			String[] orgaIdArray = bo.getOrgaId().split(",");
			for (String orgaIdStr : orgaIdArray) {
				orgaIdList.add(Long.parseLong(orgaIdStr));
			}
		}
		if (null != bo.getUserId() && !"".equals(bo.getUserId())) {
			userIdList = new ArrayList<Long>();
			String[] userIdArray = bo.getUserId().split(",");
			for (String userIdStr : userIdArray) {
				userIdList.add(Long.parseLong(userIdStr));
			}
		}
		map.put("jgId", null != orgaIdList && orgaIdList.size() > 0 ? orgaIdList : null);// 机构id
		map.put("jgYh", null != userIdList && userIdList.size() > 0 ? userIdList : null);// 坐席ID
		map.put("columnId", null != bo.getColumnId() ? bo.getColumnId() : null); // 投顾id
		map.put("outColumnId", null != bo.getOutColumnId() ? bo.getOutColumnId() : null); // 外部投顾id
		map.put("groupIds", null != bo.getGroupIds() && bo.getGroupIds().size() > 0 ? bo.getGroupIds() : null); // 客户群ids
		// A customer type of -1 is stored as null, meaning no customer-type filter.
		map.put("cusType", null != bo.getCusType() && bo.getCusType() != -1 ? bo.getCusType() : null); // 客户类型
		// 所有运营商id字符串处理为列表
		if (null != bo.getCarrierMark()) {
			String[] carrierMarkArray = bo.getCarrierMark().split(",");
			List<Long> carrierMarkList = null;
			if (null != carrierMarkArray && carrierMarkArray.length > 0) {
				carrierMarkList = new ArrayList<Long>();
				for (String str : carrierMarkArray) {
					if (StringUtils.isNotBlank(str)) {
						carrierMarkList.add(Long.parseLong(str));
					}
				}
			}
			map.put("carrierMark", null != carrierMarkList && carrierMarkList.size() > 0 ? carrierMarkList : null); // 运营商标识
		}
		map.put("sendStatusHis", bo.getSendStatusHis()); // 发送状态
		// 渠道id
		if (null != bo.getSendChannel()) {
			String[] sendChannelArray = bo.getSendChannel().split(",");
			List<Long> sendChannelList = null;
			if (null != sendChannelArray && sendChannelArray.length > 0) {
				sendChannelList = new ArrayList<Long>();
				for (String str : sendChannelArray) {
					if (StringUtils.isNotBlank(str)) {
						sendChannelList.add(Long.parseLong(str));
					}
				}
			}

			map.put("sendChannel", null != sendChannelList && sendChannelList.size() > 0 ? sendChannelList : null); // 渠道id
		}
		map.put("mobile", null != bo.getMobile() && !"".equals(bo.getMobile()) ? bo.getMobile() : null); // 手机号码
		map.put("capitalAccount", null != bo.getCapitalAccount() && !"".equals(bo.getCapitalAccount()) ? bo.getCapitalAccount() : null);// 用户资金号
		map.put("customerCode", null != bo.getCustomerCode() && !"".equals(bo.getCustomerCode()) ? bo.getCustomerCode() : null);// 用户客户号
		map.put("stockCode", null != bo.getStockCode() && !"".equals(bo.getStockCode()) ? bo.getStockCode() : null);// 股票代码
		// Times are read from bo at this moment; getSmsInfoPageTwo and getTotalTwo build this map
		// first and then overwrite these two keys after rewriting the times.
		map.put("startTime", null != bo.getStartTime() && !"".equals(bo.getStartTime()) ? bo.getStartTime() : null);// 开始时间
		map.put("endTime", null != bo.getEndTime() && !"".equals(bo.getEndTime()) ? bo.getEndTime() : null);// 结束时间

		return map;
	}

	/**
	 * Counts first so the pager knows the total, then fetches one page from the current table.
	 * Channel codes are returned as stored, while the two history variants turn them into channel
	 * names.
	 */
	@Override
	public PagerVo<SmsInfo> listHistorySearch(CurrentUser user, SMSHisSendBo bo) throws Exception {
		PagerVo<SmsInfo> pageVo = new PagerVo<SmsInfo>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = setParams(user, bo);
		int total = smsInfoDao.getCount(map);
		pageVo.setTotal(total);

		// The map returned by pageVo.getMap, built from the filters and this page, is what the
		// page query receives.
		map = pageVo.getMap(map);
		List<SmsInfo> list = smsInfoDao.getPage(map);
		
		pageVo.setData(list);
		pageVo.setPageSize(bo.getPageSize());

		return pageVo;
	}

	/**
	 * Same count-then-page flow against the history table. Each row's comma-separated channel
	 * codes are then replaced by names, e.g. "1,3" becomes 短信,APP.
	 */
	@Override
	public PagerVo<SmsInfo> listHistorySearchHis(CurrentUser user, SMSHisSendBo bo) throws Exception {
		PagerVo<SmsInfo> pageVo = new PagerVo<SmsInfo>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = setParams(user, bo);
		int total = smsInfoDao.getSMSHisCount(map);
		pageVo.setTotal(total);

		map = pageVo.getMap(map);
		List<SmsInfo> list = smsInfoDao.getSMSHisPage(map);
		//渠道类型转换为渠道名称
		for (int i = 0; i < list.size(); i++) {
			SmsInfo smsInfo = list.get(i);
			smsInfo.setTunnelChannelType(getTunnelChannelTypeStr(smsInfo.getTunnelChannelType()));
		}
		pageVo.setData(list);
		pageVo.setPageSize(bo.getPageSize());

		return pageVo;
	}
	
	/**
	 * Same flow over the union of current and history tables, chosen when the requested range
	 * crosses the three-day boundary.
	 */
	@Override
	public PagerVo<SmsInfo> listHistorySearchUnionHis(CurrentUser user, SMSHisSendBo bo) throws Exception {
		PagerVo<SmsInfo> pageVo = new PagerVo<SmsInfo>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = setParams(user, bo);
		int total = smsInfoDao.getSMSUnionHisCount(map);
		pageVo.setTotal(total);

		map = pageVo.getMap(map);
		List<SmsInfo> list = smsInfoDao.getSMSUnionHisPage(map);
		//渠道类型转换为渠道名称
		for (int i = 0; i < list.size(); i++) {
			SmsInfo smsInfo = list.get(i);
			smsInfo.setTunnelChannelType(getTunnelChannelTypeStr(smsInfo.getTunnelChannelType()));
		}
		pageVo.setData(list);
		pageVo.setPageSize(bo.getPageSize());

		return pageVo;
	}

	/**
	 * 添加数据到T_THREAD_IMPORT_EXPORT数据表
	 * @param bo
	 * @param fileName
	 * @param newFileName
	 * @param count
	 * @param processingCount
	 * @return
	 */
	private Long insertThreadImportExport(SMSHisSendBo bo,String fileName,String newFileName,int count,int processingCount) {

		Long id = null;

		String threadPath = bo.getThreadPath();
		// threadPath is joined to the file name with no separator added, so it must already end in
		// one; the export methods name the local file with the same concatenation.
		String tempPath = threadPath + newFileName;

		// The id is taken from getNextId before the insert and is returned whether or not the
		// insert succeeds, since insert errors are logged, not thrown.
		id = threadImportExportService.getNextId();
		
		ThreadImportExport thread = new ThreadImportExport();
		thread.setId(id);
		thread.setFileName(fileName);
		thread.setTempPath(tempPath);
		// count is the expected row total and processingCount the rows done so far; callers pass 0
		// here and set the real count when the file finishes.
		thread.setCount(count);
		thread.setOperationType((int) EnumConstant.ThreadImportExportOperationType.download.getValue());
		thread.setProcessingCount(processingCount);
		thread.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.processing.getValue());
		try {
			threadImportExportService.insert(thread);
		} catch (Exception e) {
			logger.error("<== 添加数据到 T_THREAD_IMPORT_EXPORT 数据表，异常",e);
		}
		
		return id;
	}

	/**
	 * 更新 T_THREAD_IMPORT_EXPORT 表
	 * @param bo
	 * @throws Exception
	 */
	private boolean updateThreadImportExport(ThreadImportExport bo) throws Exception {
		
		// Returns true only when the update returned without throwing; the callers in this class
		// ignore the result.
		boolean falg = false;
		
		try {
			threadImportExportService.update(bo);
			falg = true;
		} catch (Exception e) {
			logger.error("<== 更新 T_THREAD_IMPORT_EXPORT 数据表，异常",e);
		}
		
		return falg;
	}

	/**
	 * smsInfoList转换smsInfoExportVoList
	 * @param smsInfoList
	 * @return
	 */
	public List<SmsInfoExportVo> smsInfoList2SmsInfoExportVoList(List<SmsInfo> smsInfoList){

		// Returns null for a null list and an empty list for an empty one. Status 0, 1 and 2 map
		// to success, failure and unknown, and a null status to unknown; any other value leaves
		// the status unset. Null times and blank content become empty strings, while mobile and
		// status name are copied as they are.
		List<SmsInfoExportVo> smsInfoExportVoList = null;
		if (null != smsInfoList) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
			smsInfoExportVoList = new ArrayList<SmsInfoExportVo>();
			for (SmsInfo smsInfo : smsInfoList) {
				SmsInfoExportVo smsInfoExportVo = new SmsInfoExportVo();
				smsInfoExportVo.setCustomerCode(null != smsInfo.getCustId() ? smsInfo.getCustId() + "" : "");
				smsInfoExportVo.setMobile(smsInfo.getMobile());
				smsInfoExportVo.setTunnelChannelType(getTunnelChannelTypeStr(smsInfo.getTunnelChannelType()));
				smsInfoExportVo.setContent(StringUtils.isNotBlank(smsInfo.getContent()) ? smsInfo.getContent() : "");
				smsInfoExportVo.setSendTime(null != smsInfo.getSendTime() ? format.format(smsInfo.getSendTime()) : "");
				smsInfoExportVo.setReceiveTime(null != smsInfo.getReceiveTime() ? format.format(smsInfo.getReceiveTime()) : "");
				if (null != smsInfo.getStatus()) {
					if (smsInfo.getStatus() == 0) {// 发送状态设置
						smsInfoExportVo.setStatus("成功");
					} else if (smsInfo.getStatus() == 1) {
						smsInfoExportVo.setStatus("失败");
					} else if (smsInfo.getStatus() == 2) {
						smsInfoExportVo.setStatus("未知");
					}
				}else{
					smsInfoExportVo.setStatus("未知");
				}
				smsInfoExportVo.setStatusName(smsInfo.getStatusName());
				
				smsInfoExportVoList.add(smsInfoExportVo);
			}
		}

		return smsInfoExportVoList;
	}
	
	/**
	 * 生成文件
	 * @param user 用户信息
	 * @param bo 参数信息
	 * @throws Exception 异常（处理在方法调用处）
	 */
	@Override
	public void exportDateBySyn(CurrentUser user,SMSHisSendBo bo,HttpServletResponse response) throws Exception{
		String sheetName = "历史发送记录";
		// The user sees a name carrying today's date, while the stored file gets a random UUID
		// name, so exports on the same day keep separate files.
		String fileName = "历史发送记录_" + DateHandleUtil.getDateByFormat(new Date(), "yyyy-MM-dd") + ".xlsx";
		String[] headers = new String[] { "客户号", "手机号码", "渠道", "资讯内容", "发送时间", "接收时间", "状态", "备注" };
		ExportData exportData = new ExportData();
		try {
			// Page 1 with size 50,000 makes getSmsInfoPageTwo ask for rows 0 to 50,000. Rows past
			// the first page are not part of this export.
			bo.setPageSize(EXPORT_PAGE_NUMBER);
			bo.setCurrentPage(1);

			//同步导出本次导出不能超过50000
			List<SmsInfo> smsInfoList = getSmsInfoPageTwo(user, bo);
			List<SmsInfoExportVo> smsInfoExportVoList = smsInfoList2SmsInfoExportVoList(smsInfoList);
			
			//导出文件名
			String newFileName = UUID.randomUUID() + ".xlsx";
			
			// The list is null only when the page query returned null; an empty list still goes
			// through task creation, file writing and upload.
			if (null != smsInfoExportVoList) {
				Long threadImportExportId = insertThreadImportExport(bo,fileName,newFileName,smsInfoExportVoList.size(),0);
				
				File filePath = new File(bo.getThreadPath());
				if(false == filePath.exists()){
					filePath.mkdirs();
				}
				File file = new File(bo.getThreadPath() + newFileName);
				OutputStream oupputStream = new FileOutputStream(file);

				exportData.expSomePageXls(smsInfoExportVoList, headers, sheetName, oupputStream, new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));

				// The task row is not updated here. The three-argument uploadFtp saves it after
				// marking it failed if the upload throws.
				ThreadImportExport threadImportExport = new ThreadImportExport();
				threadImportExport.setId(threadImportExportId);
				threadImportExport.setProcessingCount(smsInfoExportVoList.size());
				threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());

				//消息中心
				MessageCenter sendMessage = createMessage(user.getUser().getId());
				sendMessage.setContent(setMessageFinishContent(sendMessage.getId(), user.getUser().getName(), fileName, newFileName));

				uploadFtp(file,threadImportExport,sendMessage);
			}
		} catch (Exception e) {
			logger.error("<== 历史发送记录，导出，异常",e);
			// The error is rethrown after logging, so the caller decides what the user sees.
			throw e;
		}
	}
	
	/**
	 * 生成文件
	 * @param user 用户信息
	 * @param bo 参数信息
	 * @throws Exception 异常（处理在方法调用处）
	 */
	@Override
	public void exportFileByAsy(CurrentUser user,SMSHisSendBo bo) throws Exception{
		
		// Splits the export into files of at most EXPORT_PAGE_NUMBER_TOTAL (200,000) rows. Each
		// file is filled in reads of EXPORT_PAGE_NUMBER_02 (20,000) rows into one streaming
		// workbook. Each file gets its own task row, upload and message, and a failing file is
		// marked failed while the loop goes on with the next.
		Map<String,Object> theadMap = new HashMap<String,Object>();
		theadMap.put("operationType",EnumConstant.ThreadImportExportOperationType.download.getValue());
		
		// The test is strict: with the limit of 5, a sixth pending download task counted by
		// getNoHandleCount makes this request end with a busy message and no export.
		int countThread = threadImportExportService.getNoHandleCount(theadMap);
		if(countThread > SYSTEM_NOHANDLE_WAIT) {
			MessageCenter sendMessage = createMessage(user.getUser().getId());
			sendMessage.setContent("服务器忙，请稍后再试...");
			saveMessage(sendMessage);
			return;
		}
		
		// getTotalTwo may rewrite bo's start or end time, and the page reads below use those
		// rewritten values.
		long total = getTotalTwo(user,bo);

		if (total <= 0) {
			MessageCenter sendMessage = createMessage(user.getUser().getId());
			sendMessage.setContent("查询历史发送记录为空，无法导出数据");
			saveMessage(sendMessage);
			return;
		}
		
		File filePath = new File(bo.getThreadPath());
		if(false == filePath.exists()){
			filePath.mkdirs();
		}
		
		//按单个文件的数据量计算文件个数
		long numPage = total % EXPORT_PAGE_NUMBER_TOTAL > 0 ? total / EXPORT_PAGE_NUMBER_TOTAL + 1 : total / EXPORT_PAGE_NUMBER_TOTAL;
		bo.setPageSize(EXPORT_PAGE_NUMBER_02);
		
		String[] headers = new String[] { "客户号", "手机号码", "渠道", "资讯内容", "发送时间", "接收时间", "状态" };
		
		for (int t = 0; t < numPage; t++) {
			String fileName = "历史发送记录_"+DateHandleUtil.getDateByFormat(new Date(), "yyyy-MM-dd")+".xlsx";
			
			//导出文件名
			String newFileName = UUID.randomUUID().toString() + ".xlsx";
			// The stream is opened before the try, so an error creating the file propagates out of
			// the method and no later file is attempted.
			File file = new File(bo.getThreadPath() + newFileName);
			OutputStream oupputStream = new FileOutputStream(file);
	
			// The expected count recorded here is the full 200,000 for every file; the number of
			// rows actually written is set on success.
			Long threadImportExportId = insertThreadImportExport(bo, fileName, newFileName, EXPORT_PAGE_NUMBER_TOTAL, 0);
	
			SXSSFWorkbook workbook = null;
			try {
				// 创建一个workbook 对应一个excel应用文件
				workbook = new SXSSFWorkbook();
			    ExportData exportData = new ExportData();
				
				int pageSize = bo.getPageSize();
				// temp is the number of 20,000-row reads for this file and temp1 the reads per
				// full file, both 10 with these constants; only temp changes, and only for the
				// last file.
				long temp = EXPORT_PAGE_NUMBER_TOTAL % pageSize > 0 ? EXPORT_PAGE_NUMBER_TOTAL / pageSize + 1 : EXPORT_PAGE_NUMBER_TOTAL / pageSize;
				long temp1 = EXPORT_PAGE_NUMBER_TOTAL % pageSize > 0 ? EXPORT_PAGE_NUMBER_TOTAL / pageSize + 1 : EXPORT_PAGE_NUMBER_TOTAL / pageSize;
				if(t + 1 == numPage){
					// With 450,000 rows, file index 2 holds 450,000 - 400,000 = 50,000 rows, which
					// needs 3 reads.
					Long a = total - EXPORT_PAGE_NUMBER_TOTAL * t;
					temp = a % pageSize > 0 ? a / pageSize + 1 : a / pageSize;
				}
				List<SmsInfo> smsInfoList = null;
				List<SmsInfoExportVo> smsInfoExportVoList = null;
				int writtenCount = 0;
				
				for (int i = 1; i <= temp; i++) {
					// Page numbers continue across files: file index 2 with temp1 = 10 reads pages
					// 21, 22 and 23.
					int curreantPage = (int)(temp1 * t + i);
					bo.setCurrentPage(curreantPage);
					// 本次导出不能超过20W
					smsInfoList = getSmsInfoPageTwo(user, bo);
					smsInfoExportVoList = smsInfoList2SmsInfoExportVoList(smsInfoList);
					// A read whose write throws is logged and skipped, so writtenCount only adds
					// pages that exportDataPageXls accepted.
					if(null != smsInfoExportVoList && smsInfoExportVoList.size() > 0) {
						try {
							exportData.exportDataPageXls(workbook,i,smsInfoExportVoList,headers,"历史发送记录",oupputStream,new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
							writtenCount += smsInfoExportVoList.size();
							logger.info("<== 历史发送记录导出，第" + i + "页，成功");
						} catch (Exception e){
							logger.error("<== 历史发送记录导出，第" + i + "页，异常",e);	
						}
					}
				}
				
				//写入文件
				workbook.write(oupputStream);
				oupputStream.flush();
				oupputStream.close();
				//清空缓存
				workbook.dispose();
					
				ThreadImportExport threadImportExport = new ThreadImportExport();
				threadImportExport.setId(threadImportExportId);
				threadImportExport.setProcessingCount(writtenCount);
				threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());
				updateThreadImportExport(threadImportExport);
	
				//消息中心
				MessageCenter sendMessage = createMessage(user.getUser().getId());
				sendMessage.setContent(setMessageFinishContent(sendMessage.getId(), user.getUser().getName(), fileName, newFileName));
				
				// The two-argument uploadFtp saves the message and, on FTP error, replaces its
				// text with a failure notice; the task row was already set to succeeded above.
				uploadFtp(file,sendMessage);
				
				logger.error("<== 历史发送记录数据导出（第"+(t+1)+"个文件），成功");
			} catch (Exception e) {
				// On failure, the stream is closed, the workbook disposed and closed, the task
				// marked failed and the user told. The loop then continues with the next file.
				if(null != oupputStream) {
					oupputStream.close();
				}
				
				if(null != workbook) {
					workbook.dispose();
					workbook.close();
				}
				logger.error("<== 历史发送记录数据导出（第"+(t+1)+"个文件），异常",e);
				
				ThreadImportExport threadImportExport = new ThreadImportExport();
				threadImportExport.setId(threadImportExportId);
				threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
				updateThreadImportExport(threadImportExport);
				
				MessageCenter sendMessage = createMessage(user.getUser().getId());
				sendMessage.setContent("处理失败（导出功能异常），请稍后重试");
				saveMessage(sendMessage);
			}
		}
	}
	
	/**
	 * 生成文件
	 * @param user 用户信息
	 * @param bo 参数信息
	 * @throws Exception 异常（处理在方法调用处）
	 */
	@Override
	public void exportTwo(CurrentUser user,SMSHisSendBo bo) throws Exception{
		// Writes one file per 50,000-row page, e.g. 120,000 rows give 3 files of 50,000, 50,000
		// and 20,000 rows, each with its own task row, upload and message. The busy and empty
		// checks behave as in exportFileByAsy.
		Map<String,Object> theadMap = new HashMap<String,Object>();
		theadMap.put("operationType",EnumConstant.ThreadImportExportOperationType.download.getValue());
		
		int countThread = threadImportExportService.getNoHandleCount(theadMap);
		if(countThread > SYSTEM_NOHANDLE_WAIT) {
			MessageCenter sendMessage = createMessage(user.getUser().getId());
			sendMessage.setContent("服务器忙，请稍后再试...");
			saveMessage(sendMessage);
			return;
		}
		ExportData exportData = new ExportData();
		// The page size set here drives both the file count below and the start and end bounds of
		// each read.
		bo.setPageSize(EXPORT_PAGE_NUMBER);
		int total = getTotalTwo(user,bo);
		
		if(total <= 0){
			MessageCenter sendMessage = createMessage(user.getUser().getId());
        	sendMessage.setContent("查询历史发送记录为空，无法导出数据");
        	saveMessage(sendMessage);
			return;
		}
		
		int pageSize = bo.getPageSize();
		int temp = total % pageSize > 0 ? total / pageSize + 1 : total / pageSize;
		String[] headers = new String[] { "客户号", "手机号码", "渠道", "资讯内容", "发送时间", "接收时间", "状态", "备注" };
		
		for(int i = 1; i <= temp; i++) {
			bo.setCurrentPage(i);
		
			//生成文件
			List<SmsInfo> smsInfoList = getSmsInfoPageTwo(user, bo);
			
			String fileName = "历史发送记录_" + DateHandleUtil.getDateByFormat(new Date(), "yyyy-MM-dd") + ".xlsx";
			//导出文件名
			String newFileName = UUID.randomUUID() + ".xlsx";
			
			// A task row is created for every page, whether or not it returns rows; only pages
			// with rows go on to be marked succeeded.
			Long threadImportExportId = insertThreadImportExport(bo,fileName,newFileName,pageSize,0);
			List<SmsInfoExportVo> smsInfoExportVoList = smsInfoList2SmsInfoExportVoList(smsInfoList);

			try {
				if(null != smsInfoExportVoList && smsInfoExportVoList.size() > 0) {
					
					File filePath = new File(bo.getThreadPath());
					if(false == filePath.exists()){
						filePath.mkdirs();
					}
					
					File file = new File(bo.getThreadPath() + newFileName);
					OutputStream oupputStream = new FileOutputStream(file);
					exportData.expSomePageXls(smsInfoExportVoList, headers,"历史发送记录",oupputStream,new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
					logger.info("<== 历史发送记录导出，生成第"+i+"个文件，成功");
					
					ThreadImportExport threadImportExport = new ThreadImportExport();
					threadImportExport.setId(threadImportExportId);
					threadImportExport.setProcessingCount(smsInfoExportVoList.size());
					threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());
					updateThreadImportExport(threadImportExport);
						
					//消息中心
					MessageCenter sendMessage = createMessage(user.getUser().getId());
					sendMessage.setContent(setMessageFinishContent(sendMessage.getId(), user.getUser().getName(), fileName, newFileName));
					
					//文件存储到ftp服务器
					uploadFtp(file,sendMessage);
				} 
			} catch (Exception e) {
				// A failure marks this page's task failed and sends a failure message, and the
				// loop continues with the next page.
				logger.error("<== 导出历史发送记录，生成第"+i+"个文件，异常",e);
			
				ThreadImportExport threadImportExport = new ThreadImportExport();
				threadImportExport.setId(threadImportExportId);
				threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
				updateThreadImportExport(threadImportExport);
				
				MessageCenter sendMessage = createMessage(user.getUser().getId());
				sendMessage.setContent("处理失败（导出功能异常），请稍后重试");
				saveMessage(sendMessage);
			}
		}
	}

	/**
	 * ftp上传
	 * 
	 * @param file 
	 * @throws Exception
	 */
	public void uploadFtp(File file,MessageCenter sendMessage) throws Exception{
		// Uploads to the FTP directory /TEMP and deletes the local copy only after the upload
		// returns. On any upload error the message text becomes a failure notice. The message is
		// saved in both cases, and saveMessage only logs save errors.
		try {
			String ftpPath = "/TEMP";
			FtpUtil.upload(file,ftpPath);
			if(file.isFile()){
				file.delete();
			}
		} catch (Exception e) {
			logger.error("<== 上传文件到FTP服务器，异常",e);
			if(null != sendMessage) {
				sendMessage.setContent("处理失败（FTP上传异常），请稍后重试");
			}
		}
		
		saveMessage(sendMessage);
	}
	
	/**
	 * ftp上传
	 * 
	 * @param file 
	 * @throws Exception
	 */
	@Override
	public void uploadFtp(File file,ThreadImportExport threadImportExport,MessageCenter sendMessage) throws Exception{
		
		// Same upload as the two-argument form, but an upload error also marks the task failed.
		// The task row is then saved here, so callers leave that update to this method.
		try {
			String ftpPath = "/TEMP";
			FtpUtil.upload(file,ftpPath);
			if(file.isFile()) {
				file.delete();
			}
		} catch (Exception e) {
			logger.error("<== 上传文件到FTP服务器，异常",e);
			if(null != threadImportExport) {
				threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
			}
			if(null != sendMessage) {
				sendMessage.setContent("处理失败（FTP上传异常），请稍后重试");
			}
		}
		
		updateThreadImportExport(threadImportExport);
		saveMessage(sendMessage);
		
	}

	/**
	 * 创建消息对象
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	private MessageCenter createMessage(Long userId) throws Exception {
		// Allocates the id from the message-center sequence first so content built later can embed
		// it. The receiver is the user id stored as a string, and the title is fixed for history
		// exports.
		MessageCenter sendMessage = new MessageCenter();
		Long messageId = messageCenterService.getMessageCenterNextId();
		String title = "导出历史发送资讯结果";
		sendMessage.setId(messageId);
		sendMessage.setSender(SYSTEM_SENDER);
		sendMessage.setReadingState(READ_NO);
		sendMessage.setMsgType(EnumConstant.MessageType.down.getValue());
		sendMessage.setReceiver(userId + "");
		sendMessage.setTitle(title);

		return sendMessage;
	}

	/**
	 * 拼写消息中心(导出成功)内容
	 * @param userName
	 * @param fileName
	 * @param ftpFileName
	 * @return
	 */
	private String setMessageFinishContent(Long messageId,String userName, String fileName, String ftpFileName) {

		// The link's attributes carry the FTP path between $$ markers and the display name between
		// @@ markers. The href passes the message id and both markers. For an FTP name x.xlsx the
		// path attribute is $$/TEMP/x.xlsx$$. User and file names are inserted into the HTML as
		// given.
		String splitstr = "$$";
		String downloadPath = splitstr + "/TEMP" + "/" + ftpFileName + splitstr;
		String splitstr2 = "@@";
		String showName = splitstr2 + fileName + splitstr2;

		StringBuffer content = new StringBuffer("尊敬的用户 ");
		content.append(userName);

		// 消息中拼装下载地址
		String href = "<a id='downloadMessage' downloadPath='" + downloadPath + "' showName='" + showName + "' " + "href='/file/downloadForMessage?messageId=" + messageId + "&splitstr=" + splitstr + "&show=" + splitstr2 + "'>下载</a>";

		content.append("，您好，您提交导出历史发送资讯的请求后台已处理完毕，请点击").append(href).append("文件"); 

		return content.toString();
	}
	
	/**
	 * 获取数据
	 * @param user
	 * @param bo
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<SmsInfo> getSmsInfoPageTwo(CurrentUser user, SMSHisSendBo bo) throws Exception {
		// Fetches one export page without a count, using the same table routing as
		// queryHistorySearch. Paging keys are set directly: page 3 with size 20,000 gives start
		// 40,000, end 60,000 and size 20,000.
		Map<String, Object> map = setParams(user, bo);
		int currentPage = bo.getCurrentPage();
		int pageSize = bo.getPageSize();
		map.put("start", (currentPage - 1) * pageSize);
		map.put("end", (currentPage - 1) * pageSize + pageSize);
		map.put("size", pageSize);
		List<SmsInfo> smsInfoList = null;
		//定义查询参数，开始时间和结束时间
		String startDateStr = bo.getStartTime();
		String endDateStr = bo.getEndTime();
		Date nowDate = new Date();
		Date startDate = null;
		Date endDate = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//解析开始时间和结束时间
		if (StringUtils.isNotBlank(startDateStr)) {
			startDate = DateUtil.getDate(startDateStr.trim());
		}
		if (StringUtils.isNotBlank(endDateStr)) {
			endDate = DateUtil.getDate(endDateStr.trim());
		}
		if (null == startDate && null == endDate) {
			// With no dates at all, only the current table is read.
			smsInfoList = smsInfoDao.getPage(map);
		} else if (null == startDate && null != endDate) {// 开始时间为空
			//当前时间前的间隔
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //结束时间是否在间隔天数内且早于当前时间
            if(endDate.after(beforeDate) && endDate.before(nowDate)){
            	smsInfoList = smsInfoDao.getPage(map);
            }else{//结束时间前间隔天数作为开始时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(endDate);
				ca.add(Calendar.DATE, -INTERVAL_VALUE);
				Date beforeBeforeDate = ca.getTime();
				bo.setStartTime(format.format(beforeBeforeDate));
				//结束时间仍为查询的结束时间
				bo.setEndTime(endDateStr);
				// setParams already copied the old times into map, so the rewritten times must be
				// put in explicitly before the history query runs.
				map.put("startTime", bo.getStartTime());
				map.put("endTime", bo.getEndTime());
				smsInfoList = smsInfoDao.getSMSHisPage(map);
            }
		} else if (null != startDate && null == endDate) {// 结束时间为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //开始时间是否在间隔天数内且早于当前时间
            if(startDate.after(beforeDate) && startDate.before(nowDate)){//是就用实时库
            	smsInfoList = smsInfoDao.getPage(map);
            }else{//否则开始时间后间隔天数作为结束时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(startDate);
				ca.add(Calendar.DATE, INTERVAL_VALUE);
				Date afterStartDate = ca.getTime();
				bo.setStartTime(startDateStr);
				//结束时间为查询的开始时间后间隔天数
				bo.setEndTime(format.format(afterStartDate));
				// Same explicit copy as in the end-only branch, needed before choosing between the
				// history and union page queries.
				map.put("startTime", bo.getStartTime());
				map.put("endTime", bo.getEndTime());
				smsInfoList = afterStartDate.before(beforeDate) ? smsInfoDao.getSMSHisPage(map) : smsInfoDao.getSMSUnionHisPage(map);
            }
		} else {// 开始时间和结束时间都不为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            if(startDate.after(beforeDate)){//直接查实时库
            	smsInfoList = smsInfoDao.getPage(map);
            }else if(endDate.before(beforeDate)){
            	smsInfoList = smsInfoDao.getSMSHisPage(map);
            }else{//关联查询
            	smsInfoList = smsInfoDao.getSMSUnionHisPage(map);
            }
		}
		return smsInfoList;
	}
	
	/**
	 * 获取导出数据总数
	 * @param bo
	 * @return
	 * @throws Exception
	 */
	@Override
	public Integer getTotalTwo(CurrentUser user,SMSHisSendBo bo) throws Exception {
		// Mirrors the routing and time rewrites of getSmsInfoPageTwo, calling the count query of
		// whichever table family it picks.
		Map<String, Object> map = setParams(user, bo);
		int total = 0;
		//定义查询参数，开始时间和结束时间
		String startDateStr = bo.getStartTime();
		String endDateStr = bo.getEndTime();
		Date nowDate = new Date();
		Date startDate = null;
		Date endDate = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//解析开始时间和结束时间
		if (StringUtils.isNotBlank(startDateStr)) {
			startDate = DateUtil.getDate(startDateStr.trim());
		}
		if (StringUtils.isNotBlank(endDateStr)) {
			endDate = DateUtil.getDate(endDateStr.trim());
		}
		if (null == startDate && null == endDate) {
			total = smsInfoDao.getCount(map);
		} else if (null == startDate && null != endDate) {// 开始时间为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //结束时间是否在间隔天数内且早于当前时间
            if(endDate.after(beforeDate) && endDate.before(nowDate)){
            	total = smsInfoDao.getCount(map);
            }else{//结束时间前间隔天数作为开始时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(endDate);
				ca.add(Calendar.DATE, -INTERVAL_VALUE);
				Date beforeBeforeDate = ca.getTime();
				bo.setStartTime(format.format(beforeBeforeDate));
				//结束时间仍为查询的结束时间
				bo.setEndTime(endDateStr);
				// As in the page method, map already holds the old times, so the rewritten ones
				// are copied in before counting.
				map.put("startTime", bo.getStartTime());
				map.put("endTime", bo.getEndTime());
				total = smsInfoDao.getSMSHisCount(map);
            }
		} else if (null != startDate && null == endDate) {// 结束时间为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            //开始时间是否在间隔天数内且早于当前时间
            if(startDate.after(beforeDate) && startDate.before(nowDate)){//是就用实时库
            	total = smsInfoDao.getCount(map);
            }else{//否则开始时间后间隔天数作为结束时间
            	Calendar ca = Calendar.getInstance();
				ca.setTime(startDate);
				ca.add(Calendar.DATE, INTERVAL_VALUE);
				Date afterStartDate = ca.getTime();
				bo.setStartTime(startDateStr);
				//结束时间为查询的开始时间后间隔天数
				bo.setEndTime(format.format(afterStartDate));
				map.put("startTime", bo.getStartTime());
				map.put("endTime", bo.getEndTime());
				total = afterStartDate.before(beforeDate) ? smsInfoDao.getSMSHisCount(map) : smsInfoDao.getSMSUnionHisCount(map);
            }
		} else {// 开始时间和结束时间都不为空
			//当前时间前间隔天数
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(nowDate);
			calendar.add(Calendar.DATE, -INTERVAL_VALUE);
            Date beforeDate = calendar.getTime();
            if(startDate.after(beforeDate)){//直接查实时库
            	total = smsInfoDao.getCount(map);
            }else if(endDate.before(beforeDate)){
            	total = smsInfoDao.getSMSHisCount(map);
            }else{//关联查询
            	total = smsInfoDao.getSMSUnionHisCount(map);
            }
		}

		return total;
	}
	
	/**
	 * 保存消息
	 * @param sendMessage
	 * @throws Exception
	 */
	private void saveMessage(MessageCenter sendMessage) throws Exception {
		
		// Save errors are logged and swallowed, so a failed notice does not stop an export.
		try {
			messageCenterService.save(sendMessage);
		} catch (Exception e) {
			logger.error("<== 保存消息对象，异常",e);
		}
	}
	
	/**
	 * 对于传入的渠道类型进行处理，定义类型含义规定渠道
	 * 1-短信, 2-微信,3-APP,4-邮件 5-pc
	 * 既可以是单个渠道类型，也可以是多个渠道类型，是多个渠道时用“，”分隔
	 * 返回渠道名称，拼字符串，同样要注意以“，” 分隔
	 * @param tunnelChannelType
	 * @return
	 */
	private String getTunnelChannelTypeStr(String tunnelChannelType) {
		// Maps each comma-separated code through the cases below and drops unknown codes, e.g.
		// "1,9,5" gives 短信,PC. A non-numeric, empty or space-padded piece makes Integer.parseInt
		// throw NumberFormatException.
		if(StringUtils.isEmpty(tunnelChannelType)) {
			return "";
		}else {
			StringBuffer tunnelChannelTypeStr = new StringBuffer();
			String tunnelChannelTypeRes = "";
			String[] typeArr = tunnelChannelType.split(",");
			if(typeArr != null && typeArr.length > 0 ){
				for(String type:typeArr){
					if(Integer.parseInt(type) == 1){
						tunnelChannelTypeStr.append("短信,");
					}
					if(Integer.parseInt(type) == 2){
						tunnelChannelTypeStr.append("微信,");
					}
					if(Integer.parseInt(type) == 3){
						tunnelChannelTypeStr.append("APP,");
					}
					if(Integer.parseInt(type) == 4){
						tunnelChannelTypeStr.append("邮件,");
					}
					if(Integer.parseInt(type) == 5){
						tunnelChannelTypeStr.append("PC,");
					}
				}
				tunnelChannelTypeRes = tunnelChannelTypeStr.toString();
				// Each name is appended with a trailing comma, so the last one is cut off; with no
				// known code the result is an empty string.
				if(tunnelChannelTypeRes.endsWith(",")){
					tunnelChannelTypeRes = tunnelChannelTypeRes.substring(0, tunnelChannelTypeRes.length()-1);
				}
			}
			return tunnelChannelTypeRes;
		}
		
	}
	
	/**
	 * 根据条件获取客户数据
	 * @param params
	 * @return
	 */
	private List<Customer> queryCustomerByParams(Map<String, Object> params){
		
		// Returns null when the DAO throws, after logging; the caller treats null like no match.
		List<Customer> customerList = null;
		
		try {
			customerList = customerDetailInfoDao.selectCustomersByParams(params);
		} catch (Exception e) {
			logger.error("<== 根据参数查询客户数据，异常",e);
		}
		
		return customerList;
	}
	
	@Override
	public PagerVo<SendedInfoVo> listHistoryByCustomerCode(SMSHisSendBo bo,CurrentUser user) throws Exception {
		// Pages sent records for one customer. When a customer code is given it is the filter;
		// otherwise the filter is the bound mobile of the first customer found for customerId, or
		// null when none is found. Dates are expected as yyyy-MM-dd with no time part.
		PagerVo<SendedInfoVo> pageVo = new PagerVo<SendedInfoVo>(bo.getCurrentPage(), bo.getPageSize());
		String startTime = bo.getStartTime();
		String endTime = bo.getEndTime();
		Map<String, Object> map = new HashMap<String,Object>();
		// A blank keyword is stored as null so it is not applied as a filter.
		map.put("keyWord", StringUtils.isNotBlank(bo.getKeyWord()) ? bo.getKeyWord() : null);

		if(StringUtils.isNotBlank(bo.getCustomerCode())){
			map.put("custCode", bo.getCustomerCode());
		}else{
			Map<String, Object> cusParams = new HashMap<String,Object>();
			cusParams.put("id",bo.getCustomerId());
			List<Customer> customerList = queryCustomerByParams(cusParams);
			// An empty result and a null first element both leave the mobile filter null.
			map.put("mobile", null != customerList && customerList.size() > 0 ? null != customerList.get(0) ? customerList.get(0).getBindingMobile() : null : null);
		}
		
		//需要对开始时间和结束时间进行校验，是否在三天内
		boolean falg = checkTimeInThree(startTime,endTime);
		// Example: start and end both today become today 00:00:00 to today 23:59:59. A start four
		// days back fails the check, so the default window from three days back is used instead.
		if(true == falg){
			map.put("startTime", startTime + " 00:00:00");//开始时间
			map.put("endTime", endTime + " 23:59:59");//结束时间
		}else{
			String[] array = getInThreeDate();
			map.put("startTime", array[0]);//开始时间
			map.put("endTime", array[1]);//结束时间
		}
		
		int total = smsInfoDao.countListHistoryByCustomerCode(map);
		pageVo.setTotal(total);
		map = pageVo.getMap(map);
		List<SendedInfoVo> data = smsInfoDao.selectListHistoryByCustomerCode(map);
		pageVo.setData(data);

		return pageVo;
	}

	/**
	 * Returns the default window as strings: midnight three days before today and 23:59:59 today,
	 * four calendar days in all.
	 */
	public String[] getInThreeDate() throws Exception {
		String [] array = new String[2];
		
		Calendar ca = Calendar.getInstance();
		//获取当前时间减 间隔天数，得到开始时间
		ca.add(Calendar.DATE, - INTERVAL_VALUE);
		
		Date beforeThreeDate = ca.getTime();
		
		SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");
		String beforeThreeDateStr = sdf02.format(beforeThreeDate) + " 00:00:00";
		
		String currentDateStr = sdf02.format(new Date()) + " 23:59:59";
		
		array[0] = beforeThreeDateStr;
		array[1] = currentDateStr;
		
		return array;
	}
	
	
	@Override
	public boolean checkTimeInThree(String startTime, String endTime) throws Exception {
		
		// True only when both dates are present and both lie, inclusive, between midnight three
		// days ago and 23:59:59 today. Inputs must be yyyy-MM-dd, otherwise parse throws
		// ParseException.
		boolean falg = false;
		
		if(null != startTime && null != endTime) {
			startTime += " 00:00:00";//开始时间
			endTime += " 23:59:59";//结束时间
			
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DATE, - INTERVAL_VALUE);
			
			Date beforeThreeDate = ca.getTime();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Date startDate = sdf.parse(startTime);
			Date endDate = sdf.parse(endTime);
			
			SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");
			String beforeThreeDateStr = sdf02.format(beforeThreeDate) + " 00:00:00";
			// Formats with the day-only pattern and parses again to drop the clock time, so the
			// window starts at midnight.
			beforeThreeDate = sdf.parse(beforeThreeDateStr);    
			
			String currentDateStr = sdf02.format(new Date()) + " 23:59:59";
			Date currentDate = sdf.parse(currentDateStr);    
			
			if(beforeThreeDate.getTime() <= startDate.getTime() && currentDate.getTime() >= startDate.getTime() && beforeThreeDate.getTime() <= endDate.getTime() && currentDate.getTime() >= endDate.getTime()) {
				falg = true;
			}
		}
		
		return falg;
	}

	@Override
	public List<SendObjectVo> querySendObjectName(String ids) {
		// Looks the ids up in the current table first and adds history rows only when fewer rows
		// came back than ids were given, e.g. 5 ids and 3 live rows. Duplicate ids count toward
		// the id total, and a null live result is returned without the history lookup.
		String[] split = ids.split(","); 
		List<String> asList = Arrays.asList(split);
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("ids", asList);
		List<SendObjectVo> smsInfoList = smsInfoDao.querySendObject(params);
		if(null != smsInfoList && smsInfoList.size() < asList.size()) {
			List<SendObjectVo> smsInfoHisList = smsInfoDao.querySendHisObject(params);
			smsInfoList.addAll(smsInfoHisList);
		}
		
		return smsInfoList;
	}
}
