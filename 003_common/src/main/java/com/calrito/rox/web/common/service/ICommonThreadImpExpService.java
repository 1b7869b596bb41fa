package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.ThreadImportExport;

import java.util.List;
import java.util.Map;

/**
 * 导入导出历史
 */
public interface ICommonThreadImpExpService {

	/**
	 * 删除
	 * @param id
	 */
	 void delete(List<Long> id);

	 /**
	  * 插入
	  * @param bo
	  */
     void insert(ThreadImportExport bo);

     /**
      * 更新导入导出历史
      * @param bo
      */
     void update(ThreadImportExport bo);
     
     /**
      * Fetches one import/export history record by its id.
      */
     ThreadImportExport getById(Long id);

     /**
      * 获取下一条ID
      * @return
      */
     Long getNextId();

     /**
      * 获取未处理数量
      * @param map
      * @return
      */
    Integer getNoHandleCount(Map<String, Object> map);
}
