/*
 * Declares data access for TIfChnl records: delete by primary key or by switConfId, insert, select
 * by key and update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TIfChnl;

public interface ITIfChnlDao {
    int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);
    
    int insert(TIfChnl record);

    TIfChnl selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TIfChnl record);

	
}
