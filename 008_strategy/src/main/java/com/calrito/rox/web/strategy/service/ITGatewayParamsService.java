/*
 * Declares storage for TGatewayParams: keyed CRUD, batch insert, and per-channel delete and
 * lookup, with lookups returning TGatewayParamsBo views rather than entities.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;

import java.util.List;

public interface ITGatewayParamsService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TGatewayParams tGatewayParams) throws Exception;

	/**
	 * Batch insert of a list; unlike the single insert it returns no count.
	 */
	public void inserts(List<TGatewayParams> record) throws Exception;

	public TGatewayParams selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TGatewayParams tGatewayParams) throws Exception;

	/**
	 * Removes the parameters tied to one channel id as a group, returning nothing.
	 */
	public void deleteByChannelId(Long channelId) throws Exception;

	public List<TGatewayParamsBo> selectByChannelId(Long channelId);

	/**
	 * The TGatewayParams argument acts as a filter carrying the value and metadata id to match.
	 */
	public List<TGatewayParamsBo> selectByValueAndMetaId(TGatewayParams tGatewayParams);

	public List<TGatewayParamsBo> selectByChannelAndMetaId(TGatewayParams tGatewayParams);
}
