/*
 * Serves the per-stock position report for organizations and its spreadsheet export. Both the
 * query and the export return early unless stockCode, startDateStr and endDateStr are non-empty.
 * They then rebuild the request map through setParams, which stretches the dates to whole days and
 * turns group id strings into Longs. The export appends a total row, writes the sheet through
 * ExportData to the response stream and closes that stream. The customer group lookup and the
 * count are plain DAO calls.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IStatistiStocksPositionDao;
import com.calrito.rox.web.reports.model.vo.StatistiStocksExportVo;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionListVo;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionVo;
import com.calrito.rox.web.reports.service.IStatistiStocksPositionService;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Description 个股持仓统计
 *
 */
@Service("statistiStocksPositionService")
public class StatistiStocksPositionServiceImpl extends BaseServiceImpl implements IStatistiStocksPositionService{

	/**
	 * This header row is shared by every export call and is never modified.
	 */
	private String[] headers = new String[]{"机构名称","营业部代码","持股客户数量","持股总数"};;
	
	private String sheetName = "个股持仓统计表";
	
	@Autowired
	private IStatistiStocksPositionDao statistiStocksPositionDao;
	
	/**
	 * 
	 * @Description 组装参数
	 * @param params
	 * @return
	 * @throws Exception
	 */
	private Map<String, Object> setParams(Map<String, Object> params) throws Exception{
		// A new map is built, so the caller's params are not changed and only the keys listed
		// below reach the DAO.
		Map<String, Object> paraMap = new HashMap<String, Object>();
		// A time suffix is added to each day string so the range runs from the first second of the
		// start day to the last second of the end day. The strings are not parsed or checked here.
		paraMap.put("startDate", params.get("startDateStr")+" 00:00:00");
		paraMap.put("endDate", params.get("endDateStr")+" 23:59:59");
		paraMap.put("stockCode", params.get("stockCode"));
		paraMap.put("orgaId", params.get("orgaId"));
		paraMap.put("userId", params.get("userId"));
		// The value must be a String[] or absent; any other type throws ClassCastException.
		// Example: {"12","40"} becomes [12, 40]. A missing or empty array puts null, and a
		// non-numeric entry throws NumberFormatException.
		String[] cusGroupArray = (String[]) params.get("cusGroupArray");
		List<Long> cusGroups = null;
		if(null != cusGroupArray && cusGroupArray.length > 0){
			cusGroups = new ArrayList<Long>();
			for(String cusGroupStr : cusGroupArray){
				cusGroups.add(Long.valueOf(cusGroupStr));
			}
		}
		paraMap.put("cusGroupArray", cusGroups);
		paraMap.put("latitudeArray", params.get("latitudeArray"));
		paraMap.put("customerType", params.get("customerType"));
		return paraMap;
	}
	
	@Override
	public StatistiStocksPositionListVo<StatistiStocksPositionVo> selectStatistiStocksPositionList(Map<String, Object> params) throws Exception {
		StatistiStocksPositionListVo<StatistiStocksPositionVo> statistiStocksPositionListVo = null;
		if(null != params){
			statistiStocksPositionListVo = new StatistiStocksPositionListVo<StatistiStocksPositionVo>();
			// Any non-null params gets a non-null result object, left empty when a required value
			// is missing. Only null params returns null.
			if(null == params.get("stockCode") || "".equals(params.get("stockCode"))){
				return statistiStocksPositionListVo;
			}
			if(null == params.get("startDateStr") || "".equals(params.get("startDateStr"))
					|| null == params.get("endDateStr") || "".equals(params.get("endDateStr"))){
				return statistiStocksPositionListVo;
			}
			Map<String, Object> paraMap = setParams(params);
			List<StatistiStocksPositionVo> statistiStocksPositionVoList = null;
			try {
				statistiStocksPositionVoList = statistiStocksPositionDao.selectStatistiStocksPositionList(paraMap);
			} catch (Exception e) {
				logger.error("<== 个股持仓统计查询，异常",e);
				throw e;
			}
			// If the DAO returns null, the result object is left without a list.
			if(null != statistiStocksPositionVoList){
				statistiStocksPositionListVo.setList(statistiStocksPositionVoList);
			}
		}
		return statistiStocksPositionListVo;
	}
	
	
	
	
	/**
	 * Converts a yyyy-MM-dd string to the yyyy年MM月dd日 form. Null or empty input returns null;
	 * input that does not parse throws ParseException.
	 */
	public String formatDate(String dateStr) throws Exception{
		String dateStr02 = null;
		if(null != dateStr && !"".equals(dateStr)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy年MM月dd日");
			dateStr02 = sdf02.format(date);
		}
		return dateStr02;
	}
	
	@Override
	public List<CustomerGroup> selectCustomerGroupList(Map<String, Object> params) throws Exception{
		List<CustomerGroup> list = null;
		try {
			list = statistiStocksPositionDao.selectCustomerGroup(params);
		} catch (Exception e) {
			logger.error("<== 查询客户分组信息，异常", e);
			throw e;
		}
		return list;
	}
	
	
	
	
	/**
	 * Copies each row's code, name, holder count and share total into an export row, then appends
	 * one row named 合计 with the two sums. Example: rows (5, 100) and (3, 40) give a total row (8,
	 * 140). A null list returns null, and an empty list gives only a total row of zeros.
	 */
	private List<StatistiStocksExportVo> dataList2ExprotList(List<StatistiStocksPositionVo> list){
		List<StatistiStocksExportVo> exportList = null;
		if(null != list){
			exportList = new LinkedList<StatistiStocksExportVo>();
			Long StocksCusNumTotle = 0L;
			Long StocksSumTotle = 0L;
			for(StatistiStocksPositionVo vo : list){
				StatistiStocksExportVo exportVo = new StatistiStocksExportVo();
				exportVo.setOrgaCode(vo.getOrgaCode());
				exportVo.setOrgaName(vo.getOrgaName());
				exportVo.setStocksCusNum(vo.getStocksCusNum());
				exportVo.setStocksSum(vo.getStocksSum());
				exportList.add(exportVo);
				StocksCusNumTotle = StocksCusNumTotle + vo.getStocksCusNum();
				StocksSumTotle = StocksSumTotle + vo.getStocksSum();
			}
			StatistiStocksExportVo exportVo02 = new StatistiStocksExportVo();
			exportVo02.setOrgaName("合计");
			exportVo02.setStocksCusNum(StocksCusNumTotle);
			exportVo02.setStocksSum(StocksSumTotle);
			exportList.add(exportVo02);
		}
		return exportList;
	}
	
	
	@Override
	public void exportList(Map<String, Object> params, HttpServletResponse response) throws Exception {
		List<StatistiStocksPositionVo> list = null;
		// If the stock code or either date is missing, the method returns without writing anything
		// to the response.
		if(null == params.get("stockCode") || "".equals(params.get("stockCode"))){
			return;
		}
		
		if(null == params.get("startDateStr") || "".equals(params.get("startDateStr"))
				|| null == params.get("endDateStr") || "".equals(params.get("endDateStr"))){
			return;
		} 
		Map<String, Object> paramsMap = setParams(params);
		// The DAO is called without a local catch, so query failures propagate without being
		// logged here.
		list = statistiStocksPositionDao.selectStatistiStocksPositionList(paramsMap);
		List<StatistiStocksExportVo> exportList = dataList2ExprotList(list);
		String title = "个股持仓统计表";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  
		String dateStr = sdf.format(new Date());
		// The title's GBK bytes are reread as ISO-8859-1 so the header carries the raw GBK bytes
		// of the Chinese name. Today's yyyyMMdd stamp comes before .xlsx.
		response.setHeader("Content-Disposition", "attachment;filename="+new String((title).getBytes("GBK"),"ISO-8859-1") +dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		OutputStream out = response.getOutputStream();
		try {
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常",e);
			throw e;
		}finally {
			// Closing in finally closes the stream whether the write succeeds or throws.
			out.close();
		}
	}
	
	
	@Override
	public long countStatistiStocksPositionByExport(Map<String, Object> params) throws Exception {
		long result = 0;
		try {
			// params go to the DAO as received, not through setParams, so they must already use
			// the DAO's key names.
			result = statistiStocksPositionDao.countStatistiStocksPosition(params);
		} catch (Exception e) {
			logger.error("<== 统计个股持仓数量，异常", e);
			throw e;
		}
		return result;
	}

}
