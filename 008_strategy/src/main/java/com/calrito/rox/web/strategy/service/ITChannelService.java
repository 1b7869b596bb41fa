/*
 * Declares TChannel maintenance: keyed CRUD, a combined save from a map, title and wechat-setting
 * validation, detail and list views, association counts and occupancy checks.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.entity.TChannel;

import java.util.List;
import java.util.Map;

public interface ITChannelService {

	/**
	 * Takes a second id alongside the channel key, returns an int and may throw any checked
	 * exception.
	 */
	public int deleteByPrimaryKey(Long id,Long DELstrategy_id) throws Exception;

	public int insert(TChannel record) throws Exception;

	public TChannel selectByPrimaryKey(TChannel tChannel);

	public int updateByPrimaryKey(TChannel record) throws Exception;

	public String getLongSmsChargeInfoListStrOfChannel(TChannel tChannel);

	/**
	 * Saves all channel details in one call from a loosely typed map and reports the outcome as a
	 * boolean.
	 */
	public boolean saveTChannelInfoAll(Map<String,Object> mapSaveInfo) throws Exception;

	public boolean validateChannelTitle(String channelTitle,Long ifUserId,Long id);

	boolean validateChannelWechatConfig(String wechatConfig, Long wechatId, Long id);

	public List<TChannelInfoListBo> getTChannelInfoListBoAll();

	public TChannelInfoBo selectTChannelInfoBoByid(TChannel tChannel);

	/**
	 * Returns counts keyed by Integer; what each key stands for is set by the implementation.
	 */
	Map<Integer, Integer> countAssociationByChannelId(Long id);

	/**
	 * 会话接口关联检查是否已经被使用
	 */
	public boolean checkoutISChannelOccupation(Long id,Short type) throws Exception;

	/**
	 * Overload of the occupancy check without the Short type argument.
	 */
	public boolean checkoutISChannelOccupation(Long id) throws Exception;

	public Map<String, Object> channelShow( Long id);

	public boolean verifyMultiChannelPolicyManageByAppchannelId( Long id);
	/*
	 * 查询当前通道被关联的数量
	 * */
	Map<Integer, Integer> countAssociation2ByChannelId(
			Map<String, Object> param);
}
