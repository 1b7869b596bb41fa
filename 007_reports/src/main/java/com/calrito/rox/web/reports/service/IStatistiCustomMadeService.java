/*
 * Declares a list query, a column-type lookup, two column lookups and an export, each taking a
 * parameter map, plus two converters. The converters accept lists of the types queryColumn and
 * queryColumnExt return, InfoColumn and InfoColumnExt, and turn each into ColumnResultVo, giving
 * both column kinds one result type.
 */
package com.calrito.rox.web.reports.service;

import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.reports.model.vo.ColumnResultVo;
import com.calrito.rox.web.reports.model.vo.ColumnTypeVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface IStatistiCustomMadeService extends IBaseService {

	public StatistiCustomMadeListVo<StatistiCustomMadeVo> queryStatistiCustomMadeList(Map<String, Object> params) throws Exception;
	
	public List<ColumnTypeVo> queryColumnTypeVoList(Map<String, Object> params) throws Exception;
	
	public List<InfoColumn> queryColumn(Map<String, Object> params) throws Exception;
	
	
	public List<InfoColumnExt> queryColumnExt(Map<String, Object> params) throws Exception;
	
	public List<ColumnResultVo> column2ColumnResultVo(List<InfoColumn> columns) throws Exception;
	
	public List<ColumnResultVo> columnExt2ColumnResultVo(List<InfoColumnExt> columnsExt) throws Exception;
	
	public void exportStatistiCustomMade(Map<String,Object> params,HttpServletResponse response) throws Exception;
}
