/*
 * Declares create, read, update and delete for InfoTemplateGroup records. Lookups go by id or
 * name, findAll takes no filter, and selectInfoTemplateGroup takes a filter map.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoTemplateGroup;

import java.util.List;
import java.util.Map;

public interface IInfoTemplateGroupDao {

	List<InfoTemplateGroup> findAll();

    InfoTemplateGroup findById(Long id);

	/**
	 * Returns one group, so a name is expected to match at most one record.
	 */
	InfoTemplateGroup findByName(String name);
	
	void save(InfoTemplateGroup tg);

	void update(InfoTemplateGroup tg);
	
	void delete(Long id);

	/**
	 * Unlike findAll, this one takes a filter map and declares throws Exception.
	 */
	List<InfoTemplateGroup> selectInfoTemplateGroup(Map<String,Object> paramMap) throws Exception;
}
