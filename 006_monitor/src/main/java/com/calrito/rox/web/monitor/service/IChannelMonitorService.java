/*
 * Lists parent channels for channel monitoring; the map holds the query filters.
 */
package com.calrito.rox.web.monitor.service;

import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.List;
import java.util.Map;

/**
 * 通道监控：查询通道列表
 */
public interface IChannelMonitorService {

	List<ParentChnl> getParentChnlList(Map<String, Object> param);
}
