/*
 * Thin Spring service over the common SMS sign DAO. Its delete, insert, read and update by primary
 * key each forward their argument and return the DAO result unchanged, with no validation or added
 * logic.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITCommonSmsSignDao;
import com.calrito.rox.web.strategy.model.entity.TCommonSmsSign;
import com.calrito.rox.web.strategy.service.ITCommonSmsSignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TCommonSmsSignServiceImpl implements ITCommonSmsSignService {

	@Autowired
	private ITCommonSmsSignDao itCommonSmsSignDao;

	@Override
	public int deleteByPrimaryKey(Long id) {
		return itCommonSmsSignDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TCommonSmsSign record) {
		return itCommonSmsSignDao.insert(record);
	}

	@Override
	public TCommonSmsSign selectByPrimaryKey(Long id) {
		return itCommonSmsSignDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TCommonSmsSign record) {
		return itCommonSmsSignDao.updateByPrimaryKey(record);
	}

}
