/*
 * Sensitive word category mapper: paged listing with a matching count, create, update, delete and
 * lookup, plus usage and name checks.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;

import java.util.List;
import java.util.Map;

public interface ISensitiveWordClassifyDao {
	//分页获取敏感词分类数据
	List<SensitiveWordClassify> getSensitiveClassifyListByPage(Map<String, Object> paramMap);
	//保存敏感词分类数据
	void save(SensitiveWordClassify swc);
	//更新敏感词分类数据
	void update(SensitiveWordClassify swc);
	//删除敏感词分类
	void delete(Long id);
	//获得某个敏感词分类信息
	SensitiveWordClassify find(Long id);
	//获取敏感词分类总数
	int count(Map<String, Object> paramMap);

	/**
	 * Takes no parameters and returns the category list.
	 */
	List<SensitiveWordClassify> listUserSensitiveType();

	/**
	 * 获取使用敏感词分类的敏感词总数
	 * @param id
	 * @return
	 */ 
	int countUseSensitiveWord(Long id);

	/**
	 * Returns a category matching the name criteria in the map, or null when none exists.
	 */
	SensitiveWordClassify validateName(Map<String, Object> param);
}
