package com.calrito.rox.web.monitor.util;

import com.calrito.multichannel.monitor.entity.NodeDayData;
import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.monitor.model.vo.NodeInfoVo;

import java.util.Map;

/**
 * 节点监控数据：把节点组的接收(receive)、处理(middle)、发送(send)节点当天统计填入NodeInfoVo
 */
public class NodeMonitorUtil {

	/**
	 * 没有统计数据的节点状态
	 */
	private static final String NODE_STATUS_UNKNOW = "unknow";

	private static NodeMonitorUtil instance = new NodeMonitorUtil();

	public static NodeMonitorUtil getInstance() {
		return instance;
	}

	private NodeMonitorUtil() {
	}

	/**
	 * 节点组有统计数据时；缺少的节点按无数据处理
	 */
	public NodeInfoVo getDataOfExist(Map<Long, Map<String, NodeDayData>> nodeDayDatas, NodeGroup phynode) {
		NodeInfoVo vo = getDataOfNull(new NodeInfoVo());
		Map<String, NodeDayData> nodeMap = nodeDayDatas.get(phynode.getId());
		if (nodeMap == null) {
			return vo;
		}
		NodeDayData receive = nodeMap.get("receive");
		if (receive != null) {
			vo.setReceiverecSum(receive.recSum);
			vo.setReceivemaxSpeed(receive.maxSpeed);
			vo.setReceivecurrSpeed(receive.currSpeed);
			vo.setReceivesocketRecSum(receive.socketRecSum);
			vo.setReceivehttpRecSum(receive.httpRecSum);
			vo.setReceivewsRecSum(receive.wsRecSum);
			vo.setReceivedbRecSum(receive.dbRecSum);
			vo.setReceivestatus(receive.status);
		}
		NodeDayData middle = nodeMap.get("middle");
		if (middle != null) {
			vo.setMiddlerecSum(middle.recSum);
			vo.setMiddlemaxSpeed(middle.maxSpeed);
			vo.setMiddlecurrSpeed(middle.currSpeed);
			vo.setMiddlefilteBlackSum(middle.filteBlackSum);
			vo.setMiddlefilteSensSum(middle.filteSensSum);
			vo.setMiddlefilteRepeatSum(middle.repeatSum);
			vo.setMiddlestatus(middle.status);
		}
		NodeDayData send = nodeMap.get("send");
		if (send != null) {
			vo.setSendsendSum(send.sendSum);
			vo.setSendfailSum(send.failSum);
			vo.setSendsuccSum(send.sendSum - send.failSum);
			// 成功率(%)：发送数为0时为0，否则(发送-失败)/发送，保留两位小数
			if (send.sendSum != 0) {
				vo.setSendsucesslv(Math.round((send.sendSum - send.failSum) * 10000.0 / send.sendSum) / 100.0);
			}
			vo.setSendmaxSpeed(send.maxSpeed);
			vo.setSendcurrSpeed(send.currSpeed);
			vo.setSendbillSum(send.billSum);
			vo.setSendstatus(send.status);
		}
		return vo;
	}

	/**
	 * 节点组没有统计数据时：数量为0，状态未知
	 */
	public NodeInfoVo getDataOfNull(NodeInfoVo vo) {
		vo.setReceiverecSum(0);
		vo.setReceivemaxSpeed(0);
		vo.setReceivecurrSpeed(0);
		vo.setReceivesocketRecSum(0);
		vo.setReceivehttpRecSum(0);
		vo.setReceivewsRecSum(0);
		vo.setReceivedbRecSum(0);
		vo.setReceivestatus(NODE_STATUS_UNKNOW);
		vo.setMiddlerecSum(0);
		vo.setMiddlemaxSpeed(0);
		vo.setMiddlecurrSpeed(0);
		vo.setMiddlefilteBlackSum(0);
		vo.setMiddlefilteSensSum(0);
		vo.setMiddlefilteRepeatSum(0);
		vo.setMiddlestatus(NODE_STATUS_UNKNOW);
		vo.setSendsendSum(0);
		vo.setSendfailSum(0);
		vo.setSendsuccSum(0);
		vo.setSendsucesslv(0);
		vo.setSendmaxSpeed(0);
		vo.setSendcurrSpeed(0);
		vo.setSendbillSum(0);
		vo.setSendstatus(NODE_STATUS_UNKNOW);
		return vo;
	}
}
