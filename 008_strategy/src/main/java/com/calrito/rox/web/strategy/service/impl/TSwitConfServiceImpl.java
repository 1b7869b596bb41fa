/*
 * Service layer for TSwitConf switch configuration that hands every call straight to ITSwitConfDao
 * and returns its result unchanged. Besides create, read, update and delete by primary key, it
 * offers lookups named by IfUserId. Most of these take a TSwitConf record as the query object and
 * return flow, time, sign, page, channel or IP settings. No checks or state exist here, so any
 * validation must happen in the caller or in the DAO.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITSwitConfDao;
import com.calrito.rox.web.strategy.model.bo.TCommonSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TIfChnlBo;
import com.calrito.rox.web.strategy.model.bo.TIfFlowBo;
import com.calrito.rox.web.strategy.model.bo.TIfTimeBo;
import com.calrito.rox.web.strategy.model.bo.TLongSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TPageBo;
import com.calrito.rox.web.strategy.model.entity.TSwitConf;
import com.calrito.rox.web.strategy.service.ITSwitConfService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TSwitConfServiceImpl implements ITSwitConfService {

	@Autowired
	private ITSwitConfDao itSwitConfDao;

	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itSwitConfDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TSwitConf record) throws Exception {
		return itSwitConfDao.insert(record);
	}

	@Override
	public TSwitConf selectByPrimaryKey(Long id) {
		return itSwitConfDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TSwitConf record) throws Exception {
		return itSwitConfDao.updateByPrimaryKey(record);
	}

	@Override
	public List<Map> selectByIfUserId(Long id) {
		return itSwitConfDao.selectByIfUserId(id);
	}

	@Override
	public TSwitConf selectBlackByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectBlackByIfUserId(record);
	}

	@Override
	public List<TIfFlowBo> selectIfFlowByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectIfFlowByIfUserId(record);
	}

	@Override
	public List<TIfTimeBo> selectIfTimeByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectIfTimeByIfUserId(record);
	}

	@Override
	public List<TCommonSmsSignBo> selectCommonSmsSignByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectCommonSmsSignByIfUserId(record);
	}

	@Override
	public List<TLongSmsSignBo> selectLongSmsSignByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectLongSmsSignByIfUserId(record);
	}

	@Override
	public List<TPageBo> selectPageByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectPageByIfUserId(record);
	}

	@Override
	public List<TIfChnlBo> selectIfChnnlByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectIfChnnlByIfUserId(record);
	}

	@Override
	public List<Map<String, Object>> selectIfIPByIfUserId(TSwitConf record) {
		return itSwitConfDao.selectIfIPByIfUserId(record);
	}
	
	
	
	

}
