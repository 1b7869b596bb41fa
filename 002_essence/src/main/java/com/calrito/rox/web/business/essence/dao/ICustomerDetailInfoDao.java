/*
 * Declares customer detail and blacklist queries, each driven by a String-keyed parameter map.
 * Count methods pair with page methods that share the map shape, such as getCustomerInfoListCount
 * with getCustomerInfoListPage and getCustomerInfoSelfCount with getCustomerInfoSelfPage. A caller
 * builds one map and passes it to both halves of a pair.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.vo.CustomerSendChannelInfoVo;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.ListDataBlack;

import java.util.List;
import java.util.Map;

public interface ICustomerDetailInfoDao {

    /**
     * The int return cannot be null, unlike the Integer returned by getCustomerInfoSelfCount.
     */
    int getCustomerInfoListCount(Map<String, Object> paramMap);
    List<Customer> getCustomerInfoListPage(Map<String, Object> paramMap);
    int getBlackCountByType(Map<String, Object> paramMap);

    int getBlackCountByTypeSelf(Map<String, Object> paramMap);

    /**
     * Returns a single ListDataBlack, so a match yields one record and no match may yield null.
     */
    ListDataBlack getBlackInfoByCusCode(Map<String, Object> paramMap);

    List<String> selectCustomerCodeByGroupId(Map<String,Object> paramMap);

    List<CustomerSendChannelInfoVo> getCustomerSendStatusInfo(Map<String, Object> paramMap);

    /**
     * The boxed Integer may be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    Integer getCustomerInfoSelfCount(Map<String, Object> paramMap);

    List<Customer> getCustomerInfoSelfPage(Map<String, Object> paramMap);

    /**
     * Unlike the other methods here, this one declares throws Exception, so callers must catch or
     * rethrow it.
     */
    List<Customer> selectCustomersByParams(Map<String, Object> paramMap) throws Exception;
}
