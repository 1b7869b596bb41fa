/*
 * Declares one delete operation that takes a report entity and returns a boolean.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.CostApportionReport;

public interface ICostApportionService {

	public boolean deleteDetailed(CostApportionReport costApportionReport) throws Exception;
}
