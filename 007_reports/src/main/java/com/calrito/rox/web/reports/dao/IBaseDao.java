/*
 * Generic contract over T: selectOne, selectList, insert, update and delete each take either an
 * entity of T or a map of named parameters, and every method declares throws Exception.
 */
package com.calrito.rox.web.reports.dao;

import java.util.List;
import java.util.Map;

public interface IBaseDao<T> {
    T selectOne(T entity) throws Exception;

    T selectOne(Map<String, Object> params) throws Exception;

    List<T> selectList(T entity) throws Exception;

    List<T> selectList(Map<String, Object> params) throws Exception;

    int insert(T entity) throws Exception;

    int insert(Map<String, Object> params) throws Exception;

    int update(T entity) throws Exception;

    int update(Map<String, Object> params) throws Exception;

    int delete(T entity) throws Exception;

    int delete(Map<String, Object> params) throws Exception;

}
