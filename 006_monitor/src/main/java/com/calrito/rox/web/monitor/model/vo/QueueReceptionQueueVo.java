package com.calrito.rox.web.monitor.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列监控 - 接收队列：接口用户每个发送级别的队列长度
 */
@Getter
@Setter
public class QueueReceptionQueueVo extends QueueRankVo {

	// 接口ID
	private Long interfaceId;
	// 接口名称
	private String interfaceName;
}
