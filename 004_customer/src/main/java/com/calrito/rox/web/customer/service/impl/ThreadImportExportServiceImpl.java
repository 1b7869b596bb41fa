/*
 * Pass-through service over IThreadImportExportDao, in which each method makes one DAO call with
 * its argument and returns the DAO's result unchanged. delete is the only method that reshapes its
 * input, wrapping the id list in a map under the key "ids".
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.customer.dao.IThreadImportExportDao;
import com.calrito.rox.web.customer.service.IThreadImportExportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("threadImportExportService")
public class ThreadImportExportServiceImpl implements IThreadImportExportService {

	@Autowired
    private IThreadImportExportDao threadImportExportDao;
	
	/**
	 * 删除
	 * @param id
	 */
	public void delete(List<Long> id) {
		Map<String, Object> map = new HashMap<>();
		// The list is passed as is under "ids", so an empty or null list reaches the DAO
		// unchanged.
		map.put("ids", id);
		threadImportExportDao.delete(map);
	}
	
	/**
	 * 插入
	 * @param bo
	 */
	@Override
	public void insert(ThreadImportExport bo) {
		threadImportExportDao.insert(bo);
	}
	
	/**
	 * 更新
	 * @param bo
	 */
	public void update(ThreadImportExport bo) {
		threadImportExportDao.update(bo);
	}

	/**
	 * 查询
	 * @param id
	 */
	public ThreadImportExport getById(Long id) {
		// getById delegates to getThreadInfoById, so the lookup rules are those of that DAO query.
		return threadImportExportDao.getThreadInfoById(id);
	}

	/**
	 * 查询表中最新的ID
	 */
	@Override
	public Long getNextId() {
		return this.threadImportExportDao.getNextId();
	}

	/**
	 * The caller's map goes straight to the DAO, so it must hold the keys the count query reads.
	 */
	public Integer getNoHandleCount(Map<String, Object> map) {
		return this.threadImportExportDao.getNoHandleCount(map);
	}
	
}
