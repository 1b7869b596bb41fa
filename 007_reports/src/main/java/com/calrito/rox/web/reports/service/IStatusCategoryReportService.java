/*
 * Declares a status category report query and an export that writes it to the servlet response,
 * plus the inherited date-range check.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.reports.model.vo.StatusCategoryReportVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IStatusCategoryReportService extends IBaseService {

    List<StatusCategoryReportVo> selectStatusCategoryReport(Map<String, Object> params) throws Exception;

    void exportStatusCategoryReport(Map<String, Object> params, HttpServletResponse response) throws Exception;

}
