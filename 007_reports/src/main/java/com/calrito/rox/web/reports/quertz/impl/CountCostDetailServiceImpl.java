/*
 * Builds a one-day time window from the current clock and passes it to the cost detail DAO via
 * countCostDetailSummarize. getFrommateDate supplies three timestamps, which execute maps to
 * startDateStr, endDateStr and curDateStr. Here the date computation also sits inside the try. Any
 * exception from either step is therefore logged under one message and not rethrown, so execute
 * completes normally whatever happens.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.ICostDetailReportDao;
import com.calrito.rox.web.reports.quertz.ICountCostDetailService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countCostDetailService")
public class CountCostDetailServiceImpl implements ICountCostDetailService {
    protected static final Logger logger = LoggerFactory.getLogger(CountCostDetailServiceImpl.class);

    /**
     * Appended to a yyyy-MM-dd string to form yyyy-MM-dd HH:mm:ss. START and END both mark
     * midnight, so the window covers one whole calendar day.
     */
    private static final String HOURTIME_START = " 00:00:00";
    private static final String HOURTIME_END = " 00:00:00";
    private static final String HOURTIME_CUR = " 20:00:00";

    @Autowired
    private ICostDetailReportDao costDetailReportDao;

    @Override
    public void execute() throws Exception {
        Map<String, Object> params = new HashMap<>();
        try {
            // Placed inside the try so that a failure escaping getFrommateDate is logged here as
            // well. getFrommateDate itself already catches and logs its own exceptions.
            String[] dates = getFrommateDate();
            if (null != dates && dates.length > 0) {
                params.put("startDateStr", dates[0]);   // 昨天
                params.put("endDateStr", dates[1]);    // 今天
                params.put("curDateStr", dates[2]);   // 查询时间
                logger.info("<== 定时器，统计费用明细，开始");
                costDetailReportDao.countCostDetailSummarize(params);
                logger.info("<== 定时器，统计费用明细，结束");
            }
        } catch (Exception e) {
            logger.error("<== 定时器，统计费用明细，异常", e);
        }
    }

    /**
     * 获取收集数据，需要的数据： 开始时间 ，结束时间 - 收集哪天的，就统计下一天
     */
    private String[] getFrommateDate() throws Exception {
        String[] sts = null;
        try {
            // Allocated before any formatting, so a mid-way failure still returns this array, with
            // its unfilled slots null.
            sts = new String[3];
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            Calendar end = Calendar.getInstance();
            // Adding 0 days keeps today's date. A run on day D therefore produces D-1 00:00:00, D
            // 00:00:00 and D-1 20:00:00.
            end.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
            sts[1] = endDateStr + HOURTIME_END;
            Calendar cur = Calendar.getInstance();
            // Reuses the previous day with the evening suffix. A new SimpleDateFormat is created
            // for each format call, so no formatter instance is shared between runs.
            cur.add(Calendar.DATE, -1);
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(cur.getTime());
            sts[2] = curDateStr + HOURTIME_CUR;
        } catch (Exception e) {
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }
}
