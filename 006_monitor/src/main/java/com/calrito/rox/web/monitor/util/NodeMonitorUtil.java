/*
 * Fills a NodeInfoVo with the day statistics of a node group's three nodes, looked up in a
 * per-group map under the keys receive, middle and send. Both public entry points funnel into
 * setData. For a missing node, getNode substitutes a fresh NodeDayData with status unknow, so
 * setData never meets null and a group without data shows default-valued counts. The single shared
 * instance holds no state.
 */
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
		// nodeDayDatas itself must not be null; a group id absent from it is handled like
		// getDataOfNull.
		return setData(new NodeInfoVo(), nodeDayDatas.get(phynode.getId()));
	}

	/**
	 * 节点组没有统计数据时：数量为0，状态未知
	 */
	public NodeInfoVo getDataOfNull(NodeInfoVo vo) {
		return setData(vo, null);
	}

	/**
	 * 填入接收、处理、发送节点的当天统计；nodeMap为null或缺少的节点按无数据处理
	 */
	private NodeInfoVo setData(NodeInfoVo vo, Map<String, NodeDayData> nodeMap) {
		NodeDayData receive = getNode(nodeMap, "receive");
		vo.setReceiverecSum(receive.recSum);
		vo.setReceivemaxSpeed(receive.maxSpeed);
		vo.setReceivecurrSpeed(receive.currSpeed);
		vo.setReceivesocketRecSum(receive.socketRecSum);
		vo.setReceivehttpRecSum(receive.httpRecSum);
		vo.setReceivewsRecSum(receive.wsRecSum);
		vo.setReceivedbRecSum(receive.dbRecSum);
		vo.setReceivestatus(receive.status);
		NodeDayData middle = getNode(nodeMap, "middle");
		vo.setMiddlerecSum(middle.recSum);
		vo.setMiddlemaxSpeed(middle.maxSpeed);
		vo.setMiddlecurrSpeed(middle.currSpeed);
		vo.setMiddlefilteBlackSum(middle.filteBlackSum);
		vo.setMiddlefilteSensSum(middle.filteSensSum);
		vo.setMiddlefilteRepeatSum(middle.repeatSum);
		vo.setMiddlestatus(middle.status);
		NodeDayData send = getNode(nodeMap, "send");
		vo.setSendsendSum(send.sendSum);
		vo.setSendfailSum(send.failSum);
		vo.setSendsuccSum(send.sendSum - send.failSum);
		// 成功率(%)：发送数为0时为0，否则(发送-失败)/发送，保留两位小数
		vo.setSendsucesslv(send.sendSum == 0 ? 0 : Math.round((send.sendSum - send.failSum) * 10000.0 / send.sendSum) / 100.0);
		vo.setSendmaxSpeed(send.maxSpeed);
		vo.setSendcurrSpeed(send.currSpeed);
		vo.setSendbillSum(send.billSum);
		vo.setSendstatus(send.status);
		return vo;
	}

	/**
	 * 节点的统计；没有时为数量都是0、状态未知的统计
	 */
	private static NodeDayData getNode(Map<String, NodeDayData> nodeMap, String name) {
		// A new object is made on each call, so setting its status never alters an entry of
		// nodeMap.
		NodeDayData data = nodeMap == null ? null : nodeMap.get(name);
		if (data == null) {
			data = new NodeDayData();
			data.status = NODE_STATUS_UNKNOW;
		}
		return data;
	}
}
