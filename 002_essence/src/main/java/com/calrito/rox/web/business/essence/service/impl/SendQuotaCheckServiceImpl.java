/*
 * Counts the info items a user has sent in the current quota period by adding two counts from the
 * quota DAO.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ISendQuotaCheckDao;
import com.calrito.rox.web.business.essence.service.ISendQuotaCheckService;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.RoxDateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:检查发送配额
 * 
 */
@Service("sendQuotaCheckService")
public class SendQuotaCheckServiceImpl implements ISendQuotaCheckService {
	
	@Autowired
	private ISendQuotaCheckDao sendQuotaCheckDao;

	@Override
	public Integer checkSelfSendQuote(CurrentUser user) {
		Map<String, Object> map = new HashMap<>();
		Integer sendQuotaType = user.getUser().getSendQuotaType();
		map.put("userId", user.getUser().getId());
		Date endTime = new Date();
		// Quota type 1 counts from today's midnight, type 2 from the first day of the month, and
		// any other value from the first day of the year; the chosen start date is passed under
		// the key endTime.
		if(sendQuotaType==1){//当日
			endTime = DateHandleUtil.getDateByFormatDate(new Date(), "yyyy-MM-dd 00:00:00");
		}else if(sendQuotaType==2){//当月
			String monthFirstDay = RoxDateUtils.getMonthFirstDay();
			endTime = DateHandleUtil.getDateByFormatStr(monthFirstDay, "yyyy-MM-dd");
		}else{//当年
			String yearFirstDay = RoxDateUtils.getYearFirstDay();
			endTime = DateHandleUtil.getDateByFormatStr(yearFirstDay, "yyyy-MM-dd");
		}

		map.put("endTime", endTime);
		// The same map is queried twice, changing only countType from 1 to 2; a null from either
		// query counts as zero, so results of 3 and null give 3.
		map.put("countType", 1);
        Integer selfInfoCount = sendQuotaCheckDao.getInfoCount(map);
        map.put("countType", 2);
        Integer writeInfoCount = sendQuotaCheckDao.getInfoCount(map);
        selfInfoCount = selfInfoCount == null? 0 : selfInfoCount;
        writeInfoCount = writeInfoCount == null? 0 : writeInfoCount;
        Integer infoCount = selfInfoCount + writeInfoCount;
        return infoCount;
	}
}
