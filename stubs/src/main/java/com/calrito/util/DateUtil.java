// Small replacement for the maker's library class DateUtil, written from its callers (the monitor
// services and the web parts): formats and parses dates.
package com.calrito.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date formatting helpers. */
public class DateUtil {

	/** Now in the given pattern, e.g. getDateStr("yyyy-MM-dd"). */
	public static String getDateStr(String pattern) {
		return getDateStr(pattern, new Date());
	}

	public static String getDateStr(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Parses "yyyy-MM-dd HH:mm:ss"; null when the text doesn't match. */
	public static Date getDate(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Today's day of month as two digits, "01" to "31". */
	public static String getNowDayNum() {
		return getDateStr("dd");
	}

	/** 00:00:00.000 of the date's day. */
	public static Date getDayBegin(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** 23:59:59.999 of the date's day. */
	public static Date getDayEnd(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(getDayBegin(date));
		c.add(Calendar.DATE, 1);
		c.add(Calendar.MILLISECOND, -1);
		return c.getTime();
	}

	/** 00:00:00.000 of the first day of the date's month. */
	public static Date getMonthBegin(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(getDayBegin(date));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/** The date n days before the given one. */
	public static Date nDaysAgo(int n, Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, -n);
		return c.getTime();
	}
}
