/*
 * Declares keyed CRUD for TGateWay records plus a protocol-type lookup; only the write methods
 * declare Exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TGateWay;

import java.util.List;

public interface ITGatewayService {
    public int deleteByPrimaryKey(Long id) throws Exception;

    public int insert(TGateWay tGateWay) throws Exception;

    public TGateWay selectByPrimaryKey(Long id);

    public int updateByPrimaryKey(TGateWay tGateWay) throws Exception;

    /**
     * The protocol type is supplied inside a TGateWay example object.
     */
    public List<TGateWay> getTGatewayByProtocolType(TGateWay tGateWay);
}
