/*
 * Message center mapper: counted and paged listing over the same map, lookup by id, insert from an
 * entity, and update and delete driven by maps.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterVo;

import java.util.List;
import java.util.Map;

public interface IMessageCenterDao {
    int getCount(Map<String, Object> map);

    List<MessageCenterVo> getListByPage(Map<String, Object> map);

    MessageCenterVo find(Long id);

    int save(MessageCenter entity);

    int update(Map<String, Object> map);

    int delete(Map<String, Object> map);

    int findMessageCount(Map<String, Object> map);
    
    /**
     * Returns the next id separately from save.
     */
    Long getNextId();
    
    List<MessageCenter> selectMessageCenter(Map<String, Object> map) throws Exception;
}
