package com.calrito.rox.web.monitor.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列监控 - 发送队列：通道待发送队列长度
 */
@Getter
@Setter
public class QueueSendQueueVo {

	// 通道ID
	private Long channelId;
	// 通道名称
	private String channelName;
	// 发送队列长度
	private long sendQueueNum;
}
