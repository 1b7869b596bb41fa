/*
 * Declares TNodePhysMach maintenance: keyed CRUD, a full listing as list views, a lookup by IP
 * string, an untyped map listing and a parameter-map query.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.bo.TNodePhysMachListBo;
import com.calrito.rox.web.strategy.model.entity.TNodePhysMach;

import java.util.List;
import java.util.Map;

public interface ITNodePhysMachService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TNodePhysMach tNodePhysMach) throws Exception;

	public TNodePhysMach selectByPrimaryKey(Long id);

	public int updateByPrimaryKey(TNodePhysMach tNodePhysMach) throws Exception;

	public List<TNodePhysMachListBo> selectRecordAll();

	/**
	 * Returns a single entity rather than a list for the given IP string.
	 */
	public TNodePhysMach selectByIP(String ip);

	public List<Map<String,Object>> selectNodePhyMachsAll();

	public List<TNodePhysMach> queryNodePhysMachByParams(Map<String,Object> param) throws Exception;
}
