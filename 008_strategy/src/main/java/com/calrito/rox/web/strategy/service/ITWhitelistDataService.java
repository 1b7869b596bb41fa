/*
 * Declares key-based create, read, update and delete for TWhitelistData, plus a bulk removal by
 * channel id; every method declares a checked Exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TWhitelistData;

public interface ITWhitelistDataService {
    int deleteByPrimaryKey(Long id) throws Exception;

    int insert(TWhitelistData record) throws Exception;

    TWhitelistData selectByPrimaryKey(Long id) throws Exception;

    int updateByPrimaryKey(TWhitelistData record) throws Exception;
    
    void deleteByChannelId(Long channelId) throws Exception;
}
