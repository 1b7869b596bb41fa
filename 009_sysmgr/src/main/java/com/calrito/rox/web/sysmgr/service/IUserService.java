package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.sysmgr.model.bo.UserBo;
import com.calrito.rox.web.sysmgr.model.vo.UserVo;

import java.util.List;
import java.util.Map;

/**
 * @description: IUserService interface, 获取,修改用户信息等.
 */
public interface IUserService extends ICommonUserService {

    /**
     * 删除用户
     * @param id 用户ID
     */
    void deleteUser(Long id);

    /**
     * 创建新用户
     * @param bo 用户相关信息
     * @return 用户
     */
    User createUser(UserBo bo);

    /**
     * 根据登录名查找 User
     *
     * @param loginName String
     * @return User
     */
    User findByLoginName(String loginName);

    /**
     * 修改用户
     * @param bo 用户相关信息
     */
    void modifyUser(UserBo bo, CurrentUser user);

    /**
     * This has the same parameters as findByNameLike but is declared separately.
     */
    List<User> getUserByNameLike(CurrentUser user, String name);
	
    /**
     * 用户详情
     * @param user 用户
     * @param memberId 组别Id
     * @return 用户Vo
     */
    UserVo detailUser(User user, Long memberId);

    /**
     * 查询所有可用用户
     *
     * @return List<User>
     */
    List<User> findAll();
	
	/**
	 * 修改密码
	 * @param id
	 * @param password
	 */
	 void modifyPassword(Long id, String password);
	 
	/**
	 * 验证用户口令是否失效
	 * 
	 * @param user
	 * @return
	 */
	 Integer checkPasswordLose(User user);

    /**
     * This looks a user up by id. findByLoginName and getUserByUsername look users up by name, and
     * only getUserByUsername declares a checked Exception.
     */
    User find(Long userId);

    /**
     * 删除文件
     * @param fileName 文件名
     */
    void dropUserTemp(String fileName) throws Exception;

    /**
     * 修改用户信息
     * @param user user
     * @return
     */
    boolean modifyUserBaseInfo(User user) throws Exception;

    /**
	 * 根据用户名获取用户信息
	 * @param username
	 * @return
	 * @throws Exception
	 */
	User getUserByUsername(String username) throws Exception;

	/**
	 * 状态查询用户
	 * 
	 * @param param
	 * @return
	 */
	List<User> findByStatus(Map<String, Object> param);

	List<User> findByNameLike(CurrentUser user, String name);

	/**
	 * All five filters are positional, and status is a String while the ids are Long, so the
	 * argument order must be kept exactly.
	 */
	List<User> queryUser(Long orgaId, String loginName, String name, Long roleId, String status);

	/**
	 * This takes an orga code string rather than the orga id that queryUser uses.
	 */
	List<User> listSpareAuditUsers(String currentOrgaCode);

}
