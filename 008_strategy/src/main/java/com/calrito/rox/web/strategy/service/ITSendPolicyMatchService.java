/*
 * Declares TSendPolicyMatch maintenance: keyed CRUD with Exception on writes, a paged view
 * listing, a name lookup, a per-interface-user count, a parameter-map query and a current-policy
 * lookup.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchVo;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;

import java.util.List;
import java.util.Map;

public interface ITSendPolicyMatchService {
	int deleteByPrimaryKey(Long id) throws Exception;

	int insert(TSendPolicyMatch tSendPolicyMatch) throws Exception;

	TSendPolicyMatch selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TSendPolicyMatch tSendPolicyMatch) throws Exception;

	/**
	 * Takes and pages TSendPolicyMatchVo, so criteria and results share one view type.
	 */
	PagerVo<TSendPolicyMatchVo> selectSendPolicyPlanAll(TSendPolicyMatchVo tSendPolicyMatchVo);


	TSendPolicyMatch selectRecordByName(TSendPolicyMatch tSendPolicyMatch);

	/**
	 * 根据接口用户 Id 获取发送策略计数
	 */
	public Integer findMatchNumByIfUserId(Long ifUserId);
	
	/**
	 * Query driven by a parameter map whose keys the implementation defines; declares Exception.
	 */
	public List<TSendPolicyMatch> selectTSendPolicyMatchByParams(Map<String, Object> param) throws Exception;
	/**
	 * 获取当前发送策略
	 */
	public Map<String,Object> getAVAILABLEByIfUserId(Map<String, Object> param) throws Exception;
}
