/*
 * Turns maps of counts keyed by a slot number (a second, a minute or a thirty-minute slot) into
 * gap-free lists for charts. Every public list method reduces its arguments to an inclusive slot
 * range and hands it to getList, which walks the range and fills each absent slot with 0. getValue
 * gives the same null-to-zero reading for a single key of any map.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 监控数据工具：把按时间槽号(秒、分钟、30分钟)计数的Map排成连续的数量列表，缺少的时间槽记0
 */
public class MonitorUtil {

	private MonitorUtil() {
	}

	/**
	 * 当天零点的毫秒数
	 *
	 * @param currentMillSeconds 当前毫秒数
	 */
	public static long getBeginSecondsOfToday(long currentMillSeconds) {
		return DateUtil.getDayBegin(new Date(currentMillSeconds)).getTime();
	}

	/**
	 * 从agoSeconds起max个秒的数量
	 */
	public static List<Integer> getArrayList(long agoSeconds, Map<Long, Integer> total, Integer max) {
		// Count form: agoSeconds 100 with max 3 gives slots 100 to 102, so a list of three; max 0
		// or less gives an empty list.
		return getList(agoSeconds, agoSeconds + max - 1, total);
	}

	/**
	 * 从beginSeconds到currentSeconds(含)每秒的数量
	 */
	public static List<Integer> getArrayList(long beginSeconds, long currentSeconds, Map<Long, Integer> total) {
		return getList(beginSeconds, currentSeconds, total);
	}

	/**
	 * 从agoMinutes起max个分钟的数量
	 */
	public static List<Integer> getMinArrayList(long agoMinutes, Map<Long, Integer> total, int max) {
		return getList(agoMinutes, agoMinutes + max - 1, total);
	}

	/**
	 * 从beginMinutes到currentMinutes(含)每分钟的数量
	 */
	public static List<Integer> getMinArrayList(long beginMinutes, long currentMinutes, Map<Long, Integer> total) {
		return getList(beginMinutes, currentMinutes, total);
	}

	/**
	 * 从beginThirtyMin到currentThirtyMin(含)每30分钟的数量
	 */
	public static List<Integer> getDayArrayList(long beginThirtyMin, long currentThirtyMin, Map<Long, Integer> total) {
		return getList(beginThirtyMin, currentThirtyMin, total);
	}

	/**
	 * Map中key的数量，没有时为0
	 */
	public static <K> long getValue(Map<K, ? extends Number> map, K key) {
		Number value = map == null ? null : map.get(key);
		return value == null ? 0 : value.longValue();
	}

	/**
	 * Both ends are inclusive, so end below begin yields an empty list, and a null map yields a
	 * list of zeros.
	 */
	private static List<Integer> getList(long begin, long end, Map<Long, Integer> total) {
		List<Integer> list = new ArrayList<Integer>();
		for (long slot = begin; slot <= end; slot++) {
			Integer value = total == null ? null : total.get(slot);
			list.add(value == null ? 0 : value);
		}
		return list;
	}
}
