package com.calrito.rox.web.business.essence.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the application context for code Spring does not create (e.g. CallSpSendInfoWriteRunnable).
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    /**
     * The field is static, so static callers reach the one context Spring handed to the managed
     * instance.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        // Spring calls this once at startup, after which getBean can resolve beans.
        applicationContext = context;
    }

    public static Object getBean(String name) {
        // Call getBean only after startup; until then the field is still null.
        return applicationContext.getBean(name);
    }
}
