/*
 * Declares keyed delete, insert, read and update for TCommonSmsSign records, each write returning
 * an int.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TCommonSmsSign;

public interface ITCommonSmsSignService {
    int deleteByPrimaryKey(Long id);

    int insert(TCommonSmsSign record);

    TCommonSmsSign selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TCommonSmsSign record);
}
