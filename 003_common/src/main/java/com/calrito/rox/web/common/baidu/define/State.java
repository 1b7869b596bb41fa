/*
 * Result contract: reports success, stores named long or string values, and renders itself as
 * JSON.
 */
package com.calrito.rox.web.common.baidu.define;

/**
 * 状态包接口
 */
public interface State {

    public boolean isSuccess();

    public void putInfo(String name, long val);
    public void putInfo(String name, String val);

    public String toJSONString();

}
