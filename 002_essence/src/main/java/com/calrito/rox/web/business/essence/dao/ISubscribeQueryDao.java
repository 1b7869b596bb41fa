/*
 * Declares a subscription list with its matching count and a details list. All three take a
 * parameter map and declare throws Exception.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.vo.SubscribeDetailsVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeListVo;

import java.util.List;
import java.util.Map;

public interface ISubscribeQueryDao {
    List<SubscribeListVo> selectSubscribeList(Map<String,Object> paramMap) throws Exception;

    int countSubscribe(Map<String,Object> paramMap) throws Exception;

    /**
     * Returns SubscribeDetailsVo rows, a different type from the SubscribeListVo rows of the list
     * query.
     */
    List<SubscribeDetailsVo> selectSubscribeDetailsList(Map<String,Object> paramMap) throws Exception;
}
