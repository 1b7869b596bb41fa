/*
 * Builds a one-day time window from the current clock and hands it to the business report DAO for
 * summarising. getFrommateDate formats three timestamps; execute puts them into a map under
 * startDateStr, endDateStr and curDateStr and passes that map to countBussinessSummarize. The DAO
 * call is wrapped so that any exception is logged and swallowed, and callers of execute never see
 * it despite the throws clause.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.IBusStatisReportDao;
import com.calrito.rox.web.reports.quertz.ICountBussinessService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countBussinessService")
public class CountBussinessServiceImpl implements ICountBussinessService {
    protected static final Logger logger = LoggerFactory.getLogger(CountBussinessServiceImpl.class);

    /**
     * Each suffix begins with a space so it can be appended directly to a yyyy-MM-dd string. START
     * and END are equal, so the window spans exactly one calendar day between their two dates.
     */
    private static final String HOURTIME_START = " 00:00:00";
    private static final String HOURTIME_END = " 00:00:00";
    private static final String HOURTIME_CUR = " 20:00:00";

    @Autowired
    private IBusStatisReportDao busStatisReportDao;

    @Override
    public void execute() throws Exception {
        Map<String, Object> params = new HashMap<>();
        String[] dates = getFrommateDate();
        try {
            // getFrommateDate allocates its three-slot array before doing any formatting, so this
            // check passes on each normal return. If formatting fails partway, the unfilled slots
            // stay null and are passed to the DAO as null values.
            if (null != dates && dates.length > 0) {
                params.put("startDateStr", dates[0]);
                params.put("endDateStr", dates[1]);
                params.put("curDateStr", dates[2]);
                logger.info("<== 定时器，收集业务短信统计数据，开始");
                busStatisReportDao.countBussinessSummarize(params);
                logger.info("<== 定时器，收集业务短信统计数据，结束");
            }
        } catch (Exception e) {
            logger.error("<== 定时器，统计业务短信汇总，异常", e);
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
            // Calendar.add rolls over month and year boundaries. For example, a run on the first
            // of a month starts on the last day of the previous month.
            start.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            Calendar end = Calendar.getInstance();
            // Adding 0 keeps the current date. Together with the -1 shifts before and after, a run
            // on day D yields D-1 00:00:00, D 00:00:00 and D-1 20:00:00.
            end.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
            sts[1] = endDateStr + HOURTIME_END;
            Calendar cur = Calendar.getInstance();
            cur.add(Calendar.DATE, -1);
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(cur.getTime());
            sts[2] = curDateStr + HOURTIME_CUR;
        } catch (Exception e) {
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }
}
