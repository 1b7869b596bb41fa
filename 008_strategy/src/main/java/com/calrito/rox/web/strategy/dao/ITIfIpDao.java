/*
 * Declares data access for TIfIp records: delete by key or switConfId, insert, select by key and
 * update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TIfIp;

public interface ITIfIpDao {
    int deleteByPrimaryKey(Long id);

    int insert(TIfIp record);

    TIfIp selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TIfIp record);

	int deleteBySwitConfId(Long switConfId);
}
