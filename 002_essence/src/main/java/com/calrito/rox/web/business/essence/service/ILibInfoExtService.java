package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.model.entity.LibInfoExt;

import java.util.List;

/**
 * 对外资讯库
 *
 */
public interface ILibInfoExtService {
	/**
	 * 根据id查找对外资讯
	 * @param id
	 * @return
	 */
	LibInfoExt find(Long id);
	
	/**
	 * 获取所有可推送的栏目
	 * @param userId
	 * @return
	 */
	List<InfoColumnExt> listColumnExtTree(Long userId);

	/**
	 * 统计总数
	 * @param columnId
	 * @param title
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	int count(Long columnId, String title, String startTime,
			String endTime);
	
	/**
	 * 通过栏目ID，和关键字条件查询
	 * @param columnId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<LibInfoExt> listInfoExtByColumnId(Long columnId, String title, String startTime, String endTime, int pageNo, int pageSize);

	/**
	 * 统计点评总数
	 * @param startTime
	 * @param endTime
	 * @param reviewType
	 * @param reviewOne
	 * @param keywords
	 * @return
	 */
	int countGradeSearch(String startTime, String endTime, String reviewType, String reviewOne, String keywords);

	/**
	 * 点评查询
	 * @param startTime
	 * @param endTime
	 * @param reviewType
	 * @param reviewOne
	 * @param keywords
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<LibInfoExt> gradeSearch(String startTime, String endTime, String reviewType,
			String reviewOne, String keywords, int pageNo, int pageSize);
	
}
