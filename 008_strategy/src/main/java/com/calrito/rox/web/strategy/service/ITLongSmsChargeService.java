/*
 * Declares keyed CRUD, batch insert and per-channel read and delete for TLongSmsCharge records;
 * every method except the channel lookup declares Exception.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.strategy.model.entity.TChannel;
import com.calrito.rox.web.strategy.model.entity.TLongSmsCharge;

import java.util.List;

public interface ITLongSmsChargeService {

	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TLongSmsCharge tLongSmsCharge) throws Exception;

	public int inserts(List<TLongSmsCharge> tLongSmsChargeList) throws Exception;

	public TLongSmsCharge selectByPrimaryKey(Long id) throws Exception;

	public int updateByPrimaryKey(TLongSmsCharge tLongSmsCharge) throws Exception;

	/**
	 * Takes a whole TChannel rather than an id, while the per-channel delete takes a bare Long.
	 */
	public List<TLongSmsCharge> getRecordByChannelId(TChannel tChannel);

	void deleteByChannelId(Long id) throws Exception;
}
