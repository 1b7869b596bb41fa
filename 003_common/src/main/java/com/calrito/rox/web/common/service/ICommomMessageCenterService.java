package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.MessageCenter;

/**
 * Saves message notifications and hands out the next message id.
 */
public interface ICommomMessageCenterService {
    /**
     * 保存消息通知
     * @param message
     * @return 成功 true 失败 false
     * @throws Exception
     */
    boolean save(MessageCenter message) throws Exception;

    long getMessageCenterNextId();
}
