/*
 * Spring service for gateway parameter rows that delegates to one DAO. Besides single-row key
 * operations, it offers a channel-scoped delete and lookup, which the channel service uses to
 * replace and display a channel's parameters. It also has a batch insert that drops incomplete
 * items before writing the rest one at a time.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITGatewayParamsDao;
import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;
import com.calrito.rox.web.strategy.service.ITGatewayParamsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TGatewayParamsServiceImpl implements ITGatewayParamsService {

	@Autowired
	private ITGatewayParamsDao itGatewayParamsDao;

	/**
	 * 1.删除一条网关参数数据
	 */
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itGatewayParamsDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TGatewayParams record) throws Exception {
		return itGatewayParamsDao.insert(record);
	}

	/**
	 * 2.批量添加网关参数数据，跳过值为空或网关元数据ID无效的项
	 */
	@Override
	public void inserts(List<TGatewayParams> record) throws Exception {
		// The list must be non-null, since size() is read first. Each item is inserted only if its
		// value is non-null and non-empty and its metadata id is positive; e.g. value "" or
		// metadata id 0 is skipped with no error and no count returned.
		for (int i = 0; i < record.size(); i++) {
			if (null != record && null != record.get(i).getValue() && !"".equals(record.get(i).getValue()) && null != record.get(i).getGatewayMetadataId()
					&& record.get(i).getGatewayMetadataId() > 0) {
				itGatewayParamsDao.insert(record.get(i));
			}
		}
	}

	@Override
	public TGatewayParams selectByPrimaryKey(Long id) {
		return itGatewayParamsDao.selectByPrimaryKey(id);
	}

	/**
	 * 3.更新网关参数
	 */
	@Override
	public int updateByPrimaryKey(TGatewayParams record) throws Exception {
		return itGatewayParamsDao.updateByPrimaryKey(record);
	}

	/**
	 * 删除通道与网关关联
	 */
	@Override
	public void deleteByChannelId(Long id) throws Exception {
		// Removes every parameter row for the channel id; the channel save calls this before
		// inserts so the submitted set replaces the old one.
		itGatewayParamsDao.deleteByChannelId(id);
	}

	/**
	 * 根据通道id查询所有关联的网关参数
	 */
	@Override
	public List<TGatewayParamsBo> selectByChannelId(Long id) {
		return itGatewayParamsDao.selectByChannelId(id);
	}

	@Override
	public List<TGatewayParamsBo> selectByValueAndMetaId(TGatewayParams record) {
		// The channel service treats any non-empty result from this lookup as a duplicate value.
		return itGatewayParamsDao.selectByValueAndMetaId(record);
	}
	@Override
	public List<TGatewayParamsBo> selectByChannelAndMetaId(TGatewayParams record) {
		return itGatewayParamsDao.selectByChannelAndMetaId(record);
	}

}
