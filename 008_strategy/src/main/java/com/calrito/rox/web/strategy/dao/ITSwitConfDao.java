/*
 * Declares the data-access operations for TSwitConf records: delete, insert, lookup and update by
 * a Long key, plus lookups that return one TSwitConf, a list of them, lists of related Bo types or
 * raw maps. Most lookups take a whole TSwitConf as their argument. Among the ifUserId lookups,
 * only selectByIfUserId takes a bare Long.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TCommonSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TIfChnlBo;
import com.calrito.rox.web.strategy.model.bo.TIfFlowBo;
import com.calrito.rox.web.strategy.model.bo.TIfTimeBo;
import com.calrito.rox.web.strategy.model.bo.TLongSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TPageBo;
import com.calrito.rox.web.strategy.model.entity.TSwitConf;

import java.util.List;
import java.util.Map;

public interface ITSwitConfDao {
    int deleteByPrimaryKey(Long id);

    int insert(TSwitConf record);

    TSwitConf selectByPrimaryKey(Long id);

	TSwitConf selectByUserId(TSwitConf record);

	TSwitConf selectBlackByIfUserId(TSwitConf record);
	
	//通过用户查询记录
	List<TSwitConf> selectRecordByUserId(TSwitConf record);
	
    int updateByPrimaryKey(TSwitConf record);

	/**
	 * Rows come back as raw, untyped Maps, so callers read columns by key and get no compile-time
	 * type checks.
	 */
	List<Map> selectByIfUserId(Long ifUserId);
	
	//通过用户查询流量监控存在记录
	List<TIfFlowBo> selectIfFlowByIfUserId(TSwitConf record);

	//通过用户查询发送时间段
	List<TIfTimeBo> selectIfTimeByIfUserId(TSwitConf record);

	List<TCommonSmsSignBo> selectCommonSmsSignByIfUserId(TSwitConf record);

	List<TLongSmsSignBo> selectLongSmsSignByIfUserId(TSwitConf record);

	List<TPageBo> selectPageByIfUserId(TSwitConf record);

	List<TIfChnlBo> selectIfChnnlByIfUserId(TSwitConf record);

	/**
	 * Rows come back as String-keyed maps of Object values, so each value must be cast by the
	 * caller.
	 */
	List<Map<String,Object>> selectIfIPByIfUserId(TSwitConf record);
}
