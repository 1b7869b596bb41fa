package com.calrito.rox.web.monitor.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列监控 - 通道队列：每个发送级别的队列长度
 */
@Getter
@Setter
public class QueueChannelQueueVo extends QueueRankVo {

	// 通道ID
	private Long channelId;
	// 通道名称
	private String channelName;
}
