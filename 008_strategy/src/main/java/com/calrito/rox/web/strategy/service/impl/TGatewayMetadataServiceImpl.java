/*
 * Spring service that exposes gateway metadata records through pass-through calls to one DAO. It
 * offers delete, insert, read and update by primary key, a full listing, and a lookup filtered by
 * the fields of a probe record. Every result is returned exactly as the DAO gives it.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITGatewayMetadataDao;
import com.calrito.rox.web.strategy.model.entity.TGatewayMetadata;
import com.calrito.rox.web.strategy.service.ITGatewayMetadataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TGatewayMetadataServiceImpl implements ITGatewayMetadataService {

	@Autowired
	private ITGatewayMetadataDao itGatewayMetadataDao;

	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itGatewayMetadataDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TGatewayMetadata record) throws Exception {
		return itGatewayMetadataDao.insert(record);
	}

	@Override
	public TGatewayMetadata selectByPrimaryKey(Long id) {
		return itGatewayMetadataDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TGatewayMetadata record) throws Exception {
		return itGatewayMetadataDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TGatewayMetadata> getTGatewayMetadataFindAll() {
		List<TGatewayMetadata> list = itGatewayMetadataDao.tGatewayMetadataFindAll();
		return list;
	}

	@Override
	public List<TGatewayMetadata> getTGMListByProtocol(TGatewayMetadata record) {
		// The whole record is handed to the DAO as the filter, so the fields it matches on are set
		// by the DAO's query, not here.
		List<TGatewayMetadata> tGatewayMetadataList = null;
		tGatewayMetadataList = itGatewayMetadataDao.getTGMListByProtocol(record);
		return tGatewayMetadataList;
	}

}
