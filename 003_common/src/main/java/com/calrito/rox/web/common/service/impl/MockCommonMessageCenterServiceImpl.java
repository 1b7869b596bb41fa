/*
 * Registered as mockCommonMessageCenterService, it reports every save as successful and hands out
 * 0 as the next id, without storing anything.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonMessageCenterService")
public class MockCommonMessageCenterServiceImpl implements ICommomMessageCenterService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public boolean save(MessageCenter message) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("addSendMessage:{}",message);
        }
        return true;
    }

    @Override
    public long getMessageCenterNextId() {
        if (logger.isDebugEnabled()) {
            logger.debug("getMessageCenterNextId:{}","");
        }
        // The same 0 on every call, so ids taken from here are never unique across messages.
        return 0;
    }
}
