/*
 * Collects chart data for all channels: a list of ChannelChartData points, a ChannelDayData
 * summary, and five series of Long arrays for send, success, fail, unknown and uplink values. list
 * and cdd start as empty objects, so their getters return non-null values unless a setter stores
 * null. The five series start null until set.
 */
package com.calrito.rox.web.monitor.model.vo;

import com.calrito.multichannel.monitor.entity.ChannelDayData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有通道监控数据
 */
public class GlobeChannelChartData implements Serializable {

	private static final Long serialVersionUID = -1L;
	// 所有通道的每分钟发送数、成功数、失败数、上行数
	private List<ChannelChartData> list = new ArrayList<ChannelChartData>();
	// 总使用金额等资料
	private ChannelDayData cdd = new ChannelDayData();
	// 发送数的图表数据
	private List<Long[]> sendData;
	// 成功数的图表数据
	private List<Long[]> sucData;
	// 失败数的图表数据
	private List<Long[]> failData;
	// 未知数的图表数据
	private List<Long[]> unknowData;
	// 上行数的图表数据
	private List<Long[]> moData;

	/**
	 * Returns the live list, so adding to or removing from it changes this object's data.
	 */
	public List<ChannelChartData> getList() {
		return list;
	}

	public void setList(List<ChannelChartData> list) {
		this.list = list;
	}

	public ChannelDayData getCdd() {
		return cdd;
	}

	public void setCdd(ChannelDayData cdd) {
		this.cdd = cdd;
	}

	/**
	 * Each series is stored and returned by reference, and the layout of each Long array element
	 * is not fixed by this class.
	 */
	public List<Long[]> getSendData() {
		return sendData;
	}

	public void setSendData(List<Long[]> sendData) {
		this.sendData = sendData;
	}

	public List<Long[]> getSucData() {
		return sucData;
	}

	public void setSucData(List<Long[]> sucData) {
		this.sucData = sucData;
	}

	public List<Long[]> getFailData() {
		return failData;
	}

	public void setFailData(List<Long[]> failData) {
		this.failData = failData;
	}

	public List<Long[]> getUnknowData() {
		return unknowData;
	}

	public void setUnknowData(List<Long[]> unknowData) {
		this.unknowData = unknowData;
	}

	public List<Long[]> getMoData() {
		return moData;
	}

	public void setMoData(List<Long[]> moData) {
		this.moData = moData;
	}

}
