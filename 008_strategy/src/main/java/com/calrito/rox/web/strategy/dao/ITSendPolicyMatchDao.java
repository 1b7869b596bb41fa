/*
 * Declares key-based create, read, update and delete for TSendPolicyMatch records, plus paged
 * listing, name and interface-user lookups, and a channel availability query.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchVo;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;

import java.util.List;
import java.util.Map;

public interface ITSendPolicyMatchDao {

	int deleteByPrimaryKey(Long id);

	int insert(TSendPolicyMatch record);

	TSendPolicyMatch selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TSendPolicyMatch record);

	/**
	 * Takes a raw Map, while selectSendPolicyPlanAllCount takes Map<String, Object>, and returns
	 * TSendPolicyMatchVo views rather than entities.
	 */
	List<TSendPolicyMatchVo> selectSendPolicyPlanAll(Map record);

	int selectSendPolicyPlanAllCount(Map<String, Object> record);

	TSendPolicyMatch selectRecordByName(TSendPolicyMatch record);

	/**
	 * Returns a boxed Integer, so the type admits null; unlike its namesake in
	 * ITMultiChannelPolicyManageDao it declares no SQLException.
	 */
	Integer findMatchNumByIfUserId(Long ifUserId);

	List<TSendPolicyMatch> selectTSendPolicyMatchByParams(Map<String, Object> param) throws Exception;
	
	/**
	 * 根据接口用户id，短信类型编码查询通道是否有效
	 * 
	 * @param param
	 * @return
	 */
	Map<String, Object> getAVAILABLEByIfUserId (Map<String, Object> param) throws Exception;
}
