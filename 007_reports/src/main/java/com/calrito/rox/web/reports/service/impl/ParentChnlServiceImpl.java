/*
 * Returns the parent channel list by passing the caller's filter map straight to
 * parentChnlDao.selectParentChnlList. Failures are logged and rethrown unchanged.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.reports.dao.IParentChnlDao;
import com.calrito.rox.web.reports.service.IParentChnlService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Description 通道名称service实现类
 *
 */
@Service("parentChnlService")
public class ParentChnlServiceImpl extends BaseServiceImpl  implements IParentChnlService {

	@Autowired
	private IParentChnlDao parentChnlDao;
	
	@Override
	public List<ParentChnl> selectParentChnlLisList(Map<String, Object> parmas) throws Exception {
		List<ParentChnl> list = null;
		try {
			// No filtering or copying happens here; the result is exactly what the DAO returns.
			list = parentChnlDao.selectParentChnlList(parmas);
		} catch (Exception e) {
			logger.error("<== 查询通道，异常",e);
			throw e;
		}
		return list;
	}

}
