/*
 * Declares TSendPolicyPlan maintenance: keyed CRUD whose writes declare Exception, an unpaged full
 * listing, a paged listing and a name lookup.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyPlan;

import java.util.List;

public interface ITSendPolicyPlanService {
	int deleteByPrimaryKey(Long id) throws Exception;

	int insert(TSendPolicyPlan tSendPolicyPlan) throws Exception;

	TSendPolicyPlan selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TSendPolicyPlan tSendPolicyPlan) throws Exception;

	List<TSendPolicyPlan> selectAll();

	/**
	 * Returns a page although only the entity is passed, so paging criteria travel inside it.
	 */
	PagerVo<TSendPolicyPlan> selectSendPolicyPlan(TSendPolicyPlan tSendPolicyPlan);

	TSendPolicyPlan selectRecordByName(TSendPolicyPlan tSendPolicyPlan);
}
