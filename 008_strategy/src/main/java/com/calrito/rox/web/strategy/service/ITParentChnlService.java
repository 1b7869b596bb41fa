/*
 * Declares TParentChnl maintenance: keyed CRUD plus several channel listings, some typed and some
 * raw maps, filtered by availability, carrier, channel type or source id, and a name lookup by id.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.entity.vo.TParentChannelVo;
import com.calrito.rox.web.strategy.model.bo.ParentChnlArrayVo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;

import java.util.List;
import java.util.Map;

public interface ITParentChnlService {

	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TParentChnl tParentChnl) throws Exception;

	public TParentChnl selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TParentChnl tParentChnl) throws Exception;

	public List<TChannelInfoListBo> getBackTParentChnlList(TParentChnl tParentChnl);

	public List<ParentChnlArrayVo> getChannelArrays();

	/**
	 * Returns raw Map elements without type arguments, so callers must cast the values they read.
	 */
	public List<Map> getChannelArraysByAvailable();

	/**
	 * Takes no argument and returns a single raw Map.
	 */
	public Map getChannelByCarr();

	public String getChannelNamebyId(Long id);

	public List<Map<String,Object>> getChannelArraysByAvailableByChnnlType(Map<String,Object> param);

	public List<Map<String, Object>> selectParentChnL(Map<String,Object> param) throws Exception;

	public List<TParentChannelVo> selectParentChnL4Map(Map<String, Object> param)throws Exception;

	/**
	 * Both source-id lookups take a parameter map and declare Exception; this one returns a list,
	 * the next a single view.
	 */
	public List<TParentChannelVo> getChannelListBySourceId(Map<String, Object> param) throws Exception;

	public TParentChannelVo getChannelTypeBySourceId(Map<String, Object> param) throws Exception;
}
