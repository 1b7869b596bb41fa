package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.SensitiveWord;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能描述:敏感词数据访问层
 * <p>
 */
public interface ISensitiveWordDao {
	 /** 
	 * 新增敏感词
	 * @param entity
	 */ 
	void save(SensitiveWord entity);
	
	/** 
	 * 根据条件查询敏感词个数
	 * @param param
	 * @return
	 */ 
	int getSensitiveWordCount(Map<String, Object> param);
	
	/** 
	 * 敏感词分页查询
	 * @param param
	 * @return
	 */ 
	List<SensitiveWord> getSensitiveWordListByPage(Map<String, Object> param);
	
	/** 
	 * 删除敏感词
	 * @param id
	 */ 
	void delete(Long id);
	
	/** 
	 * 修改敏感词
	 * @param entity
	 */ 
	void update(SensitiveWord entity);
	
	/** 
	 * 根据敏感词内容 查询敏感词
	 * @param content
	 * @return
	 */ 
	SensitiveWord getByContent(String content);
	
	/** 
	 * 根据id 查询敏感词
	 * @param id
	 * @return
	 */ 
	SensitiveWord find(Long id);
	/** 
	 * 获取所有敏感词
	 * @return
	 */ 
	List<SensitiveWord> getSensitiveWordListAll();
	
	
	List<SensitiveWord> selectSensitiveWord(Map<String,Object> param);
	
}
