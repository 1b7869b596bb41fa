/*
 * Declares keyed delete, insert, read and update for TIfTime records, none declaring a checked
 * exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TIfTime;

public interface ITIfTimeService {

	public int deleteByPrimaryKey(Long id);

	public int insert(TIfTime tIfTime);

	public TIfTime selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TIfTime tIfTime);
	
}
