/*
 * Spring service that links nodes to channels. Besides CRUD pass-throughs, it offers lookups by
 * channel id, by node id or by a list of node-channel records, and a delete of all links for a
 * node. Its batch insert stamps create and update dates and leaves out incomplete entries.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITNodeChannelDao;
import com.calrito.rox.web.strategy.model.entity.TNodeChannel;
import com.calrito.rox.web.strategy.service.ITNodeChannelService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TNodeChannelServiceImpl implements ITNodeChannelService{

	@Autowired
	private ITNodeChannelDao itNodeChannelDao;
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		
		return itNodeChannelDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TNodeChannel record) throws Exception {
	
		return itNodeChannelDao.insert(record);
	}

	@Override
	public TNodeChannel selectByPrimaryKey(Long id) {
		
		return itNodeChannelDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TNodeChannel record) throws Exception {
		
		return itNodeChannelDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TNodeChannel> getRecordByChannelId(Long id) {
		List<TNodeChannel> tNodeChannelList = null;
		tNodeChannelList = itNodeChannelDao.getRecordByChannelId(id);
		return tNodeChannelList;
	}

	@Override
	public List<TNodeChannel> getNodeChnnlByNodeId(Long nodeId) {
		
		return itNodeChannelDao.getNodeChnnlByNodeId(nodeId);
	}

	@Override
	public int deleteByNodeId(Long nodeId) throws Exception {
		
		// The DAO's int result for the node-wide delete is returned unchanged.
		return itNodeChannelDao.deleteByNodeId(nodeId);
	}

	@Override
	public int inserts(List<TNodeChannel> list) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			TNodeChannel tNodeChannel = list.get(i);
			// 跳过通道或节点为空的记录
			if (tNodeChannel != null && tNodeChannel.getChannelId() != null && tNodeChannel.getNodeId() != null) {
				// Each kept record gets one Date for both its create and update stamps, so the two
				// are equal. A new Date is taken for each record, so records in one batch can
				// differ. The caller's objects are changed in place and carry these dates
				// afterwards.
				Date dateNow = new Date();
				tNodeChannel.setUnitedUpdateDate(dateNow);
				tNodeChannel.setUnitedCreateDate(dateNow);
				itNodeChannelDao.insert(tNodeChannel);
			}
		}
		// Always 1, whether all, some or none of the entries were inserted.
		return 1;
	}

	@Override
	public List<TNodeChannel> getNodeChnnlByChannelList(List<TNodeChannel> list) {

		// The whole list goes to the DAO in one call; this method does no filtering or null
		// handling.
		return itNodeChannelDao.getNodeChnnlByChannelList(list);
	}
	

}
