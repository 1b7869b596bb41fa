/*
 * Declares data access for TLongSmsSign records: delete by key or by switConfId, insert, select by
 * key and update.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TLongSmsSign;

public interface ITLongSmsSignDao {

	int deleteByPrimaryKey(Long id);

    int deleteBySwitConfId(Long switConfId);
    
    int insert(TLongSmsSign record);

    TLongSmsSign selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TLongSmsSign record);
}
