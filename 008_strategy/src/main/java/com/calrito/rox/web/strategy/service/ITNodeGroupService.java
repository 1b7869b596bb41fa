/*
 * Declares TNodeGroup maintenance along two paths: entity-based insert and update returning int
 * counts, and TNodeGroupBo-based variants whose insert returns a Long.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.bo.TNodeGroupBo;
import com.calrito.rox.web.strategy.model.bo.TNodeGroupListBo;
import com.calrito.rox.web.strategy.model.entity.TNodeGroup;

import java.util.List;

public interface ITNodeGroupService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TNodeGroup tNodeGroup) throws Exception;
	
	/**
	 * Overload on the business object; its Long result differs from the int of the entity insert.
	 */
	public Long insert(TNodeGroupBo tNodeGroupBo) throws Exception;

	public TNodeGroup selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TNodeGroup tNodeGroup) throws Exception;
	
	public int updateByPrimaryKey(TNodeGroupBo tNodeGroupBo) throws Exception;

	public List<TNodeGroup> selectRecordByPhysMach(TNodeGroup tNodeGroup);

	public List<TNodeGroupListBo> selectListBoAll();

	/**
	 * Returns the business-object view of one group by key, unlike selectByPrimaryKey, which
	 * returns the entity.
	 */
	public TNodeGroupBo selectRecordBoByPrimaryKey(Long id);

	public List<TNodeGroup> selectRepeatDateByName(TNodeGroup tNodeGroup);
}
