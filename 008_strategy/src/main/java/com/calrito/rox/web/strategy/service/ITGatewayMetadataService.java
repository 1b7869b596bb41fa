/*
 * Declares keyed CRUD for TGatewayMetadata plus a full listing and a protocol-filtered listing;
 * the write methods declare Exception while the reads declare none.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TGatewayMetadata;

import java.util.List;

public interface ITGatewayMetadataService {

	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TGatewayMetadata record) throws Exception;

	public TGatewayMetadata selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TGatewayMetadata record) throws Exception;

	public List<TGatewayMetadata> getTGatewayMetadataFindAll();

	/**
	 * The filter arrives as a TGatewayMetadata example object rather than a bare protocol value.
	 */
	public List<TGatewayMetadata> getTGMListByProtocol(TGatewayMetadata tGatewayMetadata);
}
