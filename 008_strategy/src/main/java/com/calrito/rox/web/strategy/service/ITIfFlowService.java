/*
 * Declares keyed delete, insert, read and update for TIfFlow records, none declaring a checked
 * exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TIfFlow;

public interface ITIfFlowService {

	public int deleteByPrimaryKey(Long id);

	public int insert(TIfFlow tIfFlow);

	public TIfFlow selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TIfFlow tIfFlow);
	
}
