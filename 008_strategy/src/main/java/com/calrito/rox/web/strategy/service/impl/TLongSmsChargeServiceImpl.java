/*
 * Spring service for long-SMS charge records. Key-based CRUD goes straight to the DAO. Three
 * channel-scoped helpers sit beside it: a lookup by a channel's id, a list insert done one row at
 * a time, and a delete of every record for a channel id.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITLongSmsChargeDao;
import com.calrito.rox.web.strategy.model.entity.TChannel;
import com.calrito.rox.web.strategy.model.entity.TLongSmsCharge;
import com.calrito.rox.web.strategy.service.ITLongSmsChargeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
* @ClassName: TLongSmsChargeServiceImpl 
* @Description:长短信收费
 */
@Service
public class TLongSmsChargeServiceImpl implements ITLongSmsChargeService {

	@Autowired
	private ITLongSmsChargeDao itLongSmsChargeDao;
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		
		return itLongSmsChargeDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TLongSmsCharge record) throws Exception {
	
		return itLongSmsChargeDao.insert(record);
	}

	@Override
	public TLongSmsCharge selectByPrimaryKey(Long id) throws Exception {
		
		return itLongSmsChargeDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TLongSmsCharge record) throws Exception {
		
		return itLongSmsChargeDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TLongSmsCharge> getRecordByChannelId(TChannel record) {
		List<TLongSmsCharge> list = new ArrayList<TLongSmsCharge>();
		// Only the channel's id is copied into a fresh charge record, which then serves as the DAO
		// filter; other TChannel fields play no part. A null channel throws NullPointerException
		// here.
		TLongSmsCharge recordSC = new TLongSmsCharge();
		recordSC.setChannelId(record.getId());
		list = itLongSmsChargeDao.getRecordByChannelId(recordSC);
		return list;
	}

	@Override
	public int inserts(List<TLongSmsCharge> record) throws Exception {
		// Rows are inserted one at a time in list order, and each DAO result is ignored. If one
		// insert throws, the rows before it have already been sent, and nothing in this method
		// undoes them.
		for (int i = 0; i < record.size(); i++) {
			itLongSmsChargeDao.insert(record.get(i));
		}
		// Always 1, whatever the list size, including an empty list.
		return 1;
	}

	@Override
	public void deleteByChannelId(Long id) throws Exception {
		// Whatever the DAO delete returns is not passed on.
		itLongSmsChargeDao.deleteByChannelId(id);
		
	}

	

	
}
