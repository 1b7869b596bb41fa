/*
 * Declares data access for TCommonSmsSign records: removal by primary key or by switConfId,
 * insertion, lookup by key and update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TCommonSmsSign;

public interface ITCommonSmsSignDao {
    int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);

    int insert(TCommonSmsSign record);

    TCommonSmsSign selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TCommonSmsSign record);
}
