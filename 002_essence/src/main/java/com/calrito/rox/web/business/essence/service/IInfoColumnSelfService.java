package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.InfoColumnSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.List;
import java.util.Map;

/**
 * 
 * 自写栏目的service
 * 
 *
 */
public interface IInfoColumnSelfService {

	/**
	 * 添加自写栏目信息
	 * @param column
	 */
	void save(InfoColumnSelf column);
	
	/**
	 * 根据当前登录用户获取
	 * @param userId
	 * @return
	 */
	List<InfoColumnSelf> listSelfColumn(Long userId);
	

	/**
	 * 根据用户ID获取该用户为管理员的所有股票
	 * @param id
	 * @param currentUser
	 * @return
	 */
	List<InfoColumnSelf> listSelfColumn(Long id, CurrentUser currentUser) throws Exception;
	
	InfoColumnSelf findOne(Long id);

	/**
	 * 验证栏目名称重复
	 * @param id
	 * @param columnName
	 * @return
	 */
	InfoColumnSelf validateName(Long id, String columnName);

	/**
	 * Name-only overload of the duplicate-name check. The two-argument form also takes a column
	 * id.
	 */
	InfoColumnSelf validateName(String columnName);

	void update(InfoColumnSelf columnSelf);

	void deleteById(Long id);

	/**
	 * 增值服务-栏目-用户自写栏目权限表-判定
	 * @param map
	 * @return
	 * @throws Exception 
	 */
	boolean verdictColumnSelft(Map<String, Object> map) throws Exception;

	/**
	 * Permission check on one self-written column by id. For the single-column owner check, see
	 * checkColumnSelftAll.
	 */
	boolean checkColumnSelft(CurrentUser currentUser, Long id);
	
	/**
	 * 确定这单个自写栏目所有者是否是自己，角色确定在子管理
	 * @param currentUser
	 * @param SelfcolumnId
	 * @return
	 */
	boolean checkColumnSelftAll(CurrentUser currentUser, Long SelfcolumnId);
	
}
