/*
 * Service for parent telecom channel records whose four CRUD methods each pass their argument to
 * the DAO and return its result without checks or changes.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITParentTelcommChnlDao;
import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;
import com.calrito.rox.web.strategy.service.ITParentTelcommChnlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TParentTelcommChnlServiceImpl implements ITParentTelcommChnlService {

	/**
	 * Injected by Spring; every method depends on it and adds no null or existence checks, so DAO
	 * results and exceptions reach the caller as they are.
	 */
	@Autowired
	private ITParentTelcommChnlDao itParentTelcommChnlDao;
	
	/**
   	 * 删除
   	 * @param id
   	 * @return
   	 */
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itParentTelcommChnlDao.deleteByPrimaryKey(id);
	}
	/**
   	 * 插入
   	 * @param record
   	 * @return
   	 */
	@Override
	public int insert(TParentTelcommChnl record) throws Exception{
		return itParentTelcommChnlDao.insert(record);
	}
	/**
     * 查询
     * @param id
     * @return
     */
	@Override
	public TParentTelcommChnl selectByPrimaryKey(Long id) {
		return itParentTelcommChnlDao.selectByPrimaryKey(id);
	}

	/**
     * 修改
     * @param record
     * @return
     */
	@Override
	public int updateByPrimaryKey(TParentTelcommChnl record) throws Exception {
		return itParentTelcommChnlDao.updateByPrimaryKey(record);
	}
}
