/*
 * Declares reads and writes for ListDataBlack records, plus a paged query and an insert for
 * ListHandleLog entries. It covers paged lists with separate counts, lookups, inserts, updates,
 * cancel variants and delete. Paged methods take untyped parameter maps, so caller and statement
 * must agree on key names.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.ListHandleLog;

import java.util.List;
import java.util.Map;

public interface IBlacklistDao {

	public List<ListDataBlack> getBlacklistByPage(Map<String, Object> paramsMap);

	public Integer getBlacklistCount(Map<String, Object> paramsMap);

	public List<ListHandleLog> getLogByPage(Map<String, Object> paramsMap);

	public Integer getLogCount(Map<String, Object> paramsMap);

	/**
	 * Lookup by code or by mobile returns a list, unlike getBackByUserCode, which yields one
	 * record.
	 */
	public List<ListDataBlack> getBlacklistByCode(String code);
	public List<ListDataBlack> getBlacklistByMobile(String mobile);

	public void insert(ListDataBlack blacklist);

	public void insertMobile(ListDataBlack blacklist);

	public void insertBlackLog(ListHandleLog log);

	public void update(ListDataBlack blacklist);

	public void cancel(ListDataBlack blacklist);
	
	public void cancelByCode(ListDataBlack blacklist);
	public void cancelByPhone(ListDataBlack blacklist);

	public void cancelBySwitch(ListDataBlack blacklist);

	/**
	 * Codes arrive as one String, not a list.
	 */
	public void delete(String codes);
	
	public ListDataBlack getListDataBlackByid(Long id);
	
	public ListDataBlack getBackByUserCode(String userCode);
	
	public List<ListDataBlack> getBackByUserCodes(String userCode);
	
	
	/**
	 * This method and callUpdateBlacklistInfo declare a checked Exception; the other methods do
	 * not.
	 */
	List<ListDataBlack> selectListDataBlack(Map<String, Object> map) throws Exception;
	
	/**
	 * 将黑名单数据入库
	 * @param map
	 * @throws Exception
	 */
	 void callUpdateBlacklistInfo(Map<String, Object> map) throws Exception;
}
