/*
 * Builds a one-day time window from the current clock and hands it to the cost column DAO through
 * countCoLumnCost. getFrommateDate yields three yyyy-MM-dd HH:mm:ss strings. execute stores them
 * under startDateStr, endDateStr and curDateStr before the DAO call. Unlike the business and
 * channel jobs, it logs nothing on success. Any DAO exception is logged and swallowed, so execute
 * returns normally even when the count fails.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.ICostColumnDao;
import com.calrito.rox.web.reports.quertz.ICountCostColumnService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 栏目费用统计
 */

@Service("countCostColumnService")
public class CountCostColumnServiceImpl implements ICountCostColumnService {
    protected static final Logger logger = LoggerFactory.getLogger(CountCostColumnServiceImpl.class);
    @Autowired
    private ICostColumnDao costColumnDao;
    /**
     * The leading space joins each suffix onto a yyyy-MM-dd date. START and END are identical, so
     * the window length comes entirely from the one-day gap between their dates.
     */
    private static final String HOURTIME_START = " 00:00:00";
    private static final String HOURTIME_END = " 00:00:00";
    private static final String HOURTIME_CUR = " 20:00:00";

    @Override
    public void execute() throws Exception {
        Map<String, Object> params = new HashMap<>();
        String[] dates = getFrommateDate();
        try {
            // This passes on every normal return from getFrommateDate, which allocates three slots
            // before formatting. Any slot left unfilled by a failure reaches the DAO as null.
            if (null != dates && dates.length > 0) {
                params.put("startDateStr", dates[0]);   // 昨天
                params.put("endDateStr", dates[1]);    // 今天
                params.put("curDateStr", dates[2]);   // 查询时间
                costColumnDao.countCoLumnCost(params);
            }
        } catch (Exception e) {
            logger.error("<== 定时器，栏目计费统计，异常", e);
        }
    }

    /**
     * 获取收集数据，需要的数据： 开始时间 ，结束时间 - 收集哪天的，就统计下一天
     */
    private String[] getFrommateDate() throws Exception {
        String[] sts = null;
        try {
            sts = new String[3];
            Calendar start = Calendar.getInstance();
            // Shifting back one day through Calendar handles month and year boundaries. For
            // example, a run on the first of a month yields the last day of the previous month.
            start.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            Calendar end = Calendar.getInstance();
            end.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
            sts[1] = endDateStr + HOURTIME_END;
            Calendar cur = Calendar.getInstance();
            cur.add(Calendar.DATE, -1);
            // Same date as the start bound, but with the 20:00:00 suffix. For a run on day D the
            // result is D-1 20:00:00.
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(cur.getTime());
            sts[2] = curDateStr + HOURTIME_CUR;
        } catch (Exception e) {
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }
}
