/*
 * Orga data access with three query groups: cost warning info, temporary budgets and budgets. Each
 * group pairs an int count with a ByPage list and a further list looked up by name or by ids. No
 * method declares throws, so implementations cannot throw checked exceptions.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.reports.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.reports.model.vo.OrgaExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetVo;
import com.calrito.rox.web.reports.model.vo.OrgaVo;

import java.util.List;
import java.util.Map;

/**
 * 资金监控-机构管理
 *
 */
public interface IOrgaDao extends IBaseDao<Orga> {

	/**
	 * 资金预警列表
	 * @param param
	 * @return
	 */
	int getOrgaCostWarninfoCount(Map<String, Object> param);
	List<OrgaCostWarninfo> getOrgaCostWarninfoByPage(Map<String, Object> param);
	/**
	 * Returns OrgaCostWarninfoVo instead of the OrgaCostWarninfo entity that the ByPage method
	 * returns.
	 */
	List<OrgaCostWarninfoVo> getOrgaCostWarninfoByOrgaName(Map<String, Object> param);
	
	/**
	 * 资金临时修改列表
	 * @param param
	 * @return
	 */
	int getOrgaCostTempBudgetCount(Map<String, Object> param);
	List<OrgaTempBudgetVo> getOrgaCostTempBudgetByPage(Map<String, Object> param);
	/**
	 * Returns export VOs, a different element type from the ByPage list above it.
	 */
	List<OrgaTempBudgetExportVo> getOrgaCostTempBudgetByOrgaIds(Map<String, Object> param);
	
	/**
	 * 资金
	 * @param param
	 * @return
	 */
	int getOrgaCostBudgetCount(Map<String, Object> param);
	List<OrgaVo> getOrgaCostBudgetByPage(Map<String, Object> param);
	/**
	 * Returns OrgaExportVo, while the ByPage method above returns OrgaVo.
	 */
	List<OrgaExportVo> getOrgaCostBudgetByOrgaIds(Map<String, Object> param);
	
}
