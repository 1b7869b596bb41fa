/*
 * Service for physical machine node records that passes every call through to its DAO unchanged.
 * Only the parameter query adds behaviour: it logs a failure and rethrows it, so callers still see
 * the original exception.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITNodePhysMachDao;
import com.calrito.rox.web.strategy.model.bo.TNodePhysMachListBo;
import com.calrito.rox.web.strategy.model.entity.TNodePhysMach;
import com.calrito.rox.web.strategy.service.ITNodePhysMachService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TNodePhysMachServiceImpl implements ITNodePhysMachService {

	/**
	 * The logger is named after the runtime class, so a subclass would log under its own name.
	 */
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private ITNodePhysMachDao itNodePhysMachDao;
	
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itNodePhysMachDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TNodePhysMach record) throws Exception{
		return itNodePhysMachDao.insert(record);
	}

	@Override
	public TNodePhysMach selectByPrimaryKey(Long id){
		return itNodePhysMachDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TNodePhysMach record) throws Exception {
		return itNodePhysMachDao.updateByPrimaryKey(record);
	}
	
	@Override
	public List<TNodePhysMachListBo> selectRecordAll() {
		return itNodePhysMachDao.selectRecordAll();
	}
	
	@Override
	public TNodePhysMach selectByIP(String machineIp) {
		return itNodePhysMachDao.selectByIP(machineIp);
	}

	@Override
	public List<Map<String, Object>> selectNodePhyMachsAll() {
		return itNodePhysMachDao.selectNodePhyMachsAll();
	}

	@Override
	public List<TNodePhysMach> queryNodePhysMachByParams(
			Map<String, Object> params) throws Exception {
		// Any DAO exception is logged with its stack trace and rethrown as is; the list is only
		// returned after a successful query.
		List<TNodePhysMach> list = null;
		try {
			list = itNodePhysMachDao.queryNodePhysMachByParams(params);
		} catch (Exception e) {
			logger.error("<== 根据params参数查询，T_Node_Phys_Mach数据表，异常", e);
			throw e;
		}
		return list;
	}

}
