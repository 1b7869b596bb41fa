/*
 * Manages node group records: plain reads and writes go straight to the node group DAO, while
 * deletion and the Bo-based insert and update also keep the group's channel rows in step through
 * the channel service. Deleting a group removes its channel rows by node id before the group row.
 * The Bo variants copy matching properties into a TNodeGroup, stamp dates, write the group, delete
 * that group's channel rows, point every supplied channel at the group id and insert them, so the
 * stored channel set is replaced rather than merged.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITNodeGroupDao;
import com.calrito.rox.web.strategy.model.bo.TNodeGroupBo;
import com.calrito.rox.web.strategy.model.bo.TNodeGroupListBo;
import com.calrito.rox.web.strategy.model.entity.TNodeChannel;
import com.calrito.rox.web.strategy.model.entity.TNodeGroup;
import com.calrito.rox.web.strategy.service.ITNodeChannelService;
import com.calrito.rox.web.strategy.service.ITNodeGroupService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TNodeGroupServiceImpl implements ITNodeGroupService {

	@Autowired
	private ITNodeGroupDao itNodeGroupDao;
	/**
	 * 通道选择表服务接口
	 */
	@Autowired
	private ITNodeChannelService itNodeChannelService;
	
	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		// Channel rows are removed first so none remain keyed to a group id that no longer exists.
		itNodeChannelService.deleteByNodeId(id); 
		return itNodeGroupDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TNodeGroup record) throws Exception{
		return itNodeGroupDao.insert(record);
	}

	@Override
	public TNodeGroup selectByPrimaryKey(Long id){
		return itNodeGroupDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TNodeGroup record) throws Exception {
		return itNodeGroupDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TNodeGroup> selectRecordByPhysMach(TNodeGroup record) {
		List<TNodeGroup> tNodeGroupList = itNodeGroupDao.selectRecordByPhysMach(record);
		return tNodeGroupList;
	}
	
	@Override
	public List<TNodeGroupListBo> selectListBoAll() {
		return itNodeGroupDao.selectListBoAll();
	}
	
	@Override
	public TNodeGroupBo selectRecordBoByPrimaryKey(Long id) {
		TNodeGroupBo tNodeGroupBo = new TNodeGroupBo();
		TNodeGroup tNodeGroup = itNodeGroupDao.selectByPrimaryKey(id);
		// A missing id yields an empty Bo with unset fields, not null.
		if(tNodeGroup!=null) BeanUtils.copyProperties(tNodeGroup, tNodeGroupBo);;
		return tNodeGroupBo;
	}

	@Override
	public int updateByPrimaryKey(TNodeGroupBo record) throws Exception {
		TNodeGroup tNodeGroup = new TNodeGroup();
		BeanUtils.copyProperties(record, tNodeGroup);
		Date dateNow = new Date();
		// Only the update date is stamped; the create date is left as copied from the Bo.
		tNodeGroup.setUnitedUpdateDate(dateNow);
		itNodeGroupDao.updateByPrimaryKey(tNodeGroup);
		// Existing channel rows for the group are dropped and the list below is inserted afresh,
		// so a channel left out of the Bo disappears from the group.
		itNodeChannelService.deleteByNodeId(tNodeGroup.getId());
		// The node id loop runs only when the channel list is non-empty.
		if(!CollectionUtils.isEmpty(record.getChannelId()) ){
			for (TNodeChannel tNodeChannel : record.getChannelId())
				tNodeChannel.setNodeId(tNodeGroup.getId());

		}
		itNodeChannelService.inserts(record.getChannelId());
		// Returns 1 whatever row count the DAO update reported.
		return 1;
	}
	
	@Override
	public Long insert(TNodeGroupBo record) throws Exception {
		TNodeGroup tNodeGroup = new TNodeGroup();
		BeanUtils.copyProperties(record, tNodeGroup);
		Date dateNow = new Date();
		tNodeGroup.setUnitedUpdateDate(dateNow);
		tNodeGroup.setUnitedCreateDate(dateNow);
		itNodeGroupDao.insert(tNodeGroup);
		// getId() is read straight after the insert, so the id must already be on tNodeGroup at
		// this point; the delete then clears any channel rows already tied to that id.
		itNodeChannelService.deleteByNodeId(tNodeGroup.getId());
		List<TNodeChannel> tNodeChannelList =  record.getChannelId();
		for(int i = 0; i < tNodeChannelList.size(); i++){
			tNodeChannelList.get(i).setNodeId(tNodeGroup.getId());
		}
		itNodeChannelService.inserts(record.getChannelId());
		// The caller receives the new group's id rather than a row count.
		return tNodeGroup.getId();
	}

	@Override
	public List<TNodeGroup> selectRepeatDateByName(TNodeGroup record) {
		return itNodeGroupDao.selectRepeatDateByName(record);
	}

}
