package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ILibInfoExtDao;
import com.calrito.rox.web.business.essence.service.ILibInfoExtService;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.model.entity.LibInfoExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 资讯中心 微信信息管理类
 */

@Service("libInfoExtService")
public class LibInfoExtServiceImpl implements ILibInfoExtService{

	@Autowired
	private ILibInfoExtDao libInfoExtDao;
	
	
	/**
	 * @Description: 根据ID查询微信信息
	 * @param id
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#find(java.lang.Long)
	 */
	@Override
	public LibInfoExt find(Long id) {
		return libInfoExtDao.find(id);
	}
	
	/**
	 * @Description: 查询资讯栏目树结构
	 * @param id
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#listColumnExtTree(java.lang.Long)
	 */
	@Override
	public List<InfoColumnExt> listColumnExtTree(Long id) {
		// A null id lists the whole tree with no filter map.
		if(id == null){
			return libInfoExtDao.listColumnExtTree(null);
		}else{
			Map<String, Object> map = new HashMap<>();
			// "id" becomes a prefix pattern, so 12 becomes "12%". "yid" keeps the exact id.
			map.put("id", id + "%");
			map.put("yid", id);
			return libInfoExtDao.listColumnExtTree(map);
		}
	}
	

	/**
	 * @Description: 查询资讯栏目信息条数
	 * @param columnId
	 * @param keyWord
	 * @param updateStartDate
	 * @param updateEndDate
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#count(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public int count(Long columnId, String keyWord,String updateStartDate,String updateEndDate) {
		Map<String, Object> params = new HashMap<>();
		params.put("columnId", columnId);
		params.put("keyWord", keyWord);
		// Date-only input is widened to whole days: a start day D becomes "D 00:00:00" and an end
		// day "D 23:59:59". Blank input becomes null, so that bound is left open.
		params.put("updateStartDate", StringUtils.isNotBlank(updateStartDate) ? updateStartDate + " 00:00:00" : null);
		params.put("updateEndDate", StringUtils.isNotBlank(updateEndDate) ? updateEndDate + " 23:59:59" : null);
		return libInfoExtDao.count(params);
	}

	/**
	 * @Description: 根据栏目ID查询资讯列表信息
	 * @param columnId
	 * @param keyWord
	 * @param start
	 * @param end
	 * @param updateStartDate
	 * @param updateEndDate
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#listInfoExtByColumnId(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	@Override
	public List<LibInfoExt> listInfoExtByColumnId(Long columnId, String keyWord, String updateStartDate,
			String updateEndDate,int start, int end) {
		 // Filters must match count() so that the total agrees with the pages.
		 Map<String, Object> params = new HashMap<>();
		 params.put("columnId", columnId);
		 params.put("keyWord", keyWord);
		 params.put("updateStartDate", StringUtils.isNotBlank(updateStartDate) ? updateStartDate + " 00:00:00" : null);
		 params.put("updateEndDate", StringUtils.isNotBlank(updateEndDate) ? updateEndDate + " 23:59:59" : null);
		 params.put("start", start);
		 params.put("end", end);
		 // size is end minus start. Start 20 and end 30 give 10, and an end below start gives a
		 // negative size.
		 params.put("size", end - start);
		 return libInfoExtDao.listInfoExtByColumnId(params);
	}

	/**
	 * @Description: 资讯中心搜索审核记录信息条数
	 * @param columnName
	 * @param content
	 * @param shareCode
	 * @param startDate
	 * @param endDate
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#countGradeSearch(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public int countGradeSearch(String columnName, String content, String shareCode, String startDate, String endDate) {
		// This widens day bounds the same way as count(). Keep it in step with gradeSearch so
		// totals and pages agree.
		Map<String, Object> params = new HashMap<>();
		params.put("columnName", columnName);
		params.put("content", content);
		params.put("shareCode", shareCode);
		params.put("startDate", StringUtils.isNotBlank(startDate) ? startDate + " 00:00:00" : null);
		params.put("endDate", StringUtils.isNotBlank(endDate) ? endDate + " 23:59:59" : null);
		return libInfoExtDao.countGradeSearch(params);
	}

	/**
	 * @Description: 资源中心搜索审核记录信息
	 * @param columnName
	 * @param content
	 * @param shareCode
	 * @param startDate
	 * @param endDate
	 * @param start
	 * @param end
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoExtService#gradeSearch(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	@Override
	public List<LibInfoExt> gradeSearch(String columnName, String content, String shareCode, String startDate,
			String endDate, int start, int end) {
		// Start day becomes 00:00:00 and end day 23:59:59, and blanks become null. size is end
		// minus start, so 0 and 50 give 50.
		Map<String, Object> params = new HashMap<>();
		params.put("columnName", columnName);
		params.put("content", content);
		params.put("shareCode", shareCode);
		params.put("startDate", StringUtils.isNotBlank(startDate) ? startDate + " 00:00:00" : null);
		params.put("endDate", StringUtils.isNotBlank(endDate) ? endDate + " 23:59:59" : null);
		params.put("start", start);
		params.put("end", end);
		params.put("size", end - start);
		return libInfoExtDao.gradeSearch(params);
	}
	
}
