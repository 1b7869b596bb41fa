package com.calrito.rox.web.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateHandleUtil {

    /**
     * The same moment one month earlier; null stays null.
     */
    public Date reduceMonth(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * The date written in the pattern (SimpleDateFormat), e.g. "yyyy-MM-01 00:00:00" gives the first
     * day of the date's month.
     */
    public static String getDateByFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The date the text gives in the pattern (SimpleDateFormat); null when the text does not fit.
     */
    public static Date getDateByFormatStr(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date text in pattern from, rewritten in pattern to; the text itself when it does not fit.
     */
    public static String getDateStr1ToStr(String dateStr, String from, String to) {
        Date date = getDateByFormatStr(dateStr, from);
        return date == null ? dateStr : getDateByFormat(date, to);
    }

    /**
     * The same moment months later (earlier when months is negative); null stays null.
     */
    public static Date reduceOrAddMonth(Date date, int months) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * The date cut to what the pattern keeps, e.g. "yyyy-MM-dd 00:00:00" gives midnight of its day;
     * null when the text does not parse back.
     */
    public static Date getDateByFormatDate(Date date, String pattern) {
        return getDateByFormatStr(getDateByFormat(date, pattern), pattern);
    }
}
