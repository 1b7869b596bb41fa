/*
 * Passes the channel query straight to IChannelMonitorDao and returns its list unchanged. The
 * param map is neither read nor altered here.
 */
package com.calrito.rox.web.monitor.service.impl;

import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.monitor.dao.IChannelMonitorDao;
import com.calrito.rox.web.monitor.service.IChannelMonitorService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 通道监控：通道列表取自数据库
 */
@Service
public class ChannelMonitorServiceImpl implements IChannelMonitorService {

	@Autowired
	private IChannelMonitorDao channelMonitorDao;

	@Override
	public List<ParentChnl> getParentChnlList(Map<String, Object> param) {
		return channelMonitorDao.getParentChnlList(param);
	}
}
