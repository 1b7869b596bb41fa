/*
 * When a session is destroyed, removes its Redis activity entry and its user's temporary
 * customer-introduction data through LoginInterceptor.deleTempRedisData.
 */
package com.calrito.rox.web.common.filter;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * session 监听器
 */
public class SessionListener implements HttpSessionListener {

    @Override
    public void sessionCreated(HttpSessionEvent event) {
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent event) {
        LoginInterceptor.deleTempRedisData(event.getSession());
    }
}
