package com.calrito.rox.web.monitor.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列监控 - 一行中每个发送级别的队列长度
 */
@Getter
@Setter
public class QueueRankVo {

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
