/*
 * Mapper for authority menu nodes and for the role-authority and user-role link rows: it reads all
 * nodes or those of one role and saves or deletes links per role or user.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.vo.MenuNode;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface IAuthorityDao {
    List<MenuNode> queryAllAuthorities();


    List<MenuNode> getAuthoritiesByRoleId(Long roleId);

    void saveRoleAuthorityMapper(List<Map<String, Object>> authorityRoles);

    void deleteRoleAuthorityMapper(Long roleId);

    void saveUserRoleMapper(Map map);

    void deleteUserRoleMapper(Long userId);
    
    /**
     * Returns how many links refer to the role id.
     */
    Integer countRolesByRoleId(Long roleId);

    /**
     * 判断角色是否被用户使用
     * @param roleId
     * @param userId
     * @return
     */
	Integer countRolesByRoleIdAndUserId(@Param("roleId") Long roleId, @Param("userId") Long userId);
}
