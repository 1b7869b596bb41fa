package com.calrito.rox.web.common.util;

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
}
