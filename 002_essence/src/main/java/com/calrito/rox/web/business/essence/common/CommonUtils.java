/*
 * Builds a MessageCenter message from a title, content and receiver through one static factory
 * that keeps no shared state.
 */
package com.calrito.rox.web.business.essence.common;

import com.calrito.rox.web.common.model.entity.MessageCenter;

public class CommonUtils {

    public static MessageCenter constructMessageInfo(String title, String content, String receiver) {

        MessageCenter messageCenter = new MessageCenter();
        messageCenter.setTitle(title);
        messageCenter.setContent(content);
        messageCenter.setReceiver(receiver);
        // Every message built here starts with reading state 0 and sender id 1L.
        messageCenter.setReadingState(0);
        messageCenter.setSender(1L);

        return messageCenter;
    }
}
