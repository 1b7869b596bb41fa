/*
 * Spring service whose four methods each pass one key-based delete, insert, select or update of
 * TIfChnl records to the injected DAO and return its result unchanged.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITIfChnlDao;
import com.calrito.rox.web.strategy.model.entity.TIfChnl;
import com.calrito.rox.web.strategy.service.ITIfChnlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TIfChnlServiceImpl implements ITIfChnlService {

	/**
	 * Spring injects this field; no method checks it before use.
	 */
	@Autowired
	private ITIfChnlDao itIfChnlDao;
	

	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return itIfChnlDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TIfChnl record) {
	
		return itIfChnlDao.insert(record);
	}

	@Override
	public TIfChnl selectByPrimaryKey(Long id) {
		
		return itIfChnlDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TIfChnl record) {
	
		return itIfChnlDao.updateByPrimaryKey(record);
	}

	

}
