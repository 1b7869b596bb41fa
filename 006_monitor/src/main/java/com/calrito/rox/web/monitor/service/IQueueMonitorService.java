/*
 * Queue monitoring reads: channel queue lengths per send rank, interface user reception queue
 * lengths per rank, and the length of each channel's send queue.
 */
package com.calrito.rox.web.monitor.service;

import com.calrito.rox.web.monitor.model.vo.QueueChannelQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueReceptionQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueSendQueueVo;

import java.util.List;

/**
 * 队列监控：通道队列、接收队列、发送队列
 */
public interface IQueueMonitorService {

	List<QueueChannelQueueVo> queryChannelQueueList() throws Exception;

	List<QueueReceptionQueueVo> queryReceptionQueueList() throws Exception;

	List<QueueSendQueueVo> querySendQueueList() throws Exception;
}
