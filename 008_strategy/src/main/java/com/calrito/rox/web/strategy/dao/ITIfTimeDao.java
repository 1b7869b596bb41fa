/*
 * Declares data access for TIfTime records: delete by key or switConfId, insert, select by key and
 * update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TIfTime;

public interface ITIfTimeDao {
    int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);
    
    int insert(TIfTime record);

    TIfTime selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TIfTime record);
}
