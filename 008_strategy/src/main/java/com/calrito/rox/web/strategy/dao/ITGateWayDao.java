/*
 * Declares key-based create, read, update and delete for TGateWay records, plus one list query.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TGateWay;

import java.util.List;

public interface ITGateWayDao {
    int deleteByPrimaryKey(Long id);

    int insert(TGateWay record);

    TGateWay selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TGateWay record);
    
    /**
     * Takes a whole TGateWay as the query argument and returns a list, which may hold several
     * records.
     */
    List<TGateWay> getTGatewayByProtocolType(TGateWay tGateWay);
}
