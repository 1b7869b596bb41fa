/*
 * Collects yesterday's organization-user statistics by handing a one-day window to
 * countOrgaUserSummarize on orgaUserReportDao. getFrommateDate derives the window from today's
 * date in the default time zone, and execute copies its three entries into a map under
 * startDateStr, endDateStr and curDateStr.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.IOrgaUserReportDao;
import com.calrito.rox.web.reports.quertz.ICountOrgaUserService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countOrgaUserService")
public class CountOrgaUserServiceImpl implements ICountOrgaUserService {
    /** log服务类. */
    protected final static Logger logger = LoggerFactory.getLogger(CountOrgaUserServiceImpl.class);

    @Autowired
    private IOrgaUserReportDao orgaUserReportDao;

    /** 分区统计开始时间后缀 */
    private static final String HOURTIME_START = " 00:00:00";
    /** 分区统计结束时间后缀 */
    private static final String HOURTIME_END = " 00:00:00";
    /** 当前日期分区统计结束时间后缀 */
    private static final String HOURTIME_CUR = " 20:00:00";

    /**
     * The result depends only on the calendar day: a run at any hour of day D sends start D-1
     * 00:00:00, end D 00:00:00 and cur D-1 20:00:00. Any DAO exception is logged and swallowed, so
     * the scheduler sees a normal return.
     */
    @Override
    public void execute() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        String[] dates = getFrommateDate();
        try {
            if(null != dates && dates.length > 0) {
                params.put("startDateStr", dates[0]);
                params.put("endDateStr", dates[1]);
                params.put("curDateStr", dates[2]);
                logger.info("<== 定时器，收集机构用户统计数据，开始");
                this.orgaUserReportDao.countOrgaUserSummarize(params);
                logger.info("<== 定时器，收集机构用户统计数据，结束");
            }
        }catch(Exception e){
            logger.error("<== 定时器，统计个股汇总，异常", e);
        }
    }

    /**
     * 获取统计条件，开始和结束时间
     *
     * @return  String[]    {开始时间,结束时间,当前统计时间}
     * @throws Exception
     */
    private String[] getFrommateDate() throws Exception {
        String[] sts = null;
        try {
            sts = new String[3];
            /*-- 开始时间 --*/
            Calendar startCalendar = Calendar.getInstance();
            // Subtracting one day through Calendar crosses month and year boundaries, e.g. a run
            // on the first of a month starts on the last day of the previous one.
            startCalendar.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(startCalendar.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            /*-- 结束时间 --*/
            Calendar endCalendar = Calendar.getInstance();
            // Adding zero days leaves today's date, so end is today's midnight and the range is
            // exactly 24 hours.
            endCalendar.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(endCalendar.getTime());
            sts[1] = endDateStr + HOURTIME_END;

            Calendar curCalendar = Calendar.getInstance();
            curCalendar.add(Calendar.DATE, -1);
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(curCalendar.getTime());
            // cur sits at yesterday 20:00:00, twenty hours after start.
            sts[2] = curDateStr + HOURTIME_CUR;
        }catch (Exception e){
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }
}
