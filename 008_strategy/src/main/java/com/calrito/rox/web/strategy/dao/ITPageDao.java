/*
 * Declares data access for TPage records: delete by key or switConfId, insert, select by key and
 * update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TPage;

/**
 * Same method shapes as the TIfChnl, TIfFlow and TIfTime interfaces.
 */
public interface ITPageDao {
    int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);
    
    int insert(TPage record);

    TPage selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TPage record);
}
