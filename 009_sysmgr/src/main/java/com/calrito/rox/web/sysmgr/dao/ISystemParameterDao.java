/*
 * System parameter mapper: list all, look up by key, update a value through a map, insert and
 * delete by key.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.SystemParameter;

import java.util.List;
import java.util.Map;

public interface ISystemParameterDao {

    /**
     * 更新系统参数val
     *
     * @param map
     */
    void update(Map<String, Object> map);

    /**
     * 系统管理_系统参数_查询所有系统参数
     *
     * @return
     */
    List<SystemParameter> query();

    /**
     * 系统管理_系统参数_根据key查询单个系统参数
     *
     * @param key
     * @return
     */
    SystemParameter queryByKey(String key);

    /**
     * Inserts a parameter from an untyped map of values.
     */
    void insert(Map params);

    void del(String key);

}
