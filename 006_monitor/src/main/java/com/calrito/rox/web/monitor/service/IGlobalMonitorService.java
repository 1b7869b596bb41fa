/*
 * Global monitoring queries that return one row per channel, one per message type and one per
 * interface user. Any method may throw a checked exception.
 */
package com.calrito.rox.web.monitor.service;

import com.calrito.rox.web.monitor.model.vo.GroupInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageChannelVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageTypeVo;

import java.util.List;

/**
 * 全局监控：按通道、信息类别、接口用户统计当天数量
 */
public interface IGlobalMonitorService {

	List<GroupMessageChannelVo> queryMessageChannelList() throws Exception;

	List<GroupMessageTypeVo> queryMessageTypeList() throws Exception;

	List<GroupInterfaceUserVo> queryInterfaceUserList() throws Exception;
}
