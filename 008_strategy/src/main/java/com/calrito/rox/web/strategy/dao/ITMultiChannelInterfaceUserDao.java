/*
 * Declares key-based create, read, update and delete for TMultiChannelInterfaceUser records, plus
 * a name search and a count.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;

import java.util.List;
import java.util.Map;

public interface ITMultiChannelInterfaceUserDao {
	
	int deleteByPrimaryKey(Long id);

    int insert(TMultiChannelInterfaceUser record);

    TMultiChannelInterfaceUser selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TMultiChannelInterfaceUser record);

    /**
     * Takes a TMultiChannelInterfaceUser as criteria and returns a list of matches.
     */
    List<TMultiChannelInterfaceUser> selectMultiRecordByNameOrUserName(TMultiChannelInterfaceUser record);
    
    /**
    * 查询接口用户通道用户总条数
    * @param param 查询条件
    * @return 符合条件的接口用户通道用户总条数
    */
    int countMultiRecordByParams(Map<String, Object> param) throws Exception;
}
