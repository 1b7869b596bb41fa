/*
 * Runs a scheduled cost-detail summary whose time range depends on when execute fires. Within five
 * minutes of 09:00, 11:00, 14:00 or 16:00 it summarizes the slice of today ending at that point
 * and then runs the warning push. At any other time it summarizes yesterday 16:00:00 to today
 * 00:00:00 and then refreshes organization used-money data. Every path builds the same three-key
 * map (startDateStr, endDateStr, curDateStr) for countCostDetailWarnSummarize, and all follow-up
 * work goes through costDetailWarnService. setData2Redis is a separate entry point that calls the
 * same service.
 */
package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.dao.ICostDetailWarnReportDao;
import com.calrito.rox.web.reports.quertz.ICountCostDetailWarnService;
import com.calrito.rox.web.reports.service.ICostDetailWarnService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countCostDetailWarnService")
public class CountCostDetailWarnServiceImpl implements ICountCostDetailWarnService {
    /** log服务类. */
    protected final static Logger logger = LoggerFactory.getLogger(CountCostDetailWarnServiceImpl.class);

    /** 分区统计开始时间后缀 */
    private static final String HOURTIME_START = " 16:00:00";
    /** 分区统计结束时间后缀 */
    private static final String HOURTIME_END = " 00:00:00";
    /** 当前日期分区统计结束时间后缀 */
    private static final String HOURTIME_CUR = " 20:00:00";
    /** 每天定时任务执行时间点：09:00:00 */
    private static final String COUNT_DATE_POINT_09 = " 09:00:00";
    /** 每天定时任务执行时间点：11:00:00 */
    private static final String COUNT_DATE_POINT_11 = " 11:00:00";
    /** 每天定时任务执行时间点：14:00:00 */
    private static final String COUNT_DATE_POINT_14 = " 14:00:00";
    /** 每天定时任务执行时间点：16:00:00 */
    private static final String COUNT_DATE_POINT_16 = " 16:00:00";
    /** 每天定时任务执行时间分区_00:00:00-09:00:00,09:00:00,08:50:00 */
    private static final String[] COUNT_DATE_SLICING_00_09 = {" 00:00:00", " 09:00:00", " 08:50:00"};
    /** 每天定时任务执行时间分区_09:00:00-11:00:00,11:00:00,10:50:00 */
    private static final String[] COUNT_DATE_SLICING_09_11 = {" 09:00:00", " 11:00:00", " 10:50:00"};
    /** 每天定时任务执行时间分区_11:00:00-14:00:00,14:00:00,13:50:00 */
    private static final String[] COUNT_DATE_SLICING_11_14 = {" 11:00:00", " 14:00:00", " 13:50:00"};
    /** 每天定时任务执行时间分区_14:00:00-16:00:00,16:00:00,15:50:00 */
    private static final String[] COUNT_DATE_SLICING_14_16 = {" 14:00:00", " 16:00:00", " 15:50:00"};
    /** 5分钟，毫秒 */
    private static final long error_mime = 5 * 60 * 1000;

    @Autowired
    private ICostDetailWarnReportDao costDetailWarnReportDao;
    @Autowired
    private ICostDetailWarnService costDetailWarnService;

    /**
     * Picks the slice by testing whether the current time lies within each point plus or minus
     * error_mime (300000 ms). For example, a run at 11:03:00 is inside 11:00:00 ± 5 minutes, so
     * the map gets start "today 09:00:00", end "today 11:00:00" and cur "today 10:50:00", and the
     * warning branch follows.
     */
    @Override
    public void execute() throws Exception {
        Date currentDate = new Date();
        SimpleDateFormat sdf10 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf19 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateStr = sdf10.format(currentDate);
        String point09 = currentDateStr + COUNT_DATE_POINT_09;
        // Appending a fixed clock suffix to today's date string and parsing it yields today's
        // instant in the default time zone. A parse failure here happens before the try block and
        // propagates to the caller.
        Date point09Date = sdf19.parse(point09);
        String point11 = currentDateStr + COUNT_DATE_POINT_11;
        Date point11Date = sdf19.parse(point11);
        String point14 = currentDateStr + COUNT_DATE_POINT_14;
        Date point14Date = sdf19.parse(point14);
        String point16 = currentDateStr + COUNT_DATE_POINT_16;
        Date point16Date = sdf19.parse(point16);

        Map<String, Object> params = new HashMap<String, Object>();
        // Only the four intraday branches set this flag, and it decides whether the warning push
        // or the plain money-data update follows the summary.
        boolean isNoticeWarn = false;
        // The four windows are hours apart, so at most one branch can match. Each slicing array
        // holds start, end and cur at indexes 0, 1 and 2, with cur ten minutes before end.
        if(currentDate.getTime() <= point09Date.getTime() + error_mime &&
                currentDate.getTime() >= point09Date.getTime() - error_mime){//00:00—09:00
            params.put("startDateStr", currentDateStr + COUNT_DATE_SLICING_00_09[0]);
            params.put("endDateStr", currentDateStr + COUNT_DATE_SLICING_00_09[1]);
            params.put("curDateStr", currentDateStr + COUNT_DATE_SLICING_00_09[2]);
            isNoticeWarn = true;
        }else if(currentDate.getTime() <= point11Date.getTime() + error_mime &&
                currentDate.getTime() >= point11Date.getTime() - error_mime){//09:00—11:00
            params.put("startDateStr", currentDateStr + COUNT_DATE_SLICING_09_11[0]);
            params.put("endDateStr", currentDateStr + COUNT_DATE_SLICING_09_11[1]);
            params.put("curDateStr", currentDateStr + COUNT_DATE_SLICING_09_11[2]);
            isNoticeWarn = true;
        }else if(currentDate.getTime() <= point14Date.getTime() + error_mime &&
                currentDate.getTime() >= point14Date.getTime() - error_mime){//11:00—14:00
            params.put("startDateStr", currentDateStr + COUNT_DATE_SLICING_11_14[0]);
            params.put("endDateStr", currentDateStr + COUNT_DATE_SLICING_11_14[1]);
            params.put("curDateStr", currentDateStr + COUNT_DATE_SLICING_11_14[2]);
            isNoticeWarn = true;
        }else if(currentDate.getTime() <= point16Date.getTime() + error_mime &&
                currentDate.getTime() >= point16Date.getTime() - error_mime){//14:00—16:00
            params.put("startDateStr", currentDateStr + COUNT_DATE_SLICING_14_16[0]);
            params.put("endDateStr", currentDateStr + COUNT_DATE_SLICING_14_16[1]);
            params.put("curDateStr", currentDateStr + COUNT_DATE_SLICING_14_16[2]);
            isNoticeWarn = true;
        }else{
            // This path runs outside every ±5 minute window, e.g. for a run at 00:30:00, and falls
            // back to yesterday 16:00:00 through today 00:00:00 with cur at yesterday 20:00:00.
            String[] dates = getFrommateDate();
            params.put("startDateStr", dates[0]);
            params.put("endDateStr", dates[1]);
            params.put("curDateStr", dates[2]);
        }


        try {
            if(params.size() > 0) {
                logger.info("<== 定时器，统计费用明细(预警)，开始");
                 // The follow-up step below runs only if this call returns normally. An exception
                 // here skips both follow-ups and is logged by the catch, not rethrown.
                 this.costDetailWarnReportDao.countCostDetailWarnSummarize(params);
                 logger.info("<== 定时器，统计费用明细(预警)，结束");
                if(true == isNoticeWarn){//通知预警
                    noticeWarnInfoAndUpdateOrgaMonitorProductionData();
                }else{
                    updateOrgaMonitorProductionData();
                }
            }
        }catch(Exception e){
            logger.error("<== 定时器，统计费用明细(预警)，异常", e);
        }
    }

    /**
     * 通知预警(费用)插入缓存，推送消息
     */
    private void noticeWarnInfoAndUpdateOrgaMonitorProductionData() {
        // The message thread starts only after pushCountCostData2Redis returns. If the push
        // throws, the catch logs it, no thread is started, and the error never reaches execute.
        try {
            //1、插入缓存
            this.costDetailWarnService.pushCountCostData2Redis();
            //2、开始消息推送
            this.costDetailWarnService.startSendWarnInfoMsgThread();
        }catch (Exception e){
            logger.error("<== 通知预警业务，异常：", e);
            e.printStackTrace();
        }
    }

    /**
     * 更新监控机构已使用费用数据
     */
    private void updateOrgaMonitorProductionData(){
        // Failures are logged and printed here and never reach execute, so the scheduled run still
        // ends normally.
        try {
            this.costDetailWarnService.updateOrgaMonitorProductionMoneyData();
        }catch (Exception e){
            logger.error("<== 更新监控机构已使用费用数据，异常：", e);
            e.printStackTrace();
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
            // Start is the previous calendar day at 16:00:00, the same clock point at which the
            // last intraday slice (14:00–16:00) ends.
            startCalendar.add(Calendar.DATE, -1);
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(startCalendar.getTime());
            sts[0] = startDateStr + HOURTIME_START;

            /*-- 结束时间 --*/
            Calendar endCalendar = Calendar.getInstance();
            // Adding zero days keeps today's date, so the end is today at 00:00:00 and the range
            // spans eight hours.
            endCalendar.add(Calendar.DATE, 0);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(endCalendar.getTime());
            sts[1] = endDateStr + HOURTIME_END;

            Calendar curCalendar = Calendar.getInstance();
            curCalendar.add(Calendar.DATE, -1);
            String curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(curCalendar.getTime());
            // cur is yesterday at 20:00:00, four hours into the eight-hour range.
            sts[2] = curDateStr + HOURTIME_CUR;
        }catch (Exception e){
            logger.error("<== 获取统计条件，开始和结束时间，异常", e);
        }
        return sts;
    }

    /**
     * 刷新机构预算表和机构监控类型表
     * @throws Exception
     */
    @Override
    public void setData2Redis() throws Exception {
        // Budget data is refreshed before attribute data. There is no catch here, so an exception
        // from the first call skips the second and propagates to the caller.
        this.costDetailWarnService.setOrgaBudgetMoney2Redis();//1、刷新机构预算表
        this.costDetailWarnService.setOrgaAttr2Redis();//2、刷新机构监控类型表
    }
}
