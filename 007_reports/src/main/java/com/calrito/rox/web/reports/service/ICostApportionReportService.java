/*
 * Declares one list query over a parameter map, plus the date-range check inherited from
 * IBaseService.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.CostApportionReportVo;

import java.util.List;
import java.util.Map;

public interface ICostApportionReportService extends IBaseService {
	public List<CostApportionReportVo> selectCostApportionReportVoList(Map<String,Object> params) throws Exception;
}
