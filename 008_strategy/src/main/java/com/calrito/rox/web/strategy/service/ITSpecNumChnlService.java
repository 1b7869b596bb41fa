/*
 * Declares TSpecNumChnl maintenance: keyed CRUD, a paged listing and a lookup by mobile; every
 * method except the mobile lookup declares Exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.entity.TSpecNumChnl;

public interface ITSpecNumChnlService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TSpecNumChnl tSpecNumChnl) throws Exception;
	
	public TSpecNumChnl selectByPrimaryKey(Long id) throws Exception;

	public int updateByPrimaryKey(TSpecNumChnl tSpecNumChnl) throws Exception;

	public PagerVo<TSpecNumChnl> selectRecordAll(TSpecNumChnl tSpecNumChnl)throws Exception;

	/**
	 * Takes the mobile inside a TSpecNumChnl example and returns a single record, not a list.
	 */
	public TSpecNumChnl selectByMobile(TSpecNumChnl tSpecNumChnl);
}
