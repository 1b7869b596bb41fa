/*
 * Passes a cutoff three months before the current time to countMigrate on countMigrateDao.
 * getThreeMonthDate computes the cutoff and returns it in both array slots, so tempStartDateStr
 * and tStartDateStr always carry the same value.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.ICountMigrateDao;
import com.calrito.rox.web.reports.quertz.ICountMigrateService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countMigrateService")
public class CountMigrateServiceImpl implements ICountMigrateService {
    /** log服务类. */
    protected final static Logger logger = LoggerFactory.getLogger(CountMigrateServiceImpl.class);
    /** 定时器设置的时间（X个月前） */
    private static final int INTERVAL = 3;

    @Autowired
    private ICountMigrateDao countMigrateDao;

    @Override
    public void execute() throws Exception {
        logger.info("<== 定时迁移统计数据，开始");
        String[] dateArray = getThreeMonthDate();
        if(null != dateArray && dateArray.length > 0) {
            logger.info("<== 调用统计数据迁移，参数列表："+Arrays.toString(dateArray));
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("tempStartDateStr", dateArray[0]);
            params.put("tStartDateStr", dateArray[1]);
            try {
                // A DAO failure is logged here and not rethrown, so the closing log line still
                // runs and the scheduler sees a normal return.
                this.countMigrateDao.countMigrate(params);
            } catch (Exception e) {
                logger.error("<== 定时迁移统计数据，异常",  e);
            }
        }
        logger.info("<== 定时迁移统计数据，结束");
    }

    /**
     * 获取X个月之前时间
     *
     * @return  DateStr[]    {X个月之前时间}
     * @throws Exception
     */
    private String[] getThreeMonthDate() throws Exception {
        String[] array = new String[2];
        /*-- 获取X个月之前时间 --*/
        Calendar threeMonthCalendar = Calendar.getInstance();
        // Calendar keeps the time of day and clamps the day when the target month is shorter. For
        // example, day 31 moved back three months into a 30-day month becomes day 30.
        threeMonthCalendar.add(Calendar.MONTH, -INTERVAL);
        Date threeMonthDate = threeMonthCalendar.getTime();

        // Unlike the daily jobs, this cutoff keeps hours, minutes and seconds instead of snapping
        // to a midnight boundary.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String threeMonthDateStr = sdf.format(threeMonthDate);

        array[0] = threeMonthDateStr;
        array[1] = threeMonthDateStr;
        return array;
    }

}
