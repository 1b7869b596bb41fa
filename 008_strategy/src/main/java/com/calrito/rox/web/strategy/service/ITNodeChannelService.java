/*
 * Declares TNodeChannel links: keyed CRUD, lookups by channel or node, per-node delete, batch
 * insert and a lookup driven by a list of links.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TNodeChannel;

import java.util.List;

public interface ITNodeChannelService {

	public int deleteByPrimaryKey(Long id) throws  Exception;

	public int insert(TNodeChannel record) throws Exception;

	public TNodeChannel selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TNodeChannel record) throws Exception;

	public List<TNodeChannel> getRecordByChannelId(Long id);

	public List<TNodeChannel> getNodeChnnlByNodeId(Long nodeId);

	/**
	 * Deletes by node id, unlike deleteByPrimaryKey, which targets one link record.
	 */
	public int deleteByNodeId(Long id)throws Exception;

	public int inserts(List<TNodeChannel>  tNodeChnnls) throws Exception;

	/**
	 * Uses a list of link objects as the search input and returns the matching links.
	 */
	public List<TNodeChannel> getNodeChnnlByChannelList(List<TNodeChannel> tNodeChannelList);

}
