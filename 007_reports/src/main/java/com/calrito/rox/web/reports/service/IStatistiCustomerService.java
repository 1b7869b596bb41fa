/*
 * Declares a wrapped list query and an export that returns a File; it does not extend
 * IBaseService, so no date-range check comes with it.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.StatistiCustomerListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerVo;

import java.io.File;
import java.util.Map;

public interface IStatistiCustomerService {

	StatistiCustomerListVo<StatistiCustomerVo> queryStatistiCustomerList(Map<String, Object> params)throws Exception;

	File exportStatistiCustomerList(Map<String, Object> params) throws Exception;

}
