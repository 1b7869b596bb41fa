package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;

import java.util.List;
import java.util.Map;

/**
 * Adapter settings between interface users and channels. queryByCount takes no argument, so the
 * total it returns cannot reflect any condition passed to queryByPage in paramMap.
 */
public interface IInterfaceUserDChannelDao {

	/**
	 * 根据查询条件 分页查询 接口通道适配设置
	 * 
	 * @param paramMap
	 * @return List<InterfaceUserDChannel>
	 */
	List<InterfaceUserDChannel> queryByPage(Map paramMap);

	/**
	 * 获取总条数
	 * 
	 * @return Integer
	 */
	Integer queryByCount();

	/**
	 * 根据 id 获取对象
	 * 
	 * @param id
	 * @return InterfaceUserDChannel
	 */
	InterfaceUserDChannel queryById(Long id);

	/**
	 * 插入 接口通道适配配置
	 * 
	 * @param interfaceUserDChannel
	 */
	void insert(InterfaceUserDChannel interfaceUserDChannel);

	/**
	 * 修改 接口通道适配配置
	 * 
	 * @param interfaceUserDChannel
	 */
	void update(InterfaceUserDChannel interfaceUserDChannel);

	/**
	 * 置顶 显示 资源
	 * 
	 * @param id
	 */
	void updateShowTop(Long id);

	/**
	 * 删除资源
	 * 
	 * @param id
	 */
	void delete(Long id);

	/**
	 * 根据 接口用户id 获取接口用户信息
	 * 
	 * @param ifUserId
	 * @return InterfaceUserDChannel
	 */
	InterfaceUserDChannel findInterfaceUserByIfUserId(Long ifUserId);
	
	/**
     * 根据接口用户、路由策略、通道ID查询接口用户通道适配表List集合
     * @return List<InterfaceUserDChannel>
     */
    List<InterfaceUserDChannel> selectInterfaceUserDchannelByParams(Map<String, Object> param) throws Exception;
}
