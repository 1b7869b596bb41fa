/*
 * Pairs a ColumnSendListVo list query with an int count query; both take the same String-keyed
 * parameter map, so one map can drive both calls.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.vo.ColumnSendListVo;

import java.util.List;
import java.util.Map;

public interface IColumnSendQueryDao {
    List<ColumnSendListVo> selectColumnSendList(Map<String,Object> paramMap) throws Exception;

    int countColumnSend(Map<String,Object> paramMap) throws Exception;
}
