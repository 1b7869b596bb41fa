/*
 * Fills random node monitoring data: for each physical node it builds a map of NodeDayData keyed
 * by stage, filing it under each of its group ids and under its own id, and it marks every machine
 * IP as normal. The single eager instance comes from getInstance, and each call makes its own
 * Random and maps.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.multichannel.monitor.entity.NodeDayData;
import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.common.model.entity.NodePhysMatch;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VirsualNodeMonitorAPI {

public static VirsualNodeMonitorAPI instance = new VirsualNodeMonitorAPI();
    
    public static VirsualNodeMonitorAPI getInstance() {    
        return instance;    
    }
    private VirsualNodeMonitorAPI(){
        
    }
	
	public Map<Long,Map<String, NodeDayData>> getAllNodeDayData(List<NodePhysMatchVo> list,Map<Long,Object> nodeGroupMap){
		Map<Long,Map<String, NodeDayData>> map = new HashMap<>();
		Random ra = new Random();
		int value = 1000;
		for(NodePhysMatchVo phy:list){
			// nodeGroupMap must hold a list of NodeGroup for each physical node id; null entries
			// and groups without an id are skipped.
			List<NodeGroup> gnl = (List<NodeGroup>)nodeGroupMap.get(phy.getId());
			Map<String, NodeDayData> nodeMap = new HashMap<>();
			for(NodeGroup nge:gnl){
			    if(nge == null || nge.getId() == null){
			        continue;
			    }
			    NodeDayData nodeDayData = new NodeDayData();
			    nodeDayData.status = "normal";
			    nodeDayData.recSum = ra.nextInt(value)+1;
			    nodeDayData.socketRecSum = ra.nextInt(value)+1;
			    nodeDayData.httpRecSum = ra.nextInt(value)+1;
			    nodeDayData.wsRecSum = ra.nextInt(value)+1;
			    nodeDayData.dbRecSum = ra.nextInt(value)+1;
			    nodeDayData.filteBlackSum = ra.nextInt(value)+1;
			    nodeDayData.filteSensSum = ra.nextInt(value)+1;
			    // Send counts start higher, in 500..1499, while failSum is 1..500 and currSpeed is
			    // 1..100 against a fixed maxSpeed of 100.
			    nodeDayData.sendSum = ra.nextInt(value)+500;
			    nodeDayData.failSum = ra.nextInt(500)+1;
			    nodeDayData.maxSpeed = 100;
			    nodeDayData.currSpeed = ra.nextInt(100)+1;
			    nodeDayData.billSum = ra.nextInt(value)+1;
			    nodeDayData.replySum = ra.nextInt(value)+1;
			    nodeDayData.reportSum = ra.nextInt(value)+1;
			    nodeDayData.moSum = ra.nextInt(value)+1;
			    nodeDayData.moHandSum = ra.nextInt(value)+1;
			    // One NodeDayData object is stored under all three keys, and the same nodeMap is
			    // reused for every group of this node, so each group id ends up pointing to a map
			    // holding the last group's data.
			    nodeMap.put("receive", nodeDayData);
			    nodeMap.put("middle", nodeDayData);
			    nodeMap.put("send", nodeDayData);
			    map.put(nge.getId(), nodeMap);
			}
		   // The physical node id is written after its groups, so if it equals a group id, this
		   // entry is the one kept.
		   map.put(phy.getId(), nodeMap);	
		}
		return map;
	}
	/**
	 * Every IP maps to normal, and repeated IPs collapse into one key.
	 */
	public Map<String, String> getAllMachineStatus(List<NodePhysMatch> list){
		Map<String, String> map = new HashMap<>();
		for(NodePhysMatch phy:list){
			map.put(phy.getMachineIp(), "normal");
		}
		return map;
	}
	
}
