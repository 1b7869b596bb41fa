/*
 * Declares three pairs of queries for warning info, temporary budgets and budgets; in each pair
 * one returns a paged PagerVo and the other an unpaged list. It neither extends IBaseService nor
 * declares checked exceptions, so callers get no date-range check from it and no checked failures
 * to handle.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.reports.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.reports.model.vo.OrgaExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetVo;
import com.calrito.rox.web.reports.model.vo.OrgaVo;

import java.util.List;
import java.util.Map;

public interface IOrgaCostOperationReportService {
	
	public PagerVo<OrgaCostWarninfo> getOrgaWarninfoByPage(Map<String, Object> params);

	public List<OrgaCostWarninfoVo> getOrgaWarninfoByOrgaName(Map<String, Object> params);

	public PagerVo<OrgaTempBudgetVo> getOrgaCostTempBudgetByPage(Map<String, Object> params);

	public List<OrgaTempBudgetExportVo> getOrgaCostTempBudgetByOrgaIds(Map<String, Object> params);

	public PagerVo<OrgaVo> getOrgaCostBudgetByPage(Map<String, Object> params);
	
	public List<OrgaExportVo> getOrgaCostBudgetByOrgaIds(Map<String, Object> params);
}
