/*
 * Declares one list query that returns ParentChnl entities from a parameter map, plus the
 * inherited date-range check.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.List;
import java.util.Map;

public interface IParentChnlService extends IBaseService {

	public List<ParentChnl> selectParentChnlLisList(Map<String,Object> params) throws Exception;
	
}
