/*
 * Declares key-based create, read, update and delete for TParentTelcommChnl records, with no list
 * queries.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;

public interface ITParentTelcommChnlDao {
	int deleteByPrimaryKey(Long id);

    int insert(TParentTelcommChnl record);

    TParentTelcommChnl selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TParentTelcommChnl record);
}
