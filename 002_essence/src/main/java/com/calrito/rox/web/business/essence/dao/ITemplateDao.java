/*
 * Declares create, read, update and delete for InfoTemplate records, plus history, paged lists and
 * group-based lookups. getTemplateCount pairs with getTemplateListByPage through the same
 * parameter map. updateGroupId changes group membership through a map, apart from update.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoTemplate;

import java.util.List;
import java.util.Map;

public interface ITemplateDao {

	void save(InfoTemplate m);

    InfoTemplate find(Long id);

    List<InfoTemplate> findHistory(Map<String, Object> paramMap);

	/**
	 * Returns one template, so a name is expected to match at most one record.
	 */
	InfoTemplate findByName(String name);

	/**
	 * Boxed Integer per group id; may be null.
	 */
	Integer getGroupCountById(Long id);

	void delete(Long id);

    int getTemplateCount(Map<String, Object> paramMap);

    List<InfoTemplate> getTemplateListByPage(Map<String, Object> paramMap);

	List<InfoTemplate> getTemplateListByGroupId(Long templateGroupId);

	void update(InfoTemplate tw);

	void updateGroupId(Map<String, Object> paramMap);

	/**
	 * Declares throws Exception, unlike the other lookups here.
	 */
	List<InfoTemplate> selectInfoTemplate(Map<String, Object> paramMap) throws Exception;

}
