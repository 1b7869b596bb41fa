package com.calrito.rox.web.monitor.dao;

import java.util.List;
import java.util.Map;

/**
 * Generic data access contract for entity type T. Each operation comes in two forms: one takes an
 * entity as the condition or data, the other a map of named parameters. Writes return the affected
 * row count, so 0 means no row matched. Every method declares Exception, so callers must catch or
 * rethrow it.
 */
public interface IBaseDao<T> {

    /**
     * 根据给定条件查询单个实体
     *
     * @param condition Bean方式的查询条件
     * @return 单个实体数据
     * @throws Exception
     */
    public T selectOne(T condition) throws Exception;

    /**
     * 根据给定条件查询单个实体
     *
     * @param param 查询条件
     * @return 单个实体数据
     * @throws Exception
     */
    public T selectOne(Map<String, Object> param) throws Exception;

    /**
     * 根据给定条件查询符合条件的列表
     *
     * @param condition Bean方式的查询条件
     * @return 实体列表
     * @throws Exception
     */
    public List<T> selectList(T condition) throws Exception;

    /**
     * 根据给定条件查询符合条件的列表
     *
     * @param param 查询条件
     * @return 实体列表
     * @throws Exception
     */
    public List<T> selectList(Map<String, Object> param) throws Exception;

    /**
     * 插入给定的数据对象
     *
     * @param entity 实体对象
     * @return 受影响数据条数
     * @throws Exception
     */
    public int insert(T entity) throws Exception;

    /**
     * 插入给定的数据对象
     *
     * @param param 数据
     * @return 受影响数据条数
     * @throws Exception
     */
    public int insert(Map<String, Object> param) throws Exception;

    /**
     * 更新给定的数据对象
     *
     * @param entity 实体
     * @return 受影响数据条数
     * @throws Exception
     */
    public int update(T entity) throws Exception;

    /**
     * 更新给定的数据对象
     *
     * @param param 更新条件数据
     * @return 受影响数据条数
     * @throws Exception
     */
    public int update(Map<String, Object> param) throws Exception;

    /**
     * 删除给定的数据对象
     *
     * @param entity 要删除的实体
     * @return 受影响数据条数
     * @throws Exception
     */
    public int delete(T entity) throws Exception;

    /**
     * 删除给定的数据对象
     *
     * @param param 删除的条件
     * @return 受影响数据条数
     * @throws Exception
     */
    public int delete(Map<String, Object> param) throws Exception;

}
