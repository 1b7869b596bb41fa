package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TNodeChannel;

import java.util.List;

/**
 * 节点通道配置表 接口
 * 
 */
public interface ITNodeChannelDao {

	/**
	 * 根据id删除数据 参数Long 返回值int
	 * 
	 * @param id
	 * @return
	 */
	int deleteByPrimaryKey(Long id);

	/**
	 * 插入数据
	 * 
	 * @param tNodeChannel
	 * @return
	 */
	int insert(TNodeChannel tNodeChannel);

	/**
	 * 根据主键查询数据
	 * 
	 * @param id
	 * @return
	 */
	TNodeChannel selectByPrimaryKey(Long id);

	/**
	 * 修改数据
	 * 
	 * @param tNodeChannel
	 * @return
	 */
	int updateByPrimaryKey(TNodeChannel tNodeChannel);

	/**
	 * 根据对应的主通道ID获取对应的通道信息
	 * 
	 * @param channelId
	 * @return
	 */
	List<TNodeChannel> getRecordByChannelId(Long channelId);
	
	/**
	 * 根据对应的物理机id 查询对应的逻辑机id
	 * 
	 * @param nodeId
	 * @return List<TNodeChannel>
	 */
	List<TNodeChannel> getNodeChnnlByNodeId(Long nodeId);
	
	/**
	 * 根据 nodeId 删除其对应的所有逻辑机信息
	 * 
	 * @param nodeId
	 * @return int
	 */
	int deleteByNodeId(Long nodeId) throws Exception;
	
	/**
	 * 根据 主通道Id List 获取对应的逻辑机信息
	 * @param channelList
	 * @return
	 */
	List<TNodeChannel> getNodeChnnlByChannelList(List<TNodeChannel> channelList);
}
