/*
 * Builds a one-day time window from the current clock and passes it to the channel report DAO for
 * summarising. getFrommateDate returns three strings in the form yyyy-MM-dd HH:mm:ss. execute maps
 * them to startDateStr, endDateStr and curDateStr and then calls countChannelSummarize. Exceptions
 * raised by the DAO are logged and not rethrown, so the job's caller only ever sees a normal
 * return.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.IChannelReportDao;
import com.calrito.rox.web.reports.quertz.ICountChannelService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countChannelService")
public class CountChannelServiceImpl implements ICountChannelService {
    protected static final Logger logger = LoggerFactory.getLogger(CountChannelServiceImpl.class);

    /**
     * START and END share the same midnight suffix, so the two bounds differ only by their date,
     * one day apart. CUR marks the evening of the start day.
     */
    private static final String HOURTIME_START = " 00:00:00";
    private static final String HOURTIME_END = " 00:00:00";
    private static final String HOURTIME_CUR = " 20:00:00";
    @Autowired
    private IChannelReportDao channelReportDao;

    @Override
    public void execute() throws Exception {
        Map<String, Object> params = new HashMap<>();
        String[] dates = getFrommateDate();
        try {
            // The array always has length 3 once allocated, so the check passes. Slots can still
            // be null if formatting failed inside getFrommateDate.
            if (null != dates && dates.length > 0) {
                params.put("startDateStr", dates[0]);
                params.put("endDateStr", dates[1]);
                params.put("curDateStr", dates[2]);
                logger.info("<== 定时器，收集通道短信统计数据，开始");
                channelReportDao.countChannelSummarize(params);
                logger.info("<== 定时器，收集通道短信统计数据，结束");
            }
        } catch (Exception e) {
            logger.error("<== 定时器，统计通道短信汇总，异常", e);
        }
    }

    /**
     * 获取收集数据，需要的数据： 开始时间 ，结束时间 - 收集哪天的，就统计下一天
     */
    private String[] getFrommateDate() throws Exception {
        String[] sts = null;
        try {
            // The array is allocated first so that a later failure still returns a three-slot
            // array rather than null.
            sts = new String[3];
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            Calendar end = Calendar.getInstance();
            // Keeps today's date, so the end bound is midnight at the start of the current day.
            end.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
            sts[1] = endDateStr + HOURTIME_END;
            Calendar cur = Calendar.getInstance();
            // Uses the same day as the start bound but at 20:00:00. For a run on day D this gives
            // D-1 20:00:00.
            cur.add(Calendar.DATE, -1);
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(cur.getTime());
            sts[2] = curDateStr + HOURTIME_CUR;
        } catch (Exception e) {
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }
}
