/*
 * Declares key-based create, read, update and delete for TMultiChannelPolicyManage records, plus
 * lookups by interface user and policy name and paged list queries.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TMultiChannelPolicyManage;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ITMultiChannelPolicyManageDao {
	
	int deleteByPrimaryKey(Long id);

    int insert(TMultiChannelPolicyManage record);

    TMultiChannelPolicyManage selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TMultiChannelPolicyManage record);
    
    /**
     * Returns a boxed Integer and declares SQLException, so the type admits null and callers must
     * handle the checked exception.
     */
    Integer findMatchNumByIfUserId(Long ifUserId) throws SQLException;
    
    List<TMultiChannelPolicyManage> selectRecordByPolicyName(TMultiChannelPolicyManage record);
    
    /**
     * Takes the same Map<String, Object> type as selectRecordAllCount, the two forming a list and
     * its count.
     */
    List<TMultiChannelPolicyManage> selectRecordAll(Map<String, Object> record);
    
    int selectRecordAllCount(Map<String, Object> record);
    
    /**
     * 根据接口用户、路由策略、通道ID查询路由策略匹配表List集合
     * @return List<TMultiChannelPolicyManage>
     */
    List<TMultiChannelPolicyManage> selectTMultiChannelPolicyManageByParams(Map<String, Object> param) throws Exception;

    /**
     * 根据接口用户、路由策略、通道ID查询路由策略匹配表List集合总条数
     * @return int
     */
    int countMultiChannelPolicyManageByParams(Map<String, Object> param) throws Exception;

}
