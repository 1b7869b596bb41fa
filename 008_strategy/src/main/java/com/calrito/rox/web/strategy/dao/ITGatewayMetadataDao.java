/*
 * Declares key-based create, read, update and delete for TGatewayMetadata records, plus two list
 * queries.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TGatewayMetadata;

import java.util.List;

public interface ITGatewayMetadataDao {
    int deleteByPrimaryKey(Long id);

    int insert(TGatewayMetadata record);

    TGatewayMetadata selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TGatewayMetadata record);
    
    /**
     * Takes no argument, unlike getTGMListByProtocol, which filters through a TGatewayMetadata
     * passed as criteria.
     */
    List<TGatewayMetadata> tGatewayMetadataFindAll();
    
    List<TGatewayMetadata> getTGMListByProtocol(TGatewayMetadata tGatewayMetadata);
}
