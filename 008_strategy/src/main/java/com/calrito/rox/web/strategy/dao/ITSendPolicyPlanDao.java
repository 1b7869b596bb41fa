/*
 * Declares key-based create, read, update and delete for TSendPolicyPlan records, plus listings, a
 * paged query with its count, and a name lookup.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TSendPolicyPlan;

import java.util.List;
import java.util.Map;

public interface ITSendPolicyPlanDao {

	int deleteByPrimaryKey(Long id);

	int insert(TSendPolicyPlan record);

	TSendPolicyPlan selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TSendPolicyPlan record);

	List<TSendPolicyPlan> selectAll();

	/**
	 * Takes no argument, so its effect is not narrowed by any caller-supplied id or criteria.
	 */
	void updateIsActive();

	List<TSendPolicyPlan> selectSendPolicyPlan(Map<String, Object> record);

	int selectSendPolicyPlanCount(Map<String, Object> record);

	TSendPolicyPlan selectRecordByName(TSendPolicyPlan record);

}
