/*
 * Declares how customer codes are stored and looked up against an info id and a type. It covers
 * saving hand-entered codes or user and customer lists, deleting by info id and type, and paging
 * or counting receivers by send ids and push type.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.vo.HistoryCodeMobileVo;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;
import java.util.Map;

public interface ITempInfoCusCodeService {
	public Integer saveSelfWrite(String[] customerCode, Long infoId, Integer type);
	/**
	 * Overloaded by the Customer-list form below; this form also takes a group name.
	 */
	public void saveSelfWriteGroup(List<User> users,String groupName,Long id);
	public void deleteByInfoIdType(Map<String, Object> map);
	public void saveSelfWriteGroup(List<Customer> customers,Long id);
	/**
	 * Takes a PagerVo and returns one of the same shape, so the caller supplies the paging
	 * settings inside it.
	 */
	PagerVo<Map<String, String>> getCodesPage(PagerVo<Map<String, String>> pagerVo, Long id, Integer type);
	List<HistoryCodeMobileVo> queryInfoReceiveCode(List<Long> sendIds, Integer pushType);
	/**
	 * The keys in the params map are chosen by the caller and must match the keys the
	 * implementation reads.
	 */
	public int countReceives(Map<String,Object> params);
	public List<Map<String, String>> queryInfoReceiveCodeMobile(List<Long> sendIds,Integer pushType);
	/**
	 * Paged counterpart of queryInfoReceiveCodeMobile, driven by a params map instead of a send-id
	 * list.
	 */
	public List<Map<String, String>> queryInfoReceiveCodeMobileByPage(Map<String,Object> params);
	
	/**
	 * @param taskId 任务id
	 * @param modleType 类型（1：历史短信，2：历史邮件信息）
	 * @return
	 */
	String[] saveSelfWriteHistInfoIds(List<Long> hisTaskIds,Integer modleType,Long taskId);
}
