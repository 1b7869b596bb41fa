/*
 * Service for parent channel records that forwards each call to its DAO. Most methods return the
 * DAO result directly; getChannelByCarr instead runs three separate DAO queries and gathers their
 * results in one map under fixed keys. The try/catch blocks around the map-parameter queries catch
 * and rethrow the same exception, so errors reach the caller unchanged.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.entity.vo.TParentChannelVo;
import com.calrito.rox.web.strategy.model.bo.ParentChnlArrayVo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TParentChnlServiceImpl implements ITParentChnlService {

	@Autowired
	private ITParentChnlDao itParentChnlDao;
	
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itParentChnlDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TParentChnl record) throws Exception{
		return itParentChnlDao.insert(record);
	}

	@Override
	public TParentChnl selectByPrimaryKey(Long id){
		return itParentChnlDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TParentChnl record) throws Exception {
		return itParentChnlDao.updateByPrimaryKey(record);
	}
	
	@Override
	public List<TChannelInfoListBo> getBackTParentChnlList(TParentChnl recordSC) {
		List<TChannelInfoListBo> tParentChnlList = null;
		tParentChnlList = itParentChnlDao.getBackTParentChnlList(recordSC);
		return tParentChnlList;
	}

	@Override
	public List<ParentChnlArrayVo> getChannelArrays() {
		
		return itParentChnlDao.getChannelArrays();
	}

	@Override
	public List<Map> getChannelArraysByAvailable() {
		
		return itParentChnlDao.getChannelArraysByAvailable();
	}

	@Override
	public Map getChannelByCarr() {
		// The raw HashMap holds three entries under the keys move, unicom and telcom, each filled
		// by its own DAO query, so callers read a carrier's channels by key; the three queries run
		// one after another on every call.
		Map map = new HashMap();
		map.put("move", itParentChnlDao.getChannelByCarr1());
		map.put("unicom", itParentChnlDao.getChannelByCarr2());
		map.put("telcom", itParentChnlDao.getChannelByCarr3());
		return map;
	}
	
	@Override
	public String getChannelNamebyId(Long id) {
		return itParentChnlDao.getChannelNamebyId(id);
	}

	@Override
	public List<Map<String, Object>> getChannelArraysByAvailableByChnnlType(
			Map<String, Object> params) {
		// The catch rethrows the same exception, and because the DAO call throws no checked
		// exception here, this method compiles without a throws clause.
		try {
			List<Map<String, Object>> list = itParentChnlDao.getChannelArraysByAvailableByChnnlType(params);
			return list;
		} catch (Exception e) {
			throw e;
		} 
	}

	@Override
	public List<Map<String, Object>> selectParentChnL(Map<String, Object> params)
			throws Exception {
		// Errors from the DAO are rethrown unchanged; nothing is logged or wrapped.
		try {
			List<Map<String, Object>> list = itParentChnlDao.selectParentChnL(params);
			return list;
		} catch (Exception e) {
			throw e;
		} 
	}
	
	@Override
	public List<TParentChannelVo> selectParentChnL4Map(Map<String, Object> params)
			throws Exception {
		try {
			List<TParentChannelVo> list = itParentChnlDao.selectParentChnL4Map(params);
			return list;
		} catch (Exception e) {
			throw e;
		} 
	}


	@Override
	public List<TParentChannelVo> getChannelListBySourceId(Map<String, Object> params)
			throws Exception {
		try {
			List<TParentChannelVo> list = itParentChnlDao.getChannelListBySourceId(params);
			return list;
		} catch (Exception e) {
			throw e;
		} 
	}

	@Override
	public TParentChannelVo getChannelTypeBySourceId(
			Map<String, Object> params) throws Exception {
		// vo stays null only if the DAO returns null; an exception skips the return entirely.
		TParentChannelVo vo = null; 
		try {
			vo = itParentChnlDao.getChannelTypeBySourceId(params);
		} catch (Exception e) {
			throw e;
		} 
		return vo;
	}

}
