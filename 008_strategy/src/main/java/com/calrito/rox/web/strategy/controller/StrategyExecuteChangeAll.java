/*
 * Provides a static hook that asks the monitoring CommandService to have the nodes reload their
 * data, so saved strategies take effect at once. Failures are only logged and never reach the
 * caller.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.multichannel.monitor.manage.CommandService;

import org.apache.log4j.Logger;

public class StrategyExecuteChangeAll {
    private final static Logger LOGGER = Logger.getLogger(StrategyExecuteChangeAll.class);
    /**
     * 通知节点更新数据，使策略立即生效；出错只记录日志
     */
    public static void changeAll(){
        try {
            CommandService commandService = new CommandService();
            commandService.comdNodeUpdateData();
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("开启全局参数立即生效错误",e);
        }
    }

}
