package com.calrito.rox.web.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Today's date and the first day of this month and year, as text.
 */
public class RoxDateUtils {

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * The first day of this month as yyyy-MM-dd.
     */
    public static String getMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The first day of this year as yyyy-MM-dd.
     */
    public static String getYearFirstDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
