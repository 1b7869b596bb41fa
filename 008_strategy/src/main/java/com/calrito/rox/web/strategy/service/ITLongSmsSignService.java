/*
 * Declares keyed delete, insert, read and update for TLongSmsSign records, each write returning an
 * int.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TLongSmsSign;

public interface ITLongSmsSignService {
    int deleteByPrimaryKey(Long id);

    int insert(TLongSmsSign record);

    TLongSmsSign selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TLongSmsSign record);
}
