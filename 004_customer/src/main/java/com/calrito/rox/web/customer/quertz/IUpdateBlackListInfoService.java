package com.calrito.rox.web.customer.quertz;

/**
 * 定时更新黑名单表的客户信息
 */
public interface IUpdateBlackListInfoService {
    /**
     * 执行方法
     */
    public void execute() throws Exception;
}
