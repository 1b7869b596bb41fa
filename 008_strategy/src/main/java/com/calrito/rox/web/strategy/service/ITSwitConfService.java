/*
 * Declares the contract for reading and maintaining TSwitConf records: key-based delete, insert,
 * fetch and update, plus lookups that take a TSwitConf or an interface user id and return that
 * user's lists of flow, time, SMS sign, page, channel and IP settings. Only the delete, insert and
 * update methods declare a checked Exception, so callers of the select methods are not forced to
 * handle one.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.bo.TCommonSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TIfChnlBo;
import com.calrito.rox.web.strategy.model.bo.TIfFlowBo;
import com.calrito.rox.web.strategy.model.bo.TIfTimeBo;
import com.calrito.rox.web.strategy.model.bo.TLongSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TPageBo;
import com.calrito.rox.web.strategy.model.entity.TSwitConf;

import java.util.List;
import java.util.Map;

public interface ITSwitConfService {
    int deleteByPrimaryKey(Long id) throws Exception;

    int insert(TSwitConf record) throws Exception;

    TSwitConf selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TSwitConf record) throws Exception;

    List<Map> selectByIfUserId(Long ifUserId);
    
    TSwitConf selectBlackByIfUserId(TSwitConf blackBo);
    
    List<TIfFlowBo> selectIfFlowByIfUserId(TSwitConf switConf);

    List<TIfTimeBo> selectIfTimeByIfUserId(TSwitConf switConf);

    List<TCommonSmsSignBo> selectCommonSmsSignByIfUserId(TSwitConf switConf);

    List<TLongSmsSignBo> selectLongSmsSignByIfUserId(TSwitConf switConf);

    List<TPageBo> selectPageByIfUserId(TSwitConf switConf);

    List<TIfChnlBo> selectIfChnnlByIfUserId(TSwitConf switConf);

    /**
     * IP settings come back as untyped maps rather than a bo type, so callers read them by key.
     */
    List<Map<String, Object>>  selectIfIPByIfUserId(TSwitConf switConf);
}
