package com.calrito.rox.web.monitor.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列监控 - 通道队列：每个发送级别的队列长度
 */
@Getter
@Setter
public class QueueChannelQueueVo {

	// 通道ID
	private Long channelId;
	// 通道名称
	private String channelName;
	// 未知
	private long unknowNum;
	// 马上发送
	private long immediateNum;
	// 紧急通知
	private long urgencyNum;
	// 重要信息
	private long highNum;
	// 普通信息
	private long generalNum;
	// 一般信息
	private long lowNum;
}
