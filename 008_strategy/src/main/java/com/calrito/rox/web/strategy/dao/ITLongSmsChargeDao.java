/*
 * Declares key-based create, read, update and delete for TLongSmsCharge records, plus
 * channel-scoped lookup and deletion.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TLongSmsCharge;

import java.util.List;

public interface ITLongSmsChargeDao {
    int deleteByPrimaryKey(Long id);

    int insert(TLongSmsCharge record);

    TLongSmsCharge selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TLongSmsCharge record);
    
    /**
     * Filters by a TLongSmsCharge passed as criteria, while deleteByChannelId takes the channel id
     * directly and returns void.
     */
    List<TLongSmsCharge> getRecordByChannelId(TLongSmsCharge record);
    
    void deleteByChannelId(Long channelId);
}
