/*
 * Deletes a cost-apportionment report together with its detail rows, removing the details first.
 * The report row itself is deleted only when the detail delete reports at least one affected row.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.model.entity.CostApportionReport;
import com.calrito.rox.web.reports.dao.ICostApportionReportDao;
import com.calrito.rox.web.reports.service.ICostApportionService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("costApportionService")
public class ICostApportionServiceImpl implements ICostApportionService {

	@Autowired
	private ICostApportionReportDao costApportionReportDao;

	@Override
	public boolean deleteDetailed(CostApportionReport costApportionReport) throws Exception {
		// The result is true for any non-null argument, whatever the two deletes affected, and
		// false only for null.
		boolean falg = false;
		if (null != costApportionReport) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("costApportionReportId", costApportionReport.getId());
			int detailResult = costApportionReportDao.deleteCostApportionDetailByCostApportionReportId(params);
			if (detailResult > 0) {
				// The same map is reused, so it is cleared first so that the second delete sees
				// only the "id" key.
				params.clear();
				params.put("id", costApportionReport.getId());
				costApportionReportDao.deleteCostApportionReportById(params);
			}
			falg = true;
		}
		return falg;
	}

}
