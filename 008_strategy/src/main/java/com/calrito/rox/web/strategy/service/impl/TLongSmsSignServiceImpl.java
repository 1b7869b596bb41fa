/*
 * Spring service for long-SMS signature extension-code records. Its four methods each pass one
 * key-based delete, insert, select or update to the injected DAO and return the DAO's result
 * unchanged.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITLongSmsSignDao;
import com.calrito.rox.web.strategy.model.entity.TLongSmsSign;
import com.calrito.rox.web.strategy.service.ITLongSmsSignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
* @ClassName: TLongSmsSignServiceImpl 
* @Description:长短信签名扩展码
 */
@Service
public class TLongSmsSignServiceImpl implements ITLongSmsSignService {
	
	/**
	 * Spring injects this field; no method guards against it being null.
	 */
	@Autowired
	private ITLongSmsSignDao itLongSmsSignDao;

	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return itLongSmsSignDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TLongSmsSign record) {
	
		return itLongSmsSignDao.insert(record);
	}

	@Override
	public TLongSmsSign selectByPrimaryKey(Long id) {
		
		return itLongSmsSignDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TLongSmsSign record) {
	
		return itLongSmsSignDao.updateByPrimaryKey(record);
	}


}
