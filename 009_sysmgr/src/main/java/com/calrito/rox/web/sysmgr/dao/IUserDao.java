package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.User;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface IUserDao {
    int getUserCount(Map parmMap);

    List<User> getUserListByPage(Map parmMap);

    void insert(Map parmMap);

    User find(Long id);

    void delete(Long id);

    void update(User user);

    void save(User user);

    /**
     * @Title loadUsersByOrgaId
     * @Description: 通过机构Id获取用户信息
     */
    List<User> loadUsersByOrgaId(Long orgaId);

    /**
     * 根据登录名称查找用户
     *
     * @param loginName
     * @return
     */
    User findByLoginName(String loginName);

    /**
     * <p>
     * 描述: 获取全部用户信息
     * <p>
     *
     * @return
     */
    List<User> findAll();

    /**
     * <p>
     * 描述: 获取当前机构下用户信息
     * <p>
     *
     * @param orgaId
     * @return
     */
    List<User> getChrildUser(Long orgaId);
    
    /**
     * <p>
     * 描述: 获取指定机构下的用户信息
     * <p>
     *
     * @param orgaId
     * @return
     */
    List<User> getSubUsers(Long orgaId);

    /**
     * <p>
     * 描述: 通过机构ID获取用户信息（多个）
     * <p>
     *
     * @param orgaIds
     * @return
     */
    List<User> findUserByOrgaIdIn(List<Long> orgaIds);

    /**
     * <p>
     * 描述：根据用户名称模糊搜索用户信息
     * <p>
     *
     * @param str
     * @return
     */
    List<User> searchUserByName(String str);

    /**
     * 递归根据用户名称模糊搜索用户信息
     *
     * @param str
     * @param orgaId
     * @return
     */
    List<User> searchUserUnderOrgaRecursion(@Param("str") String str, @Param("orgaId") Long orgaId);

    /**
     * 根据用户名称模糊搜索用户信息
     *
     * @param str
     * @param orgaId
     * @return
     */
    List<User> searchUserUnderOrga(@Param("str") String str, @Param("orgaId") Long orgaId);

    /**
     * 根据用户名称模糊搜索用户信息
     *
     * @param str
     * @param userId
     * @return
     */
    List<User> searchUserByParentUserId(@Param("str") String str, @Param("userId") Long userId);

    /**
     * 删除系统表中根据前缀的表里的所有内容(物理删除)
     *
     * @param tableNameWild
     */
    void dropUserTemp(@Param("tableNameWild") String tableNameWild) throws Exception;

    /**
     * 用户修改密码
     *
     * @param user
     */
    int updateUserInfo(User user) throws Exception;

    /**
     * 用户登录前查询用户密码
     *
     * @param loginName
     */
    User getPasswordByUsername(String loginName) throws Exception;
    
    List<User> findByStatus(Map<String, Object> map);

    /**
     * <p>
     * 描述: 获取当前机构下用户信息
     * <p>
     * @param param
     * @return
     */
    List<User> loadUsersByOrgaIdAndStatus(Map<String, Object> param);
    
	/**
	 * 查询用户
	 * @param map
	 * @return
	 */
	List<User> queryUser(Map<String, Object> map);
	
	/**
	 * 查询未分配客户经理默认用户列表
	 * @param orgaRules
	 * @return
	 */
	List<User> listSpareAuditUser(String orgaRules);
	
	/**
	 * 查询拥有某权限下的用户信息
	 * @param map
	 * @return
	 */
	List<User> queryHaveCustomerAuthUsers(Map<String, Object> map);
	
	/**
	 * 获取所有的操作人员
	 * @param map
	 * @return
	 */
	List<User> listAllOperateUser( Map<String, Object> map);
    
    int updateUserInfoSendStatus(User user);
}
