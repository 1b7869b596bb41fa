/*
 * Declares key-based create, read, update and delete for TSpecNumChnl records, plus a paged list
 * with its count and lookups by mobile or criteria.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TSpecNumChnl;

import java.util.List;
import java.util.Map;

public interface ITSpecNumChnlDao {
	int deleteByPrimaryKey(Long id);

    int insert(TSpecNumChnl record);

    TSpecNumChnl selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TSpecNumChnl record);
    
    List<TSpecNumChnl> selectRecordAll(Map<String, Object> record);
    
    int selectRecordAllCount(Map<String, Object> record);
    
    /**
     * Takes a whole TSpecNumChnl as criteria yet returns a single record rather than a list.
     */
    TSpecNumChnl selectByMobile(TSpecNumChnl record);
    
    List<TSpecNumChnl> selectSpecNumChnlByParams(Map<String, Object> record);
}
