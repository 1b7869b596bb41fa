/*
 * Spring service that passes key-based delete, insert, select and update of TIfTime records to the
 * injected DAO, returning the DAO's result as is with no extra logic.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITIfTimeDao;
import com.calrito.rox.web.strategy.model.entity.TIfTime;
import com.calrito.rox.web.strategy.service.ITIfTimeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TIfTimeServiceImpl implements ITIfTimeService {

	/**
	 * Spring injects this field; each method calls through it directly.
	 */
	@Autowired
	private ITIfTimeDao itIfTimeDao;
	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return itIfTimeDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TIfTime record) {
	
		return itIfTimeDao.insert(record);
	}

	@Override
	public TIfTime selectByPrimaryKey(Long id) {
		
		return itIfTimeDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TIfTime record) {
		
		return itIfTimeDao.updateByPrimaryKey(record);
	}

}
