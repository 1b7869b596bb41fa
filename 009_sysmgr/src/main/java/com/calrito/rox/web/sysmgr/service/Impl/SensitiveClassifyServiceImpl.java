/*
 * Spring service for sensitive-word classifications that passes calls through to a single DAO. For
 * paging, counting and name validation it packs its arguments into named parameter maps.
 * validateName turns the DAO's lookup result into a boolean.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;
import com.calrito.rox.web.sysmgr.dao.ISensitiveWordClassifyDao;
import com.calrito.rox.web.sysmgr.service.ISensitiveClassifyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sensitiveClassifyService")
public class SensitiveClassifyServiceImpl implements ISensitiveClassifyService {
	@Autowired
	private ISensitiveWordClassifyDao sensitiveWordClassifyDao;

	@Override
	public void save(SensitiveWordClassify newClassify) {
		sensitiveWordClassifyDao.save(newClassify);
	}

	@Override
	public void delete(Long id) {
		sensitiveWordClassifyDao.delete(id);
	}

	@Override
	public void update(SensitiveWordClassify newClassify) {
		sensitiveWordClassifyDao.update(newClassify);
	}

	@Override
	public List<SensitiveWordClassify> listAllClassify(String keyWord,int start, int end) {
		// The map carries both bounds and their difference; for example start 20 and end 30 give
		// size 10.
		Map<String, Object> param = new HashMap<>();
		param.put("keyWord",keyWord);
		param.put("start", start);
		param.put("end", end);
		param.put("size", end - start);
		return sensitiveWordClassifyDao.getSensitiveClassifyListByPage(param);
	}

	@Override
	public int count(String keyWord) {
		// Uses the same "keyWord" key as listAllClassify, so the count and the page are filtered
		// by the same keyword parameter.
		Map<String, Object> param = new HashMap<>();
		param.put("keyWord", keyWord);
		return sensitiveWordClassifyDao.count(param);
	}

	@Override
	public List<SensitiveWordClassify> listUserSensitiveType() {
		return sensitiveWordClassifyDao.listUserSensitiveType();
	}

	@Override
	public SensitiveWordClassify queryClassifyById(Long id) {
		return sensitiveWordClassifyDao.find(id);
	}

	@Override
	public int countUseSensitiveWord(Long id) {
		return sensitiveWordClassifyDao.countUseSensitiveWord(id);
	}

	/**
	 * 检测分类名是否存在
	 */
	@Override
	public boolean validateName(String classifyName,Long id) 
	{
		// The result is true only when the DAO finds no classification for the name/id pair; any
		// match makes it false.
		Map<String, Object> param = new HashMap<>();
		param.put("classifyName",classifyName);
		param.put("id", id);
		SensitiveWordClassify vaildate= sensitiveWordClassifyDao.validateName(param);
		if (vaildate != null) {
			return false;
		}
		return true;
	}

}
