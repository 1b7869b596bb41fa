/*
 * Fetches receiver info rows for the ids passed in the map.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.sysmgr.model.vo.ReceiverInfoVo;

import java.util.List;
import java.util.Map;

public interface IMessageCenterReceiverInfoDao {

    List<ReceiverInfoVo> getReceiverInfoListByIds(Map<String, Object> map);
}
