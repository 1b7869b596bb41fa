/*
 * Service layer for TWhitelistData that forwards each call to ITWhitelistDataDao and returns its
 * result unchanged. deleteByChannelId removes rows by channel rather than by primary key.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITWhitelistDataDao;
import com.calrito.rox.web.strategy.model.entity.TWhitelistData;
import com.calrito.rox.web.strategy.service.ITWhitelistDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TWhitelistDataServiceImpl implements ITWhitelistDataService {

	@Autowired
	private ITWhitelistDataDao itWhitelistDataDao;
	
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		// Returns the number of rows the DAO deleted.
		return itWhitelistDataDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TWhitelistData record) throws Exception {
		return itWhitelistDataDao.insert(record);
	}

	@Override
	public TWhitelistData selectByPrimaryKey(Long id) throws Exception {
		return itWhitelistDataDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TWhitelistData record) throws Exception {
		return itWhitelistDataDao.updateByPrimaryKey(record);
	}

	@Override
	public void deleteByChannelId(Long id) throws Exception {
		itWhitelistDataDao.deleteByChannelId(id);
		
	}

	

}
