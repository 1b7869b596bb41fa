package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.reports.model.vo.StatistiCustomerVo;

import java.util.List;
import java.util.Map;

/**
 * This interface does not extend IBaseDao. It has eleven grouped queries: Orga and User never
 * appear together, so Orga, User or neither, times the four choices of CusGroup and Channel, gives
 * 3 × 4 − 1 = 11 once the empty choice is dropped.
 */
public interface IStatistiCustomerDao {
	/**
	 * 按机构统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByOrga(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按员工统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByUser(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按客户组统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByCusGroup(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按机构和客户组统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByOrgaAndCusGroup(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按员工和客户组统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByUserAndCusGroup(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByChannel(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按机构和通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByOrgaAndChannel(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按员工和通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByUserAndChannel(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按客户组和通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByChannelAndCusGroup(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按机构和客户组和通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByOrgaAndCusGroupAndChannel(Map<String, Object> paramMap) throws Exception;

	/**
	 * 按员工和客户组和通道统计客户指标
	 *
	 * @param paramMap
	 * @return
	 */
	List<StatistiCustomerVo> selectStatistiCustomerByUserAndCusGroupAndChannel(Map<String, Object> paramMap) throws Exception;
}
