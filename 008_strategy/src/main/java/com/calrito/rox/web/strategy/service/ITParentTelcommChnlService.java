/*
 * Declares keyed delete, insert, read and update for TParentTelcommChnl records; only the writes
 * declare Exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;

public interface ITParentTelcommChnlService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TParentTelcommChnl tParentTelcommChnl) throws Exception;

	public TParentTelcommChnl selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TParentTelcommChnl tParentTelcommChnl) throws Exception;
}
