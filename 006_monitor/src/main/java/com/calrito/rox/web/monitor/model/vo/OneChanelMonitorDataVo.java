/*
 * One chart series: a name and its points, each a two-element Long array.
 */
package com.calrito.rox.web.monitor.model.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 单条通道监控数据：名称及[时间戳, 数量]点列表
 */
@Getter
@Setter
public class OneChanelMonitorDataVo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 名称
	private String name;
	// 数据点 data[0]时间戳, data[1]数量
	private List<Long[]> dataList;
}
