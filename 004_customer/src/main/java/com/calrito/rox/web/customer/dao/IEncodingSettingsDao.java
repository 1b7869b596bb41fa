/*
 * Declares a paged query with a count, lookup by id or code, and save, update and delete for
 * EncodingSettings.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.EncodingSettings;

import java.util.List;
import java.util.Map;

public interface IEncodingSettingsDao {

	List<EncodingSettings> queryByPage(Map<String, Object> param);

	Integer queryCountByPage(Map<String, Object> param);

	EncodingSettings find(Long id);

	EncodingSettings findByCode(String code);

	void save(EncodingSettings encodingSettings);

	void update(EncodingSettings encodingSettings);

	/**
	 * Delete receives lists of ids, keyed by name, in one map.
	 */
	void delete(Map<String, List<Long>> param);
	
}
