package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.entity.TChannel;

import java.util.List;
import java.util.Map;

/**
 * 父通道基本信息配置表 接口
 * 
 */
public interface ITChannelDao {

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
	 * @param parentChnl
	 * @return
	 */
	int insert(TChannel parentChnl);

	/**
	 * 根据主键查询数据
	 * 
	 * @param id
	 * @return
	 */
	TChannel selectByPrimaryKey(TChannel id);

	/**
	 * 修改数据
	 * 
	 * @param ParentChnl
	 * @return
	 */
	int updateByPrimaryKey(TChannel ParentChnl);

	/**
	 * 获取所有 通道 信息，map 类型 的返回值
	 * 
	 * @return List<TChannelInfoListBo>
	 */
	List<TChannelInfoListBo> getTChannelInfoListBoAll();

	/**
	 * 根据Id 获取对应通道的所有信息
	 * 
	 * @param id
	 * @return
	 */
	TChannelInfoBo selectTChannelInfoBoByid(Long id);

	/**
	 * 根据 名字或别名查询到所有信息
	 * 
	 * @param paramsMap
	 * @return
	 */
	List<TChannelInfoListBo> listChannelByTitle(Map<String, Object> paramsMap);

	/**
	 * 查询该主通道在策略中是否存在
	 * 
	 * @param channelId
	 * @return
	 */
	int countSendPolicyMatch(Long channelId);

	/**
	 * 查询该主通道在用户通道表中是否存在
	 * 
	 * @param channelId
	 * @return
	 */
	int countInterfaceUserDchannel(Long channelId);

	/**
	 * 查询该通道是否存在特殊号段表中
	 * 
	 * @param channelId
	 * @return
	 */
	int countSpecNumChnl(Long channelId);

	/**
	 * 查询该通道是否绑定运营商
	 * 
	 * @param channelId
	 * @return
	 */
	int countCarrDeafChnl(Long channelId);

	/**
	 * 查询该通道是否在业务路由组中
	 * 
	 * @param paramsMap
	 * @return
	 */
	int countChannelPolicyMatch(Map<String, Object> paramsMap);

	/**
	 * 查询该通道是否存在接口用户管理表中
	 * 
	 * @param paramsMap
	 * @return
	 */
	int countInterfaceManager(Map<String, Object> paramsMap);

	/**
	 * 查询主通道是否在系统节点分布表中
	 * 
	 * @param paramsMap
	 * @return
	 */
	int countSystemLogicNode(Map<String, Object> paramsMap);
}
