/*
 * Pages and exports organization cost data: warning info, temporary budgets and budgets. Each
 * paged method builds a PagerVo from the currentPage and pageSize entries and counts matching rows
 * using the caller's map. It then queries the page with a fresh map holding the entries from
 * pagerVo.getMap plus orgaName, orgaIds, dataDayStart and dataDayEnd. The export-style lookups
 * pass the caller's map to the DAO as it is.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.reports.dao.IOrgaDao;
import com.calrito.rox.web.reports.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.reports.model.vo.OrgaExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetVo;
import com.calrito.rox.web.reports.model.vo.OrgaVo;
import com.calrito.rox.web.reports.service.IOrgaCostOperationReportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p> Title: RoxSystem </p>
 * <p> Description: 机构费用运营service实现 </p>
 */
@Service("orgaCostOperationReportService")
public class OrgaCostOperationReportServiceImpl implements IOrgaCostOperationReportService {

	@Autowired
    private IOrgaDao orgaDao;
	
	@Override
	public PagerVo<OrgaCostWarninfo> getOrgaWarninfoByPage(Map<String, Object> paramMap) {
		// currentPage and pageSize must be present and numeric. Otherwise toString throws
		// NullPointerException, or Integer.valueOf throws NumberFormatException.
		PagerVo<OrgaCostWarninfo> pagerVo = new PagerVo<OrgaCostWarninfo>(Integer.valueOf(paramMap.get("currentPage").toString()), Integer.valueOf(paramMap.get("pageSize").toString()));
		// The count sees the whole caller map, while the page query sees only the copied keys. Any
		// other filter in paramMap can therefore change the total but not the returned rows.
		int total = orgaDao.getOrgaCostWarninfoCount(paramMap);
		pagerVo.setTotal(total);
		// sql参数可能需要特殊处理，在这里处理过后，重新组装送到dao中去查询。
        Map<String, Object> map = new HashMap<String, Object>();
        // map is replaced by whatever pagerVo.getMap returns, so the paging entries come from
        // pagerVo and not from paramMap.
        map = pagerVo.getMap(map);
        // 给其他参数也添加进来
        map.put("orgaName", paramMap.get("orgaName"));
        map.put("orgaIds", paramMap.get("orgaIds"));
        map.put("dataDayStart", paramMap.get("dataDayStart"));
        map.put("dataDayEnd", paramMap.get("dataDayEnd"));
        List<OrgaCostWarninfo> warnList = orgaDao.getOrgaCostWarninfoByPage(map);
        pagerVo.setTotal(total);
        pagerVo.setData(warnList);
		return pagerVo;
	}

	@Override
	public List<OrgaCostWarninfoVo> getOrgaWarninfoByOrgaName(Map<String, Object> paramMap) {
		// This lookup is unpaged; the caller's map goes straight to the DAO.
		return orgaDao.getOrgaCostWarninfoByOrgaName(paramMap);
	}

	@Override
	public PagerVo<OrgaTempBudgetVo> getOrgaCostTempBudgetByPage(Map<String, Object> paramMap) {
		// Same flow as getOrgaWarninfoByPage, using the temporary budget count and page queries.
		PagerVo<OrgaTempBudgetVo> pagerVo = new PagerVo<OrgaTempBudgetVo>(Integer.valueOf(paramMap.get("currentPage").toString()), Integer.valueOf(paramMap.get("pageSize").toString()));
		int total = orgaDao.getOrgaCostTempBudgetCount(paramMap);
		pagerVo.setTotal(total);
		// sql参数可能需要特殊处理，在这里处理过后，重新组装送到dao中去查询。
        Map<String, Object> map = new HashMap<String, Object>();
        map = pagerVo.getMap(map);
        // 给其他参数也添加进来
        map.put("orgaName", paramMap.get("orgaName"));
        map.put("orgaIds", paramMap.get("orgaIds"));
        map.put("dataDayStart", paramMap.get("dataDayStart"));
        map.put("dataDayEnd", paramMap.get("dataDayEnd"));
        List<OrgaTempBudgetVo> tempBudgetList = orgaDao.getOrgaCostTempBudgetByPage(map);
        pagerVo.setTotal(total);
        pagerVo.setData(tempBudgetList);
		return pagerVo;
	}

	@Override
	public List<OrgaTempBudgetExportVo> getOrgaCostTempBudgetByOrgaIds(Map<String, Object> paramMap) {
		// The caller's map goes to the DAO unchanged, with no paging entries added.
		return orgaDao.getOrgaCostTempBudgetByOrgaIds(paramMap);
	}

	@Override
	public PagerVo<OrgaVo> getOrgaCostBudgetByPage(Map<String, Object> paramMap) {
		PagerVo<OrgaVo> pagerVo = new PagerVo<OrgaVo>(Integer.valueOf(paramMap.get("currentPage").toString()), Integer.valueOf(paramMap.get("pageSize").toString()));
		// paramMap将在查询的时候反复利用，不再重新创建，统一在这里设置好各个参数
		paramMap.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());	//监控目标类型：1.机构
		int total = orgaDao.getOrgaCostBudgetCount(paramMap);
		pagerVo.setTotal(total);
		// sql参数可能需要特殊处理，在这里处理过后，重新组装送到dao中去查询。
        Map<String, Object> map = new HashMap<String, Object>();
        map = pagerVo.getMap(map);
        // 给其他参数也添加进来
        map.put("orgaName", paramMap.get("orgaName"));
        map.put("orgaIds", paramMap.get("orgaIds"));
        map.put("dataDayStart", paramMap.get("dataDayStart"));
        map.put("dataDayEnd", paramMap.get("dataDayEnd"));
        // monitorWay must be set again because the page query receives the new map and never sees
        // paramMap.
        map.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());	//监控目标类型：1.机构
        List<OrgaVo> orgaVoList = orgaDao.getOrgaCostBudgetByPage(map);
        pagerVo.setTotal(total);
        pagerVo.setData(orgaVoList);
		return pagerVo;
	}

	@Override
	public List<OrgaExportVo> getOrgaCostBudgetByOrgaIds(Map<String, Object> paramMap) {
		// monitorWay is not added on this path, so whatever the caller's map holds decides it.
		return orgaDao.getOrgaCostBudgetByOrgaIds(paramMap);
	}

}
