/*
 * Declares keyed delete, insert, read and update for TIfChnl records, none declaring a checked
 * exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TIfChnl;

public interface ITIfChnlService {

	public int deleteByPrimaryKey(Long id);

	public int insert(TIfChnl tIfChnl);

	public TIfChnl selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TIfChnl tIfChnl);
	
}
