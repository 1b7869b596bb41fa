/*
 * Declares keyed CRUD for TMultiChannelPolicyManage records, a name search, a paged full listing,
 * a parameter-map query and a per-interface-user match count.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelPolicyManage;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ITMultiChannelPolicyManageService {
	int deleteByPrimaryKey(Long id);

	int insert(TMultiChannelPolicyManage record);

	TMultiChannelPolicyManage selectByPrimaryKey(Long id);

	int updateByPrimaryKey(TMultiChannelPolicyManage record);

	/**
	 * Returns a boxed Integer and declares SQLException, the only database-specific checked
	 * exception in this interface.
	 */
	Integer findMatchNumByIfUserId(Long ifUserId) throws SQLException;

	List<TMultiChannelPolicyManage> selectRecordByPolicyName(TMultiChannelPolicyManage tMultiChannelPolicyManage);

	/**
	 * Returns a PagerVo although only the entity is passed, so any paging criteria must travel
	 * inside it.
	 */
	PagerVo<TMultiChannelPolicyManage> selectRecordAll(TMultiChannelPolicyManage tMultiChannelPolicyManage);
	
	public List<TMultiChannelPolicyManage> selectTMultiChannelPolicyManageByParams(Map<String,Object> param) throws Exception;
}
