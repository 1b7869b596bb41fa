/*
 * Inbox mapper for message center entries: counted and paged listing, lookup by id, single and
 * batch inserts, and map-driven update and delete.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.MessageCenterInBox;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterInBoxVo;

import java.util.List;
import java.util.Map;

public interface IMessageCenterInBoxDao {
    int getCount(Map<String, Object> map);

    List<MessageCenterInBoxVo> getListByPage(Map<String, Object> map);

    MessageCenterInBoxVo find(Long id);

    int save(MessageCenterInBox entity);

    /**
     * Inserts the whole list in one call and returns an int count.
     */
    int saveBatch(List<MessageCenterInBox> messageCenterInBoxList);

    int update(Map<String, Object> map);

    int delete(Map<String, Object> map);

    int findMessageCount(Long id);
    
    List<MessageCenterInBox> selectMessageCenterInbox(Map<String, Object> map) throws Exception;

	int countMessageCenterInbox(Map<String, Object> messageInBoxCountQueryMap) throws Exception;
}
