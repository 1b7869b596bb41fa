/*
 * Declares data access for TIfFlow records: delete by primary key or by switConfId, insert, select
 * by key and update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TIfFlow;

public interface ITIfFlowDao {
    
	int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);
    
    int insert(TIfFlow record);

    TIfFlow selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TIfFlow record);
}
