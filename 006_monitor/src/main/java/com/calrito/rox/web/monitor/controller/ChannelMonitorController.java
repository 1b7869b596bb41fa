/*
 * Serves the channel monitor page and JSON endpoints that chart channel send counts read from
 * RealTimeDataService. query picks the path. With no channel id it builds the window itself (last
 * 60 seconds, last 60 minutes, or today in 30-minute buckets) and either sums all parent channels
 * into one series or returns one series per channel. With an id it fetches send, success, failure
 * and upgoing totals for that channel, turns them into lists with MonitorUtil and hands them to
 * ChannelMonitorUtil. Parent channel lists come from IChannelMonitorService filtered by
 * channelSendType, which defaults to 0.
 */
package com.calrito.rox.web.monitor.controller;

import com.calrito.multichannel.monitor.manage.RealTimeDataService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.monitor.model.bo.ChannelMonitorBo;
import com.calrito.rox.web.monitor.model.vo.ChanelMonitorDataVo;
import com.calrito.rox.web.monitor.model.vo.GlobeChannelChartData;
import com.calrito.rox.web.monitor.model.vo.OneChanelMonitorDataVo;
import com.calrito.rox.web.monitor.service.IChannelMonitorService;
import com.calrito.rox.web.monitor.util.ChannelMonitorUtil;
import com.calrito.rox.web.monitor.util.MonitorUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/monitor/channelMonitor")
public class ChannelMonitorController extends BaseController {

	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
	private IChannelMonitorService channelMonitorService;

	/**
	 * Built with new rather than injected. As a field of the controller, this one instance is
	 * shared by every request the controller handles.
	 */
	private RealTimeDataService realTimeDataService = new RealTimeDataService();

	/**
	 * 通道监控
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexList(ModelMap modelMap, HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The page's initial channel list is always for channelSendType 0; queryChannelList serves
		// the other types.
		map.put("channelSendType", 0);
		List<ParentChnl> pcList = channelMonitorService.getParentChnlList(map);
		modelMap.put("pcList", pcList);
		return ConfigProperties
				.getStringValue("/monitor/channelMonitor/index");
	}

	@RequestMapping("/queryChannelList")
	@ResponseBody
	public RespVo queryChannelList(Integer channelSendType,
			HttpServletRequest request) {
		RespVo vo = new RespVo();

		// A missing channelSendType falls back to 0, the same filter the index page uses.
		if (channelSendType == null) {
			channelSendType = 0;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channelSendType", channelSendType);
		List<ParentChnl> pcList = channelMonitorService.getParentChnlList(map);
		vo.setResult(pcList);
		vo.setCode(0);
		return vo;
	}

	/**
	 * 获取实时数据
	 */
	@RequestMapping("/query")
	@ResponseBody
	public RespVo query(ChannelMonitorBo bo, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		Long id = null;
		// These are the defaults when bo is null: operate 2 selects the one-hour view and queryAll
		// 1 sums all channels.
		Integer operate = 2;
		Integer queryAll = 1;
		if (bo != null) {
			id = bo.getId();
			operate = bo.getOperate();
			queryAll = bo.getQueryAll();
		}
		// 为空或负数时默认是2
		operate = operate != null ? (operate >= 0 ? operate : 2) : 2;
		// 为空或负数时默认是1
		queryAll = queryAll != null ? (queryAll >= 0 ? queryAll : 1) : 1;
		ChanelMonitorDataVo vmDataVo = new ChanelMonitorDataVo();
		// Without a channel id the window is built over the parent channels of bo's
		// channelSendType. queryAll 1 gives one summed series; any other value gives one series
		// per channel.
		if (id == null) {
			try {
				if (queryAll == 1) {
					vmDataVo = requestAllChnlSendData(operate,
							bo.getChannelSendType());
				} else {
					vmDataVo = requestSingleChnlSendData(operate,
							bo.getChannelSendType());
				}
			} catch (ParseException e) {
				// A date parse failure, like any other exception, is reported as code -1 with its
				// message.
				respVo.setCode(-1);
				respVo.setMessage(e.getMessage());
				e.printStackTrace();
				return respVo;
			} catch (Exception e) {
				// Any other failure is reported the same way, with code -1, the exception message
				// and no result.
				respVo.setCode(-1);
				respVo.setMessage(e.getMessage());
				e.printStackTrace();
				return respVo;
			}
		} else {
			// 48 for operate 3 matches the number of 30-minute buckets in a day.
			int max = 60;
			if (operate == 3)
				max = 48;

			// The chart fillers take an id array, but the fetch calls in the helpers read only
			// ids[0].
			long ids[] = new long[] { id };
			GlobeChannelChartData gccd = null;
			// operate 1 charts the last minute per second, and 2 charts the last hour per minute.
			// Every other value, including 0, charts today in 30-minute buckets.
			if (operate == 1)
				gccd = getOneMinuteData(ids, max);
			else if (operate == 2)
				gccd = getOneHourData(ids, max);
			else
				gccd = get24HoursData(ids, max);
			vmDataVo.setcData(gccd);
		}

		// 返回结果
		respVo.setResult(vmDataVo);
		respVo.setCode(0);
		return respVo;
	}

	/**
	 * Builds per-second send, success, failure and upgoing series for one channel, each turned
	 * from a time-keyed map into a list by MonitorUtil.
	 */
	private GlobeChannelChartData getOneMinuteData(long[] ids, Integer max) {
		int value = 1000;// 秒，
		Long id = ids[0];
		long currentMillSeconds = System.currentTimeMillis();// 毫秒
		// The start of today and the current millis are both divided by 1000, so the two are
		// compared in the same unit below.
		long beginSecondsOfToday = MonitorUtil
				.getBeginSecondsOfToday(currentMillSeconds) / value;
		long currentSeconds = currentMillSeconds / value;
		long sixtySecondsAgo = currentSeconds - 60; // 一分钟之前的值
		GlobeChannelChartData gccd = new GlobeChannelChartData();
		long beginTime = 0;

		// beginTime is 0 here, while the hour view passes its window start to the fetch calls.
		Map<Long, Integer> sendTotal = realTimeDataService.getChaSecSendTotal(
				id, beginTime);
		Map<Long, Integer> succTotal = realTimeDataService.getChaSecSuccTotal(
				id, beginTime);
		Map<Long, Integer> failTotal = realTimeDataService.getChaSecFailTotal(
				id, beginTime);
		Map<Long, Integer> upgoingTotal = realTimeDataService
				.getChaSecMoTotal(id, beginTime);

		List<Integer> sendList = null;
		List<Integer> succList = null;
		List<Integer> failList = null;
		List<Integer> upgoingList = null;

		int condition = 1;
		// Once more than 60 seconds of the day have passed, the window is the last 60 seconds
		// (condition 1). Otherwise it runs from the start of day to now (condition 2), so it never
		// starts before midnight. Example: 40 seconds after midnight, currentSeconds is
		// beginSecondsOfToday + 40, which is not above + 60, so condition 2 applies.
		if (currentSeconds > (beginSecondsOfToday + 60)) {
			sendList = MonitorUtil.getArrayList(sixtySecondsAgo, sendTotal, max);
			succList = MonitorUtil.getArrayList(sixtySecondsAgo, succTotal, max);
			failList = MonitorUtil.getArrayList(sixtySecondsAgo, failTotal, max);
			upgoingList = MonitorUtil.getArrayList(sixtySecondsAgo, upgoingTotal, max);
			// max is replaced by the length of the list actually built before the chart is filled.
			max = sendList.size();
		} else {
			sendList = MonitorUtil.getArrayList(beginSecondsOfToday,
					currentSeconds, sendTotal);
			succList = MonitorUtil.getArrayList(beginSecondsOfToday,
					currentSeconds, succTotal);
			failList = MonitorUtil.getArrayList(beginSecondsOfToday,
					currentSeconds, failTotal);
			upgoingList = MonitorUtil.getArrayList(beginSecondsOfToday,
					currentSeconds, upgoingTotal);
			max = sendList.size();
			condition = 2;
		}

		// Both possible window starts are passed, together with condition, which records which one
		// the lists were built from.
		gccd = ChannelMonitorUtil.getInstance().fillInitialChannelDataObject(
				gccd, ids, condition, max, sixtySecondsAgo, beginSecondsOfToday,
				value, sendList, succList, failList, upgoingList);
		return gccd;
	}

	/**
	 * Same shape as the per-second view, but in minutes. Times are millis / 1000 / 60 and data is
	 * fetched from sixtyMinutesAgo. The window is the last 60 minutes once more than an hour of
	 * the day has passed; otherwise it runs from the start of day to now.
	 */
	public GlobeChannelChartData getOneHourData(long[] ids, int maxLength) {

		GlobeChannelChartData gccd = new GlobeChannelChartData();
		List<Integer> sendList_new = new ArrayList<Integer>();
		int value = 1000;// 秒

		int max = 60;// 60分钟
		long currentMillSeconds = System.currentTimeMillis();
		long currentMinutes = currentMillSeconds / value / 60;
		long sixtyMinutesAgo = currentMinutes - 60;
		long beginTimeOfToday = MonitorUtil
				.getBeginSecondsOfToday(currentMillSeconds) / value / 60;

		Map<Long, Integer> sendTotal = realTimeDataService.getChaMinSendTotal(
				ids[0], sixtyMinutesAgo);
		Map<Long, Integer> succTotal = realTimeDataService.getChaMinSuccTotal(
				ids[0], sixtyMinutesAgo);
		Map<Long, Integer> failTotal = realTimeDataService.getChaMinFailTotal(
				ids[0], sixtyMinutesAgo);
		Map<Long, Integer> upgoingTotal = realTimeDataService.getChaMinMoTotal(
				ids[0], sixtyMinutesAgo);

		List<Integer> sendList = null;
		List<Integer> succList = null;
		List<Integer> failList = null;
		List<Integer> upgoingList = null;

		int condition = 1;
		if (currentMinutes > (beginTimeOfToday + 60)) {
			sendList = MonitorUtil.getMinArrayList(sixtyMinutesAgo, sendTotal,
					max);
			succList = MonitorUtil.getMinArrayList(sixtyMinutesAgo, succTotal,
					max);
			failList = MonitorUtil.getMinArrayList(sixtyMinutesAgo, failTotal,
					max);
			upgoingList = MonitorUtil.getMinArrayList(sixtyMinutesAgo,
					upgoingTotal, max);
			// In the last-hour case the length given to the filler is fixed at 60. In the
			// start-of-day case it stays the caller's maxLength.
			maxLength = 60;
		} else {
			sendList = MonitorUtil.getMinArrayList(beginTimeOfToday,
					currentMinutes, sendTotal);
			succList = MonitorUtil.getMinArrayList(beginTimeOfToday,
					currentMinutes, succTotal);
			failList = MonitorUtil.getMinArrayList(beginTimeOfToday,
					currentMinutes, failTotal);
			upgoingList = MonitorUtil.getMinArrayList(beginTimeOfToday,
					currentMinutes, upgoingTotal);
			max = sendList.size();
			condition = 2;
		}

		gccd = ChannelMonitorUtil.getInstance().fillInitialChannel2DataObject(
				gccd, ids, condition, maxLength, sixtyMinutesAgo,
				beginTimeOfToday, value, sendList, succList, failList,
				upgoingList);
		return gccd;
	}

	/**
	 * Charts today in 30-minute buckets. Each time is divided by 1000 × 60 × 30, counts are
	 * fetched from today's first bucket, and getDayArrayList lays them out from that bucket up to
	 * the current one.
	 */
	public GlobeChannelChartData get24HoursData(long[] ids, int maxLength) {
		GlobeChannelChartData gccd = new GlobeChannelChartData();
		List<Integer> sendList = new ArrayList<Integer>();
		List<Integer> succList = new ArrayList<Integer>();
		List<Integer> failList = new ArrayList<Integer>();
		List<Integer> upgoingList = new ArrayList<Integer>();

		int value = 1000;// 秒
		int max = 48;// 48个(30分钟)
		long currentMillSeconds = System.currentTimeMillis();// 毫秒
		// This is the index of the current 30-minute bucket since the epoch. Example: 615 minutes
		// after a midnight that falls on a bucket boundary is 20 buckets past the midnight bucket
		// (615 / 30 = 20, remainder 15).
		long currentFiveMin = currentMillSeconds / 1000 / 60 / 30;
		long beginFiveTimeOfToday = MonitorUtil
				.getBeginSecondsOfToday(currentMillSeconds) / (value * 60 * 30);

		Map<Long, Integer> sendTotal = null;
		Map<Long, Integer> succTotal = null;
		Map<Long, Integer> failTotal = null;
		Map<Long, Integer> upgoingTotal = null;

		sendTotal = realTimeDataService.getChaThirtyMinSendTotal(ids[0],
				beginFiveTimeOfToday);
		succTotal = realTimeDataService.getChaThirtyMinSuccTotal(ids[0],
				beginFiveTimeOfToday);
		failTotal = realTimeDataService.getChaThirtyMinFailTotal(ids[0],
				beginFiveTimeOfToday);
		upgoingTotal = realTimeDataService.getChaThirtyMinMoTotal(ids[0],
				beginFiveTimeOfToday);
		sendList = MonitorUtil.getDayArrayList(beginFiveTimeOfToday,
				currentFiveMin, sendTotal);
		succList = MonitorUtil.getDayArrayList(beginFiveTimeOfToday,
				currentFiveMin, succTotal);
		failList = MonitorUtil.getDayArrayList(beginFiveTimeOfToday,
				currentFiveMin, failTotal);
		upgoingList = MonitorUtil.getDayArrayList(beginFiveTimeOfToday,
				currentFiveMin, upgoingTotal);
		max = sendList.size();

		gccd = ChannelMonitorUtil.getInstance().fillInitialChannel3DataObject(
				gccd, ids, max, value, beginFiveTimeOfToday, sendList, succList,
				failList, upgoingList);
		return gccd;
	}

	/**
	 * Returns one series for the total of all channels, holding each bucket's send counts summed
	 * over every parent channel of the given type. The window and its bounds are derived from the
	 * current time and operate.
	 */
	public ChanelMonitorDataVo requestAllChnlSendData(Integer operate,
			Integer channelSendType) throws Exception, ParseException {

		ChanelMonitorDataVo vo = new ChanelMonitorDataVo();

		Date newTime = new Date();
		JSONArray timeList = new JSONArray();
		Long firstTime = newTime.getTime();
		Long lastTime = 0L;
		operate = operate == null ? 2 : operate;
		channelSendType = channelSendType == null ? 0 : channelSendType;
		Integer unitTimeValue = 60000;

		if (operate == 3) {
			// ///日
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String str = temp.format(newTime);
			// Formatting with the literal time 00:00:00 and parsing back gives local midnight. The
			// window is that whole day, in 30-minute units (1800000 ms).
			firstTime = temp.parse(str).getTime();
			lastTime = firstTime + 24 * 60 * 60 * 1000;
			unitTimeValue = 1800000;
		} else if (operate == 2) {
			// ///小时
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
			String str = temp.format(newTime);
			// Example: at 14:37:25 the time is truncated to 14:37:00, so firstTime is 13:37:00 and
			// lastTime 14:37:00, in the default one-minute units.
			firstTime = temp.parse(str).getTime() - 60 * 60 * 1000;
			lastTime = firstTime + 60 * 60 * 1000;
		} else if (operate == 1) {
			// /////分钟
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
			String str = temp.format(newTime);
			firstTime = temp.parse(str).getTime() - 60 * 1000;
			lastTime = firstTime + 60 * 1000;
			// The per-second view covers the minute before the current truncated minute, as 60
			// one-second units.
			unitTimeValue = 1000;
		}

		// These are recorded before the loop advances firstTime, so the returned range is the
		// window's original start and end.
		timeList.put(firstTime);
		timeList.put(lastTime);

		List<OneChanelMonitorDataVo> allData = new ArrayList<>();
		OneChanelMonitorDataVo oneVo = new OneChanelMonitorDataVo();
		List<Long[]> dataList = new ArrayList<>();
		Long[] data = new Long[2];

		Map<String, Object> searchMap = new HashMap<>();
		searchMap.put("channelSendType", channelSendType);
		List<ParentChnl> pcList = channelMonitorService
				.getParentChnlList(searchMap);
		Map<Long, Integer> querySendCountByChnlIMap = null;

		// 48 buckets of 30 minutes cover a day; 60 buckets cover an hour in minutes or a minute in
		// seconds. Each pass makes one service call per parent channel, so a request costs buckets
		// × channels calls.
		for (int j = 0; j < (operate == 3 ? 48 : 60); j++) {
			data = new Long[2];
			int count = 0;
			Long tick = firstTime;
			// startTime and endTime bound exactly one bucket index. beginSecond is that same
			// index, passed as the start of the fetch.
			long beginSecond = firstTime / unitTimeValue;
			long startTime = firstTime / unitTimeValue;
			long endTime = firstTime / unitTimeValue + 1;
			JSONArray tempTimeList = new JSONArray();

			for (ParentChnl chnl : pcList) {
				if (operate == 3) {
					querySendCountByChnlIMap = realTimeDataService
							.getChaThirtyMinSendTotal(chnl.getId(), beginSecond);
				} else if (operate == 2) {
					querySendCountByChnlIMap = realTimeDataService
							.getChaMinSendTotal(chnl.getId(), beginSecond);
				} else if (operate == 1) {
					querySendCountByChnlIMap = realTimeDataService
							.getChaSecSendTotal(chnl.getId(), beginSecond);
				}

				// Only a key equal to this bucket's index passes the range check. Its count is
				// added to the sum across channels, and tick becomes that bucket's start in
				// millis. With no matching key the point keeps firstTime and a count of 0.
				for (Long key1 : querySendCountByChnlIMap.keySet()) {
					if (key1 >= startTime && key1 < endTime) {
						count += querySendCountByChnlIMap.get(key1);
						tick = key1 * unitTimeValue;
					}
				}
			}

			// 下一个时间点已有数据时跳过一个单位
			if (tick - firstTime == unitTimeValue) {
				tempTimeList.put(firstTime);
				tempTimeList.put(0);
				firstTime = firstTime + unitTimeValue * 2;
			} else {
				firstTime = firstTime + unitTimeValue;
			}
			if (tempTimeList.length() > 0) {
			}
			// Each point is [time in ms, summed count].
			data[0] = tick;
			data[1] = (long) count;
			dataList.add(data);
		}

		oneVo.setName("所有通道发送量");
		oneVo.setDataList(dataList);
		allData.add(oneVo);
		vo.setOperate(operate);
		vo.setTime(getJsonToLongArray(timeList));
		vo.setAllData(allData);
		return vo;
	}

	/**
	 * Uses the same window setup as requestAllChnlSendData, but returns one series per parent
	 * channel, named after that channel.
	 */
	public ChanelMonitorDataVo requestSingleChnlSendData(Integer operate,
			Integer channelSendType) throws Exception, ParseException {

		ChanelMonitorDataVo vo = new ChanelMonitorDataVo();
		operate = operate == null ? 2 : operate;
		channelSendType = channelSendType == null ? 0 : channelSendType;
		Date newTime = new Date();
		JSONArray timeList = new JSONArray();

		Long firstTime = newTime.getTime();
		Long lastTime = 0L;
		Integer unitTimeValue = 60000;

		if (operate == 3) {
			// ///日
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String str = temp.format(newTime);
			firstTime = temp.parse(str).getTime();
			lastTime = firstTime + 24 * 60 * 60 * 1000;
			unitTimeValue = 1800000;
		} else if (operate == 2) {
			// ///小时
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
			String str = temp.format(newTime);
			firstTime = temp.parse(str).getTime() - 60 * 60 * 1000;
			lastTime = firstTime + 60 * 60 * 1000;
		} else if (operate == 1) {
			// /////分钟
			SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
			String str = temp.format(newTime);
			firstTime = temp.parse(str).getTime() - 60 * 1000;
			lastTime = firstTime + 60 * 1000;
			unitTimeValue = 1000;
		}
		timeList.put(firstTime);
		timeList.put(lastTime);

		List<OneChanelMonitorDataVo> allData = new ArrayList<>();
		OneChanelMonitorDataVo oneVo = new OneChanelMonitorDataVo();
		List<Long[]> dataList = new ArrayList<>();

		Map<String, Object> searchMap = new HashMap<>();
		searchMap.put("channelSendType", channelSendType);
		List<ParentChnl> pcList = channelMonitorService
				.getParentChnlList(searchMap);

		for (ParentChnl chnl : pcList) {
			oneVo = new OneChanelMonitorDataVo();
			// firstTime is an immutable Long and the callee only reassigns its own parameter, so
			// every channel's series starts at the same window start.
			dataList = getSingleChnlSendData(chnl.getId(), firstTime, operate, unitTimeValue);
			oneVo.setDataList(dataList);
			oneVo.setName(chnl.getChannelName());
			allData.add(oneVo);
		}

		vo.setAllData(allData);
		vo.setOperate(operate);
		vo.setTime(getJsonToLongArray(timeList));
		return vo;
	}

	/**
	 * Walks the window bucket by bucket for one channel. Each pass fetches that channel's map from
	 * the current bucket index and takes the count stored under exactly that index.
	 */
	public List<Long[]> getSingleChnlSendData(long id, Long firstTime,
			Integer operate, Integer unitTimeValue) {

		JSONArray oneChnlData = new JSONArray();
		List<Long[]> list = new ArrayList<>();
		Long data1[] = new Long[2];
		Map<Long, Integer> map = null;

		for (int j = 0; j < (operate == 3 ? 48 : 60); j++) {
			data1 = new Long[2];
			int count = 0;
			Long tick = firstTime;
			JSONArray tempTimeList = new JSONArray();
			long startTime = (firstTime / unitTimeValue);
			long endTime = startTime + 1;

			if (operate == 1) {
				map = realTimeDataService.getChaSecSendTotal(id, startTime);
			} else if (operate == 2) {
				// firstTime / 60000 equals startTime here, because operate 2 uses one-minute
				// units.
				map = realTimeDataService
						.getChaMinSendTotal(id, firstTime / 60000);
			} else if (operate == 3) {
				map = realTimeDataService.getChaThirtyMinSendTotal(id,
						startTime);
			}

			// As in the all-channel sum, a bucket with no stored key yields a point at firstTime
			// with count 0.
			for (Long key1 : map.keySet()) {
				if (key1 >= startTime && key1 < endTime) {
					count += map.get(key1);
					tick = key1 * unitTimeValue;
				}
			}

			// 下一个时间点已有数据时跳过一个单位
			if (tick - firstTime == unitTimeValue) {
				tempTimeList.put(firstTime);
				tempTimeList.put(0);
				firstTime = firstTime + unitTimeValue * 2;
			} else {
				firstTime = firstTime + unitTimeValue;
			}
			if (tempTimeList.length() > 0) {
				oneChnlData.put(tempTimeList);
			}
			data1 = new Long[2];
			data1[0] = tick;
			data1[1] = (long) count;
			list.add(data1);
		}
		return list;
	}

	/**
	 * Copies the window bounds out of the JSONArray; getLong throws JSONException if an element
	 * cannot be read as a long.
	 */
	private Long[] getJsonToLongArray(JSONArray jsonArray) throws JSONException {
		Long arr[] = new Long[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			arr[i] = jsonArray.getLong(i);
		}
		return arr;
	}
}
