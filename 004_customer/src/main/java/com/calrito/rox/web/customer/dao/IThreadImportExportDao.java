/*
 * Declares insert, update, delete and id lookup for ThreadImportExport records, a fetch of the
 * next Long id, and a count driven by a parameter map.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.ThreadImportExport;

import java.util.Map;

/**
 * Summary: 导入导出持久层接口
 *
 */
public interface IThreadImportExportDao {
    
    public void delete(Map<String, Object> paramMap);

    public void insert(ThreadImportExport thread);

    public void update(ThreadImportExport thread);

    public ThreadImportExport getThreadInfoById(Long id);
    
    public Long getNextId();

	public Integer getNoHandleCount(Map<String, Object> paramMap);
}
