package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.List;
import java.util.Map;

/**
 * 父通道管理 
 */
public interface IParentChnlDao  extends IBaseDao<ParentChnl> {
	
	/**
	 * 查询父通道下子通道列表
	 * @param paramMap
	 * @return
	 * @throws Exception 
	 */
	public List<ParentChnl> selectParentChnlList(Map<String, Object> paramMap) throws Exception;

}
