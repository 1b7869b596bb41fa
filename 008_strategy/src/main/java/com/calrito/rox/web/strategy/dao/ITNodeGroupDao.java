/*
 * Declares key-based create, read, update and delete for TNodeGroup records, plus three list
 * queries.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TNodeGroupListBo;
import com.calrito.rox.web.strategy.model.entity.TNodeGroup;

import java.util.List;

public interface ITNodeGroupDao {
	
	int deleteByPrimaryKey(Long id);

    int insert(TNodeGroup record);

    TNodeGroup selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TNodeGroup record);
    
    /**
     * The public modifier changes nothing here; interface methods are public regardless.
     */
    public List<TNodeGroup> selectRecordByPhysMach(TNodeGroup record);
    
    public List<TNodeGroupListBo> selectListBoAll();
    
    public List<TNodeGroup> selectRepeatDateByName(TNodeGroup record);
}
