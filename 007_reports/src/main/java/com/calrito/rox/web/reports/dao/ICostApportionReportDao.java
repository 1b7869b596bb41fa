package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.CostApportionDetail;
import com.calrito.rox.web.common.model.entity.CostApportionReport;

import java.util.List;
import java.util.Map;

/**
 * 客户费用分摊 
 *
 */
public interface ICostApportionReportDao extends IBaseDao<Object> {

	/**
	 * 获取费用分摊记录
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	List<CostApportionDetail> selectCostApportionDetailLeftJoinOrga(Map<String, Object> paramMap) throws Exception;
	
	/**
	 * 获取未分摊列表（也可以分摊创建列表）
	 * @param jsonMap
	 * @return
	 * @throws Exception
	 */
	public List<CostApportionDetail> selectCostApportionDetail(Map<String, Object> jsonMap) throws Exception;

	/**
	 * 获取分摊列表
	 * @param condition
	 * @return
	 * @throws Exception
	 */
	public List<CostApportionReport> selectCostApportionReport(Map<String, Object> condition) throws Exception;

	/**
	 * 获取分摊明细列表
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	public List<CostApportionDetail> selectCostApportionDetailJoinOrga(Map<String, Object> paramMap) throws Exception;

	/**
	 * 添加分摊明细
	 * @param costApportion
	 * @return
	 * @throws Exception 
	 */
	public int insertCostApportionDetail(CostApportionDetail costApportion) throws Exception;
	

	/**
	 * 通过分摊ID删除分摊主表
	 * @param costApportionReport
	 * @return
	 * @throws Exception
	 */
	public int deleteCostApportionReportById(Map<String,Object> costApportionReport) throws Exception;

	/**
	 * 通过分摊报表ID 删除分摊记录
	 * @param costApportionDetail
	 * @return
	 * @throws Exception
	 */
	public int deleteCostApportionDetailByCostApportionReportId(Map<String,Object> costApportionDetail) throws Exception;

	/**
	 * 根据ID删除分摊报表记录
	 * @param record
	 * @return
	 * @throws Exception
	 */
	public int deleteCostApportionDetailById(Map<String,Object> record) throws Exception;
}
