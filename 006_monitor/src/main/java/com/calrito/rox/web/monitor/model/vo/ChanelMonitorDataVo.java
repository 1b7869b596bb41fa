/*
 * Bundles the result of a channel monitor query: a time window, the per-channel data list, the
 * request's operate value, and chart data built from all channels.
 */
package com.calrito.rox.web.monitor.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 通道监控数据Vo
 */
public class ChanelMonitorDataVo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 开始结束时间time[0]，time[1]时间戳
	private Long[] time;
	// 每条通道数据
	private List<OneChanelMonitorDataVo> allData;
	// 操作
	private Integer operate;
	// 所有通道数据构造的图表数据
	private GlobeChannelChartData cData;

	/**
	 * Per the field comment, time[0] and time[1] hold the start and end timestamps. The array is
	 * returned as stored, so a caller that changes its elements changes this object.
	 */
	public Long[] getTime() {
		return time;
	}

	public void setTime(Long[] time) {
		this.time = time;
	}

	public List<OneChanelMonitorDataVo> getAllData() {
		return allData;
	}

	public void setAllData(List<OneChanelMonitorDataVo> allData) {
		this.allData = allData;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}

	/**
	 * getcData and setcData keep the lowercase c so the accessor names match the cData field.
	 */
	public GlobeChannelChartData getcData() {
		return cData;
	}

	public void setcData(GlobeChannelChartData cData) {
		this.cData = cData;
	}

}
