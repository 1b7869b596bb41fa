/*
 * Reports the day's counters and the liveness of registered nodes and machines, read from Redis.
 * getAllNodeDayData scans NodeRun keys and reads each node's type. It then picks the dated MNdD_
 * hash for that type, loads it through getNodeData, and marks the node normal or fault by whether
 * its heartbeat key exists. Results are grouped by node id and then by type, so one id can hold
 * receive, middle and send entries.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.entity.NodeDayData;
import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.util.DateUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class NodeDataService {
	private static Logger logger = Logger.getLogger(DayDataService.class);
	private RedisService redisService = ServerFactory.getFactory()
			.createRedisService();

	public Map<Long, Map<String, NodeDayData>> getAllNodeDayData() {
		String key = "NodeRun";
		Set<String> keys = redisService.getKeys(key + "*");

		String nowDayNum = DateUtil.getNowDayNum() + "_";
		Map<Long, Map<String, NodeDayData>> dataMap = new HashMap<Long, Map<String, NodeDayData>>();
		for (String nodeRunKey : keys) {
			// Keys containing _mo_ are skipped.
			if (nodeRunKey.indexOf("_mo_") != -1) {
				continue;
			}
			// The id is cut after a fixed 12 characters, so every remaining NodeRun key must have
			// a 12-character prefix like NodeRun_rec_.
			Long nodeId = Long.valueOf(nodeRunKey.substring("NodeRun_rec_"
					.length()));
			// Types other than receive, middle and send are skipped just below.
			String nodeType = redisService.get(nodeRunKey);
			if (nodeType.equals("receive")) {
				key = "MNdD_IF_" + nowDayNum + nodeId;
			} else if (nodeType.equals("middle")) {
				key = "MNdD_Dis_" + nowDayNum + nodeId;
			} else if (nodeType.equals("send")) {
				key = "MNdD_Cha_" + nowDayNum + nodeId;
			} else {
				continue;
			}
			NodeDayData data = getNodeData(key);
			// A node with no counters today still gets an empty record, so its status is still
			// reported.
			if (data == null) {
				data = new NodeDayData();
			}
			String status = "";
			String heartBeast = null;
			if (nodeType.equals("receive")) {
				heartBeast = redisService.get("NodeHeart_rec_" + nodeId);
			} else if (nodeType.equals("middle")) {
				heartBeast = redisService.get("NodeHeart_mid_" + nodeId);
			} else if (nodeType.equals("send")) {
				heartBeast = redisService.get("NodeHeart_sen_" + nodeId);
			}
			if (heartBeast == null)
				status = "fault";
			else
				status = "normal";
			data.status = status;
			Map<String, NodeDayData> nodeDataMap = dataMap.get(nodeId);
			if (nodeDataMap == null) {
				nodeDataMap = new HashMap<String, NodeDayData>();
				dataMap.put(nodeId, nodeDataMap);
			}
			if (nodeType.equals("receive")) {
				nodeDataMap.put("receive", data);
			} else if (nodeType.equals("middle")) {
				// Middle nodes carry the sum of repeatSum over all of today's channels, recomputed
				// for each middle node.
				DayDataService dayData = new DayDataService();
				data.repeatSum = dayData.getFilterRepeatSum();
				nodeDataMap.put("middle", data);
			} else if (nodeType.equals("send")) {
				nodeDataMap.put("send", data);
			}
		}
		return dataMap;
	}

	/**
	 * Maps the suffix after MachineRun in each key to normal when NodeHeart plus that suffix
	 * exists, and to fault otherwise.
	 */
	public Map<String, String> getAllMachineStatus() {
		String key = "MachineRun";
		Set<String> keys = redisService.getKeys(key + "*");

		Map<String, String> dataMap = new HashMap<String, String>();
		for (String nodeRunKey : keys) {
			String ip = nodeRunKey.substring("MachineRun".length());
			String status = "";
			String heartBeast = redisService.get("NodeHeart" + ip);
			if (heartBeast == null)
				status = "fault";
			else
				status = "normal";
			dataMap.put(ip, status);
		}
		return dataMap;
	}
	/**
	 * Copies hash fields onto NodeDayData by reflection, logging and skipping unknown or
	 * non-numeric fields. Returns null for a missing or empty hash.
	 */
	private NodeDayData getNodeData(String key){
		NodeDayData data = new NodeDayData(); 
		Map<String, String> dataMap = redisService.hgetAll(key);
		if(dataMap == null || dataMap.size()==0){
			return null;
		}
		for(Entry<String, String> entry : dataMap.entrySet()){
			try {
				Field f = NodeDayData.class.getDeclaredField(entry.getKey());
				f.setAccessible(true);
				f.set(data, Integer.valueOf(entry.getValue()));
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		return data;
	}
}
