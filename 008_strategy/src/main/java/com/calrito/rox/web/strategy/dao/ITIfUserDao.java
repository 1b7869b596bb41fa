/*
 * Declares data access for interface users: key-based create, read, update and delete on TIfUser,
 * plus lookups by multiChnnlUserId, by name, and paged list queries.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.bo.TMultiChnnlUsersBo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;

import java.util.List;
import java.util.Map;

public interface ITIfUserDao {
	
    int deleteByPrimaryKey(Long id);

    int insert(TIfUser record);

    TIfUser selectByPrimaryKey(Long id);

    TIfUser selectByMultiChnnlUserId(Long multiChnnlUserId);
    
    int updateByPrimaryKey(TIfUser record);
    
    /**
     * Pairs with getIfUserListBoAllCount, which takes the same Map<String, Object> type.
     */
    List<TMultiChnnlUsersBo> getIfUserListBoAll(Map<String, Object> map);
    
    int getIfUserListBoAllCount(Map<String, Object> map);
    
    List<TIfUser> selectByNameOrUserName(TIfUser record);
    
    /**
     * 查询所有接口用户信息
     * @return
     */
    List<TIfUsersVo> selectIfUsersArrays(TIfUser record);
    
    /**
     * Returns a single Map<String, Object> rather than an entity, so the caller reads values by
     * string key.
     */
    Map<String, Object> getTitlesByIfUserId(TIfUser record);
}
