/*
 * Turns per-unit count lists into chart data on a GlobeChannelChartData. Three public methods
 * choose the start and unit length for the one-minute, one-hour and one-day views, and all of them
 * use the private fill. fill builds one ChannelChartData per point and five time and count series,
 * stores them on the object it was given, then attaches the day statistics of the first id. A
 * single shared instance, reached through getInstance, holds one DayDataService and keeps no
 * per-call state.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
import com.calrito.multichannel.monitor.manage.DayDataService;
import com.calrito.rox.web.monitor.model.vo.ChannelChartData;
import com.calrito.rox.web.monitor.model.vo.GlobeChannelChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道监控图表数据：由实时数量列表生成图表点，并附上通道当天统计(Redis)
 */
public class ChannelMonitorUtil {

	/**
	 * Created eagerly when the class loads; the private constructor leaves this as the only
	 * instance.
	 */
	private static ChannelMonitorUtil instance = new ChannelMonitorUtil();

	private DayDataService dayDataService = new DayDataService();

	public static ChannelMonitorUtil getInstance() {
		return instance;
	}

	private ChannelMonitorUtil() {
	}

	/**
	 * 一分钟(每秒一点)。condition 1 从sixtySecondsAgo起，2 从当天零点起；value为一秒的毫秒数
	 */
	public GlobeChannelChartData fillInitialChannelDataObject(GlobeChannelChartData gccd, long[] ids,
			int condition, int max, long sixtySecondsAgo, long beginSecondsOfToday, int value,
			List<Integer> sendList, List<Integer> succList, List<Integer> failList, List<Integer> upgoingList) {
		// Any condition other than 1 uses the start of the day, not only 2.
		long begin = condition == 1 ? sixtySecondsAgo : beginSecondsOfToday;
		return fill(gccd, ids, begin, value, max, sendList, succList, failList, upgoingList);
	}

	/**
	 * 一小时(每分钟一点)。condition 1 从sixtyMinutesAgo起，2 从当天零点起
	 */
	public GlobeChannelChartData fillInitialChannel2DataObject(GlobeChannelChartData gccd, long[] ids,
			int condition, int maxLength, long sixtyMinutesAgo, long beginTimeOfToday, int value,
			List<Integer> sendList, List<Integer> succList, List<Integer> failList, List<Integer> upgoingList) {
		long begin = condition == 1 ? sixtyMinutesAgo : beginTimeOfToday;
		// value is one second in milliseconds, so value * 60 is one minute per point; with 1000
		// that is 60000. The cast makes the multiplication run in long.
		return fill(gccd, ids, begin, (long) value * 60, maxLength, sendList, succList, failList, upgoingList);
	}

	/**
	 * 一天(每30分钟一点)，从当天零点起
	 */
	public GlobeChannelChartData fillInitialChannel3DataObject(GlobeChannelChartData gccd, long[] ids, int max,
			int value, long beginFiveTimeOfToday, List<Integer> sendList, List<Integer> succList,
			List<Integer> failList, List<Integer> upgoingList) {
		// value * 60 * 30 gives thirty minutes per point; with 1000 that is 1800000.
		return fill(gccd, ids, beginFiveTimeOfToday, (long) value * 60 * 30, max, sendList, succList, failList,
				upgoingList);
	}

	/**
	 * 第i点的时间为(begin + i) * unitMillis；点数不超过列表长度
	 */
	private GlobeChannelChartData fill(GlobeChannelChartData gccd, long[] ids, long begin, long unitMillis, int max,
			List<Integer> sendList, List<Integer> succList, List<Integer> failList, List<Integer> upgoingList) {
		List<ChannelChartData> list = new ArrayList<ChannelChartData>();
		List<Long[]> sendData = new ArrayList<Long[]>();
		List<Long[]> sucData = new ArrayList<Long[]>();
		List<Long[]> failData = new ArrayList<Long[]>();
		List<Long[]> unknowData = new ArrayList<Long[]>();
		List<Long[]> moData = new ArrayList<Long[]>();
		// The number of points is the smaller of max and the size of sendList. succList, failList
		// and upgoingList are read at the same indexes, so each must be at least that long or get
		// throws IndexOutOfBoundsException.
		int size = Math.min(max, sendList.size());
		for (int i = 0; i < size; i++) {
			// begin is counted in units, not milliseconds. With begin 100 and unitMillis 60000,
			// point 2 lands at (100 + 2) * 60000 = 6120000.
			long time = (begin + i) * unitMillis;
			ChannelChartData ccd = new ChannelChartData();
			ccd.setSendSum(sendList.get(i));// 提交总数
			ccd.setSuccSum(succList.get(i));// 成功总数
			ccd.setFailSum(failList.get(i));// 失败总数
			// Unknown is derived rather than read: 10 sent, 6 succeeded and 3 failed gives 1.
			ccd.setUnknownSum(ccd.getSendSum() - ccd.getSuccSum() - ccd.getFailSum());// 未知总数
			ccd.setMoSum(upgoingList.get(i));// mo回复数
			ccd.setCurrentTime(time);
			list.add(ccd);
			// Each series entry is a time and count pair, with the count widened to long to fit
			// the Long array.
			sendData.add(new Long[] { time, (long) ccd.getSendSum() });
			sucData.add(new Long[] { time, (long) ccd.getSuccSum() });
			failData.add(new Long[] { time, (long) ccd.getFailSum() });
			unknowData.add(new Long[] { time, (long) ccd.getUnknownSum() });
			moData.add(new Long[] { time, (long) ccd.getMoSum() });
		}
		gccd.setList(list);
		gccd.setSendData(sendData);
		gccd.setSucData(sucData);
		gccd.setFailData(failData);
		gccd.setUnknowData(unknowData);
		gccd.setMoData(moData);
		// 通道当天统计，Redis中没有时为全0
		ChannelDayData cdd = dayDataService.getChannelData(ids[0]);
		gccd.setCdd(cdd != null ? cdd : new ChannelDayData());
		return gccd;
	}
}
