/*
 * Spring service that passes gateway record operations to the injected DAO. Delete, insert and
 * update return the DAO's int result unchanged, and the lookups hand back the DAO's record or list
 * with no checks of their own.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITGateWayDao;
import com.calrito.rox.web.strategy.model.entity.TGateWay;
import com.calrito.rox.web.strategy.service.ITGatewayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
* @ClassName: TGatewayServiceImpl 
* @Description:通道网关的相关操作
*/
@Service
public class TGatewayServiceImpl implements ITGatewayService {

	
	/**
	 * Spring injects this field, so the service only works when it is taken from the container;
	 * every method calls through it.
	 */
	@Autowired
	private ITGateWayDao itGateWayDao;
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		
		return itGateWayDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TGateWay record) throws Exception {
	
		return itGateWayDao.insert(record);
	}

	@Override
	public TGateWay selectByPrimaryKey(Long id) {
	
		return itGateWayDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TGateWay record) throws Exception {
		
		return itGateWayDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TGateWay> getTGatewayByProtocolType(TGateWay record) {
		List<TGateWay> list = new ArrayList<TGateWay>();
		// The passed record acts as the query filter, and callers get back whatever list the DAO
		// returns for it.
		list = itGateWayDao.getTGatewayByProtocolType(record);
	
		return list;
	}

}
