package com.calrito.rox.web.customer.quertz;

/**
 * 定时更新客户手机号运营商字段
 */
public interface IUpdateCusHandleService {
    /**
     * 执行方法
     */
    public void execute() throws Exception;
}
