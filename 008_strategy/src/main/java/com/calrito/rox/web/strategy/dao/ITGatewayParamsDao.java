/*
 * Declares data access for gateway parameter records: key-based create, read, update and delete on
 * TGatewayParams, plus deletion and lookups scoped to a channel.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;

import java.util.List;

public interface ITGatewayParamsDao {
    int deleteByPrimaryKey(Long id);

    int insert(TGatewayParams record);

    TGatewayParams selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TGatewayParams record);
    
    /**
     * Returns void, unlike deleteByPrimaryKey, so callers get no int result back.
     */
    void deleteByChannelId(Long channelId);
    
    /**
     * These lookups return TGatewayParamsBo rather than the TGatewayParams entity that insert and
     * update take.
     */
    List<TGatewayParamsBo> selectByChannelId(Long channelId);
    
    List<TGatewayParamsBo> selectByValueAndMetaId(TGatewayParams record);
    
    List<TGatewayParamsBo> selectByChannelAndMetaId(TGatewayParams record);
}
