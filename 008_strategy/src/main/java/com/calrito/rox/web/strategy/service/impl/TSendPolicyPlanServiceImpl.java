/*
 * Service for send policy plans that forwards reads to its DAO and enforces rules on writes. An
 * active plan cannot be deleted, a plan name must not belong to another plan on update, and
 * inserting or updating a plan marked active calls updateIsActive on the DAO before the record is
 * written. The paged search follows the same count-then-page steps as the policy match listing but
 * returns rows without decoration.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.ITSendPolicyPlanDao;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyPlan;
import com.calrito.rox.web.strategy.service.ITSendPolicyPlanService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 运营平台通道与专码策略表业务类实现
 *
 */
@Service
public class TSendPolicyPlanServiceImpl implements ITSendPolicyPlanService {
	/**
	 * Value of isActive that marks an active plan, used by the delete, insert and update rules
	 * below.
	 */
	public static Short ISACTIVEOPEN = 1;
	@Autowired
	private ITSendPolicyPlanDao itSendPolicyPlanDao;

	@Override
	public int deleteByPrimaryKey(Long id){
		TSendPolicyPlan sendPolicyPlan = itSendPolicyPlanDao.selectByPrimaryKey(id);
		// An id with no row passes the check and goes on to the DAO delete; only a loaded plan
		// that is active blocks deletion.
		if(sendPolicyPlan != null && sendPolicyPlan.getIsActive() == ISACTIVEOPEN) throw new RoxException("方案已激活，不能删除");
		return itSendPolicyPlanDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TSendPolicyPlan record){
		// updateIsActive runs before the insert, so its change cannot touch the new record.
		if(record.getIsActive() == ISACTIVEOPEN) itSendPolicyPlanDao.updateIsActive();
		return itSendPolicyPlanDao.insert(record);
	}

	@Override
	public TSendPolicyPlan selectByPrimaryKey(Long id){
		return itSendPolicyPlanDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TSendPolicyPlan record){
		TSendPolicyPlan sendPolicyPlan = itSendPolicyPlanDao.selectRecordByName(record);
		// Same rule as in policy matching: a plan found by name is a conflict only when its id
		// differs from the one being updated.
		if(sendPolicyPlan != null && sendPolicyPlan.getId().longValue() != record.getId().longValue()) throw new RoxException("方案名“"+record.getPlanName()+"”已经存在");
		// The name check runs first, so a rejected update never reaches updateIsActive.
		if(record.getIsActive() == ISACTIVEOPEN) itSendPolicyPlanDao.updateIsActive();
		return itSendPolicyPlanDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TSendPolicyPlan> selectAll(){
		return itSendPolicyPlanDao.selectAll();
	}

	@Override
	public PagerVo<TSendPolicyPlan> selectSendPolicyPlan(TSendPolicyPlan recordSC) {
		Map<String, Object> map = new HashMap<String, Object>();
		PagerVo<TSendPolicyPlan> pagerVo = new PagerVo<TSendPolicyPlan>(recordSC.getCurrentPage(), recordSC.getPageSize());
		// A non-empty keyword becomes a %keyword% pattern under planName; the count then runs
		// before the paging keys are added.
		if(!StringUtils.isEmpty(recordSC.getKeyWord())) map.put("planName", "%"+recordSC.getKeyWord()+"%");
		int totalCount = itSendPolicyPlanDao.selectSendPolicyPlanCount(map);
		pagerVo.setTotal(totalCount);
		map.put("endPage", pagerVo.getOffset()+pagerVo.getLimit());
		map.put("startPage", pagerVo.getOffset());
		map.put("sizePage", pagerVo.getLimit());
		List<TSendPolicyPlan> tSendPolicy= itSendPolicyPlanDao.selectSendPolicyPlan(map);
		pagerVo.setData(tSendPolicy);
		return pagerVo;
	}

	@Override
	public TSendPolicyPlan selectRecordByName(TSendPolicyPlan recordSC){
		return itSendPolicyPlanDao.selectRecordByName(recordSC);
	}
}
