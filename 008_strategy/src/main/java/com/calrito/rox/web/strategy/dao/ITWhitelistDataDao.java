/*
 * Declares TWhitelistData persistence by Long key, plus a void deleteByChannelId that returns no
 * result to callers.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TWhitelistData;

public interface ITWhitelistDataDao {
    int deleteByPrimaryKey(Long id);

    int insert(TWhitelistData record);

    TWhitelistData selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TWhitelistData record);

	void deleteByChannelId(Long id);
}
