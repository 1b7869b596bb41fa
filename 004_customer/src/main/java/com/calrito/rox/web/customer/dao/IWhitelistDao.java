/*
 * Declares reads and writes for ListDataWhite records in much the same shape as the blacklist
 * operations, plus a paged query and an insert for ListHandleLog entries. Paged methods take
 * untyped parameter maps, so caller and statement must agree on key names.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.ListDataWhite;
import com.calrito.rox.web.common.model.entity.ListHandleLog;

import java.util.List;
import java.util.Map;

/**
 * 白名单持久层接口定义
 */
public interface IWhitelistDao {
	public List<ListDataWhite> getWhitelistByPage(Map<String, Object> paramsMap);

	public Integer getWhitelistCount(Map<String, Object> paramsMap);

	public List<ListHandleLog> getLogByPage(Map<String, Object> paramsMap);

	public Integer getLogCount(Map<String, Object> paramsMap);

	/**
	 * Lookup by code returns one record, while lookup by mobile returns a list.
	 */
	public ListDataWhite getWhitelistByCode(String code);
	public List<ListDataWhite> getWhitelistByMobile(String mobile);

	public void insert(ListDataWhite whitelist);

	public void insertMobile(ListDataWhite whitelist);

	public void insertWhiteLog(ListHandleLog log);

	public void update(ListDataWhite whitelist);

	public void cancel(ListDataWhite whitelist);
	
	public void cancelByCode(ListDataWhite whitelist);
	public void cancelByPhone(ListDataWhite whitelist);

	public void cancelBySwitch(ListDataWhite whitelist);

	/**
	 * Codes arrive as one String, not a list.
	 */
	public void delete(String codes);
	
	public ListDataWhite getListDataWhiteByid(Long id);
	
	/**
	 * 查询白名单数据
	 * @param map
	 * @return List<ListDataWhite>
	 * @throws Exception
	 */
	List<ListDataWhite> selectListDataWhite(Map<String, Object> map) throws Exception;
}
