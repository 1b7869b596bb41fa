/*
 * Scheduled job that passes a one-day time window to countSmsHandleSummarize. execute asks
 * getFrommateDate for three timestamp strings and passes them as startDateStr, endDateStr and
 * curDateStr. Any failure, including one in the DAO call, is logged and not rethrown.
 */
package com.calrito.rox.web.sysmgr.quertz.impl;

import com.calrito.rox.web.sysmgr.dao.ICountHomeDao;
import com.calrito.rox.web.sysmgr.quertz.ISmsHomeHandleService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 定时器，收集T_SMS_INFO数据，处理首页统计数据
 */
@Service("smsHomeHandleService")
public class SmsHomeHandleServiceImpl implements ISmsHomeHandleService {

	/**
	 * 日志
	 */
	protected static final Logger logger = LoggerFactory.getLogger(SmsHomeHandleServiceImpl.class);
	
	@Autowired
	private ICountHomeDao countHomeDao;
	
	/**
	 * HOURTIME_END has the same midnight suffix as HOURTIME_START, so the window runs from
	 * yesterday 00:00:00 to today 00:00:00. HOURTIME_CUR marks 20:00:00 of yesterday.
	 */
	private static final String HOURTIME_START = " 00:00:00";
	private static final String HOURTIME_END = " 00:00:00";
	private static final String HOURTIME_CUR = " 20:00:00";
	
	@Override
	public void execute() throws Exception {
		Map<String, Object> params = new HashMap<>();
		String[] dates = getFrommateDate();
		try {
			logger.info("<== 收集T_SMS_INFO数据，处理首页统计数据，开始");
			// Once created, the array has three slots, so dates[1] and dates[2] are in range
			// whenever this branch runs.
			if (null != dates && dates.length > 0) {
				params.put("startDateStr", dates[0]);
				params.put("endDateStr", dates[1]);
				params.put("curDateStr", dates[2]);
				
				countHomeDao.countSmsHandleSummarize(params);
			}
			logger.info("<== 收集T_SMS_INFO数据，处理首页统计数据，结束");
		} catch (Exception e) {
			logger.error("<== 定时器，收集T_SMS_INFO数据，处理首页统计数据，异常", e);
		}
	}
	
	/**
	 * 获取统计条件，开始和结束时间
	 * 
	 * @return
	 * @throws Exception
	 */
	private String[] getFrommateDate() throws Exception{
		// For a run on day D the result is [D-1 00:00:00, D 00:00:00, D-1 20:00:00]; the month and
		// year roll back correctly on the first of a month.
		String[] sts = null;
		try {
			sts = new String[3];
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.add(Calendar.DAY_OF_MONTH, -1);
			String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(startCalendar.getTime());
			sts[0] = startDateStr + HOURTIME_START;
			
			Calendar endCalendar = Calendar.getInstance();
			// Adding zero days leaves today's date.
			endCalendar.add(Calendar.DAY_OF_MONTH, 0);
			String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(endCalendar.getTime());
			sts[1] = endDateStr + HOURTIME_END;
			
			Calendar curCalendar = Calendar.getInstance();
			curCalendar.add(Calendar.DAY_OF_MONTH, -1);
			String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(curCalendar.getTime());
			sts[2] = curDateStr + HOURTIME_CUR;
		} catch (Exception e) {
			// If formatting fails, the error is logged and the partly filled array is returned,
			// with its unfilled slots left null.
			logger.error("<== 获取统计条件，开始和结束时间，异常", e);
		}
		return sts;
	}
}
