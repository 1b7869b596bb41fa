/*
 * Sends control commands to other nodes by writing flag keys into Redis, and reads gateway-closed
 * flags back. Each command is a key whose name carries the target id or suffix. The value is
 * either "ok" or a start/stop instruction. Node and interface commands expire after 120 seconds,
 * so a command nobody consumes vanishes on its own. Gateway close flags and data-update flags get
 * no expiry. A gateway flag lasts until openGateway deletes it.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.redis.RedisService;

import java.util.HashSet;
import java.util.Set;

public class CommandService {
	private RedisService redisService = ServerFactory.getFactory().createRedisService();

	//------------------------接口服务命令处理-------------------------------------------------------------------------------
	
	//--通知所有正在运行的节点重新加载数据--
	public void comdNodeUpdateData()
	{
		//----获取所有在线节点（所有recSock、send的节点）----
		Set<String> setNodeKey = redisService.getKeys("NodeRun*");
		for (String sKey : setNodeKey)
		{
			// Strips the prefix, so key NodeRun12 yields 12 and the flag is written as
			// NodeDataUpdate12.
			String kKey = sKey.substring("NodeRun".length());
			
			// No expiry is set, so the flag stays until something else removes it.
			redisService.set("NodeDataUpdate" + kKey, "ok");
		}
	}

	
	//--------------------短信通道组开启和关闭------------------
	public void closeGateway(Long channelId)
	{
		redisService.set("GatewayClose" + channelId, "ok");
	}
	public void openGateway(Long channelId)
	{
		redisService.del("GatewayClose" + channelId);
	}

	public boolean isCloseGateway(Long channelId)
	{
		String sTmp = redisService.get("GatewayClose" + channelId);
		// Any non-blank value counts as closed; a missing or whitespace-only value means open.
		if (sTmp == null || sTmp.trim().length() <= 0)
			return false;

		return true;
	}

	/** 获取全部已关闭短信通道组ID 返回 Set<Long> */
	public Set<Long> getGatewayStatus()
	{
		//----获取所有已关闭通道组的key----
		Set<String> setKey = redisService.getKeys("GatewayClose*");
		Set<Long> setId = new HashSet<Long>();
		for (String sTmp : setKey)
		{
			// Long.valueOf throws NumberFormatException if a matching key's suffix is not a plain
			// number.
			Long id = Long.valueOf(sTmp.substring("GatewayClose".length()));

			setId.add(id);
		}
		
		return setId;
	}
	
	
	//--------------------------节点信息处理--------------------------------------
	/**保存节点关闭命令  key:NodeExit_rec_{nodeId}  value:ok*/
	
	public void closeNode(String type, Long nodeId)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "";
		// type is compared with equals on the caller's string, so a null type throws
		// NullPointerException before anything is written.
		if (type.equals("receive"))//--接收--
		{
			key = "NodeExit_rec_" + nodeId;
		}
		else if (type.equals("middle"))//--中间--
		{
			key = "NodeExit_mid_" + nodeId;
		}
		else if (type.equals("send"))//--发送--
		{
			key = "NodeExit_sen_" + nodeId;
		}

		redisService.set(key, "ok");
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	/**
	 * Uses the same type mapping as closeNode but a NodeStart_ prefix, so a start flag and an exit
	 * flag for one node are separate keys and can both exist until they expire.
	 */
	public void openNode(String type, Long nodeId)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "";
		if (type.equals("receive"))//--接收--
		{
			key = "NodeStart_rec_" + nodeId;
		}
		else if (type.equals("middle"))//--中间--
		{
			key = "NodeStart_mid_" + nodeId;
		}
		else if (type.equals("send"))//--发送--
		{
			key = "NodeStart_sen_" + nodeId;
		}

		redisService.set(key, "ok");
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//---------------------非常态接口处理---------------------
	
	//--Http接口开启服务端口--
	public void openHttp(Long nodeId, int tmpPort)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "interface_command_http_" + nodeId;
		// Packs action and port together, so port 8080 gives start_8080; closeHttp writes stop to
		// this same key, replacing any pending start.
		String value = "start_" + String.valueOf(tmpPort);

		// set comes before expire so the timeout applies to the value just written.
		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//--Socket接口开启服务端口--
	public void openSocket(Long nodeId, int tmpPort)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "interface_command_socket_" + nodeId;
		String value = "start_" + String.valueOf(tmpPort);

		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//--WS服务--
	public void openWs(Long nodeId, int tmpPort)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "interface_command_wsservice_" + nodeId;
		String value = "start_" + String.valueOf(tmpPort);

		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//--------------------

	//--Http接口关闭服务端口--
	public void closeHttp(Long nodeId)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "interface_command_http_" + nodeId;
		String value = "stop";

		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//--Socket接口关闭服务端口--
	public void closeSocket(Long nodeId)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		String key = "interface_command_socket_" + nodeId;
		String value = "stop";

		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}

	//--WS服务关闭--
	public void closeWs(Long nodeId)
	{
		int expireTime = 120;//--保存修改时间2分钟--
		// Same key as openWs, so stop overwrites an unexpired start and the 120-second timer
		// begins again.
		String key = "interface_command_wsservice_" + nodeId;
		String value = "stop";

		redisService.set(key, value);
		redisService.expire(key, expireTime);//--有效期2分钟--
	}
	
}
