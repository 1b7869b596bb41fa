package com.calrito.rox.web.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.commons.lang3.ClassUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a public method of an object, named by a string, in a thread of its own. The method takes
 * the leading arguments it declares; arguments past its parameters are left out.
 */
public class AsynWorker {

    private static final Logger LOGGER = LoggerFactory.getLogger(AsynWorker.class);

    /**
     * Starts target.methodName(args...) in a new thread; a missing method throws here, a failure
     * of the method is logged.
     */
    public static void doAsynWork(final Object[] args, final Object target, final String methodName) {
        final Method method = findMethod(target.getClass(), methodName, args);
        if (method == null) {
            throw new IllegalArgumentException("no method " + methodName + " of " + target.getClass().getName()
                    + " takes " + args.length + " arguments");
        }
        final Object[] callArgs = Arrays.copyOf(args, method.getParameterCount());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(target, callArgs);
                } catch (InvocationTargetException e) {
                    LOGGER.error("<== 异步执行" + methodName + "，异常", e.getCause());
                } catch (Exception e) {
                    LOGGER.error("<== 异步执行" + methodName + "，异常", e);
                }
            }
        }, "AsynWorker-" + methodName).start();
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        Method found = null;
        for (Method m : type.getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (!m.getName().equals(name) || params.length > args.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                fits = args[i] == null ? !params[i].isPrimitive() : ClassUtils.isAssignable(args[i].getClass(), params[i], true);
            }
            if (fits && (found == null || params.length > found.getParameterCount())) {
                found = m;
            }
        }
        return found;
    }
}
