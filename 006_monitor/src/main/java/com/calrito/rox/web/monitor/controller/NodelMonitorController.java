/*
 * Serves the node monitoring page and JSON endpoints that list physical machines with their status
 * and, for one machine, per-node-group daily data. Machine-to-node-group links come from
 * INodeMonitorService, while live status and daily figures come from a NodeDataService held by the
 * controller. For a machine, getNodeList or getNodeMonitObject fetches its node groups and loads
 * the full daily-data map once. Each group then becomes a NodeInfoVo through NodeMonitorUtil, with
 * placeholder data when the group has no entry. The formatting helpers at the end work on counts
 * that may carry comma grouping.
 */
package com.calrito.rox.web.monitor.controller;

import com.calrito.multichannel.monitor.entity.NodeDayData;
import com.calrito.multichannel.monitor.manage.NodeDataService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.NodeGroup;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.monitor.model.vo.NodeInfoVo;
import com.calrito.rox.web.monitor.model.vo.NodePhysMatchVo;
import com.calrito.rox.web.monitor.model.vo.QueryNodeListVo;
import com.calrito.rox.web.monitor.service.INodeMonitorService;
import com.calrito.rox.web.monitor.util.NodeMonitorUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * @Description 节点监控
 *
 */
@Controller
@RequestMapping("/monitor/nodeMonitor")
public class NodelMonitorController extends BaseController {

	/**
	 * Status string reported for a machine whose IP has no status entry or an empty one.
	 */
	private static final String NODE_STATUS_UNKNOW = "unknow";

	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
	private INodeMonitorService nodeMonitorService;

	/**
	 * Created with new rather than injected, so Spring does not manage it; one instance serves
	 * every request this controller handles.
	 */
	private NodeDataService nodeDataService = new NodeDataService();

	/**
	 * 物理机列表
	 * 
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexList(ModelMap modelMap, HttpServletRequest request) {
		return ConfigProperties.getStringValue("/monitor/nodeMonitor/index");
	}

	@RequestMapping(value = "/queryNodePhysMatchList")
	@ResponseBody
	public RespVo queryNodePhysMatchList(HttpServletRequest request) {
		RespVo vo = new RespVo();
		List<NodePhysMatchVo> returnList = new ArrayList<NodePhysMatchVo>();

		// 查找节点物理机匹配关系
		List<NodePhysMatchVo> nodePhysMachList = nodeMonitorService.getNodePhysMatchList();

		// 查询所有机器状态
		Map<String, String> status = nodeDataService.getAllMachineStatus();

		// 设置物理机状态并过滤没有通道的机器
		for (NodePhysMatchVo nodePhysMatch : nodePhysMachList) {
			// Status is keyed by machine IP, so two records with the same IP get the same status.
			String statusStr = status.get(nodePhysMatch.getMachineIp());
			if (StringUtils.isEmpty(statusStr))
				statusStr = NODE_STATUS_UNKNOW;// 设置状态为未知
			// The status is set on every record, including ones dropped by the filter below.
			nodePhysMatch.setSysStatus(statusStr);
			// Only machines with at least one node group are returned; a null count is treated
			// like zero, so a machine with count 0 or null is left out.
			if (nodePhysMatch.getNodeGroupCount() != null && nodePhysMatch.getNodeGroupCount() > 0) {
				returnList.add(nodePhysMatch);
			}
		}
		vo.setResult(returnList);
		vo.setCode(0);
		return vo;
	}

	/**
	 * 根据物理机ID查询通道信息
	 * 
	 * @param phyid
	 *            物理机ID
	 * @param pattern
	 *            模式
	 * @return
	 */
	@RequestMapping(value = "/query")
	@ResponseBody
	public RespVo query(long phyid, Integer pattern) {
		// 根据物理机ID查询物理机信息
		RespVo vo = new RespVo();
		QueryNodeListVo queryVo = new QueryNodeListVo();

		// An unknown phyid ends the request with code -1 before any node data is loaded.
		NodePhysMatchVo nodePhysMach = nodeMonitorService.getNodePhysMatchById(phyid);
		if (nodePhysMach == null) {
			vo.setCode(-1);
			vo.setMessage("查询出错");
			return vo;
		}

		if (pattern == null || pattern == 1) {
		} else {
		}

		List<NodeInfoVo> nodeInfoList = getNodeList(nodePhysMach, pattern);

		// The node list is wrapped in a QueryNodeListVo here, whereas queryNodeData returns the
		// bare list as its result.
		queryVo.setNodeInfoList(nodeInfoList);
		vo.setResult(queryVo);
		vo.setCode(0);
		return vo;
	}

	/**
	 * 
	 * @param nodePhysMach
	 *            物理机信息
	 * @param pattern
	 *            模式
	 * @return
	 */
	private List<NodeInfoVo> getNodeList(NodePhysMatchVo nodePhysMach, Integer pattern) {
		List<NodeInfoVo> noList = new ArrayList<NodeInfoVo>();
		// 查找所有节点组
		List<NodeGroup> nodeGroup = nodeMonitorService.getNodeGroupListByPhysId(nodePhysMach.getId());

		// 获得所有通道数据
		Map<Long, Map<String, NodeDayData>> nodeDayDatas = nodeDataService.getAllNodeDayData();

		// When daily data is unavailable the result is empty, even if the machine has node groups.
		if (nodeDayDatas == null) {
			return noList;
		}

		for (NodeGroup phynode : nodeGroup) {
			NodeInfoVo nodeVo = new NodeInfoVo();
			// Groups without an id cannot be looked up in the day-data map and are skipped.
			if (phynode.getId() == null) {
				continue;
			}
			// A group with daily data is built from the whole map and the group. A group without
			// an entry still appears, filled by getDataOfNull, so every group with an id yields
			// one row.
			if (nodeDayDatas.get(phynode.getId()) != null) {
				nodeVo = NodeMonitorUtil.getInstance().getDataOfExist(nodeDayDatas, phynode);
			} else {
				nodeVo = NodeMonitorUtil.getInstance().getDataOfNull(nodeVo);
			}
			nodeVo.setNodeGroupName(phynode.getNodeGroupName());// 设置通道名称
			noList.add(nodeVo);
		}

		return noList;
	}

	/**
	 * @param phyid
	 * @param pattern
	 * @return
	 */
	@RequestMapping(value = "/queryNodeData")
	@ResponseBody
	public RespVo queryNodeData(long phyid, Integer pattern) {
		RespVo vo = new RespVo();
		// Negative ids are rejected up front; zero passes and relies on the lookup below.
		if (phyid < 0) {
			vo.setCode(-1);
			vo.setMessage("查询数据失败");
			return vo;
		}
		NodePhysMatchVo nodePhysMatch = nodeMonitorService.getNodePhysMatchById(phyid);
		if (nodePhysMatch == null) {
			vo.setCode(-1);
			vo.setMessage("查询数据失败");
			return vo;
		}
		List<NodeInfoVo> voList = getNodeMonitObject(nodePhysMatch, pattern);
		vo.setCode(0);
		vo.setResult(voList);
		return vo;
	}

	/**
	 * @param pattern
	 * @param nodePhysMatch
	 * @return
	 */
	private List<NodeInfoVo> getNodeMonitObject(NodePhysMatchVo nodePhysMatch, Integer pattern) {
		List<NodeGroup> nodeGroups = nodeMonitorService.getNodeGroupListByPhysId(nodePhysMatch.getId());
		List<NodeInfoVo> voList = new ArrayList<NodeInfoVo>();
		NodeInfoVo vvo = null;
		Map<Long, Map<String, NodeDayData>> nodeDayDatas = null;

		nodeDayDatas = nodeDataService.getAllNodeDayData();

		if (nodeDayDatas == null) {
			return voList;
		}

		for (NodeGroup phynode : nodeGroups) {
			vvo = new NodeInfoVo();
			// Unlike getNodeList, this loop also skips a null element in the group list instead of
			// calling getId on it.
			if (phynode == null || phynode.getId() == null) {
				continue;
			} else {
				if (nodeDayDatas.get(phynode.getId()) != null) {
					vvo = NodeMonitorUtil.getInstance().getDataOfExist(nodeDayDatas, phynode);
				} else {
					vvo = NodeMonitorUtil.getInstance().getDataOfNull(vvo);
				}
				vvo.setNodeGroupName(phynode.getNodeGroupName());
				voList.add(vvo);
			}
		}
		return voList;
	}

	/**
	 * @param x
	 * @return
	 */
	private String getNumberFormat(double x) {
		// Always two decimals, e.g. 75.0 becomes "75.00".
		String s = String.format("%.2f", x);
		return s;
	}

	/**
	 * 成功占比：如xx/yy*100%,yy为0时：显示0，不为0时：((yy-xx)/yy)%
	 * 
	 * @return
	 */
	private String getPercent(int sendNum, int failNum) {
		if (sendNum == 0) {
			return "0";
		}
		// The arithmetic runs in int before widening to double: 4 sent and 1 failed gives 300 / 4
		// = 75, then "75.00". A sendNum of 0 already returned "0" above, so there is no division
		// by zero.
		double per = (sendNum - failNum) * 100 / sendNum;
		return this.getNumberFormat(per);
	}

	/**
	 * @param send
	 * @param succ
	 * @return
	 */
	private String getPercent(String send, String succ) {
		// Only the exact text "0" short-circuits; other inputs have grouping commas stripped
		// before parsing, so "1,200" reads as 1200.
		if (send.equals("0")) {
			return "0";
		}
		int sendNum = Integer.parseInt(send.replaceAll(",", ""));
		int succNum = Integer.parseInt(succ.replaceAll(",", ""));
		double per = succNum * 100 / sendNum;
		return this.getNumberFormat(per);
	}

	/**
	 * @param left
	 * @param right
	 * @return
	 */
	private String getSub(int left, int right) {
		// DecimalFormat with its default pattern groups thousands, e.g. 1500 - 200 gives "1,300"
		// in locales that use a comma.
		return new DecimalFormat().format(left - right);
	}

	/**
	 * @param left
	 * @param right
	 * @return
	 */
	private String getSub(String left, String right) {
		// Commas are stripped so values produced by the int overload, like "1,300", can be parsed
		// back.
		int leftNum = Integer.parseInt(left.replaceAll(",", ""));
		int rightNum = Integer.parseInt(right.replaceAll(",", ""));
		return new DecimalFormat().format(leftNum - rightNum);
	}

}
