/*
 * Service layer for TServSysInfoTypeSe records that passes each call to the injected
 * ITServSysInfoTypeSeDao, with extra logic in only a few methods. queryByPage runs a count query
 * and then a page query over one shared parameter map. findInfoTypeByOneId guards against a null
 * id, and selectServSysInfoTypeAll fixes a status filter. validateSedTypeName turns a lookup into
 * a yes/no answer. The class keeps no state besides the DAO reference.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.ITServSysInfoTypeSeDao;
import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeVo;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;
import com.calrito.rox.web.strategy.service.ITServSysInfoTypeSeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TServSysInfoTypeSeServiceImpl implements ITServSysInfoTypeSeService {

	/**
	 * Injected by Spring; every method in this class goes through this DAO.
	 */
	@Autowired
	private ITServSysInfoTypeSeDao itServSysInfoTypeSeDao;
	
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itServSysInfoTypeSeDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TServSysInfoTypeSe record) throws Exception {
		return itServSysInfoTypeSeDao.insert(record);
	}

	@Override
	public TServSysInfoTypeSe selectByPrimaryKey(Long id) {
		return itServSysInfoTypeSeDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TServSysInfoTypeSe record) throws Exception {
		return itServSysInfoTypeSeDao.updateByPrimaryKey(record);
	}

	@Override
	public PagerVo<TServSysInfoTypeSe> queryByPage(TServSysInfoTypeSe record){
		//声明实例对象
		Map<String,Object> map = new HashMap<String,Object>();
		//动态参数查询对象
		PagerVo<TServSysInfoTypeSe> pagerVo = new PagerVo<TServSysInfoTypeSe>(record
				.getCurrentPage(), record.getPageSize());
		map.put("keyWord", record.getKeyWord());
		//查询总条数
		int totalCount = itServSysInfoTypeSeDao.selectTServSysInfoTypeSeCount(map);
		pagerVo.setTotal(totalCount);
		//封装查询参数
		map = pagerVo.getMap(map);
		//查询分页数据
		List<TServSysInfoTypeSe> tServSysInfoTypeSe = itServSysInfoTypeSeDao.selectTServSysInfoTypeSePage(map);
		pagerVo.setData(tServSysInfoTypeSe);
		return pagerVo;
	}

	@Override
	public List<TServSysInfoTypeSe> selectByInfoTypeNum(TServSysInfoTypeSe record) {
		return itServSysInfoTypeSeDao.selectByInfoTypeNum(record);
	}

	@Override
	public int selectByServSysInfoTypeId(TServSysInfoTypeSe record) {
		return itServSysInfoTypeSeDao.selectByServSysInfoTypeId(record);
	}

	@Override
	public List<TServSysInfoTypeSeVo> selectTServSysInfoTypeSeVos() {
		return itServSysInfoTypeSeDao.selectTServSysInfoTypeSeVos();
	}

	@Override
	public List<TServSysInfoTypeSeVo> findInfoTypeByOneId(Long id) {	
		if(id!=null){
			return itServSysInfoTypeSeDao.findInfoTypeByOneId(id);
		}else{
			// A null id skips the DAO and returns null rather than an empty list, so callers must
			// check for null.
			return null;
		}
	}

	@Override
	public List<TServSysInfoTypeSeVo> selectServSysInfoTypeAll() {
		Map<String, Object> params = new HashMap<>();
		// Limits the results to rows whose status equals the yes value of EnumConstant.IsOk.
		params.put("status", EnumConstant.IsOk.yes.getValue());
		return itServSysInfoTypeSeDao.selectServSysInfoTypeAll(params);
	}

	@Override
	public boolean validateSedTypeName(Long id, String infoTypeName) {
		Map<String, Object> parmas = new HashMap<>();
		parmas.put("id", id);
		parmas.put("infoTypeName", infoTypeName);
		List<TServSysInfoTypeSe> list = itServSysInfoTypeSeDao.validateSedTypeName(parmas);
		// True means the DAO found no row for this id and name pair; a single match is enough to
		// give false.
		if(CollectionUtils.isEmpty(list)){
			return true;
		}else{
			return false;
		}		
	}

	@Override
	public List<TServSysInfoTypeSeVo> findInfoTypeByOneId2(Map<String, Object> map) {
		return itServSysInfoTypeSeDao.findInfoTypeByOneId2(map);
	}

	@Override
	public List<TServSysInfoTypeSe> findInfoTypeByOneId3(Map<String, Object> map) {
		return itServSysInfoTypeSeDao.findInfoTypeByOneId3(map);
	}

}
