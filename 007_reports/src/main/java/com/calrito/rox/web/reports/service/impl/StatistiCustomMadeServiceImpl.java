/*
 * Serves the customer customization statistics report. It normalizes request parameters, uses the
 * numeric "way" value to choose one of seven groupings (customization date, organization, column
 * name, or their combinations), and fetches grouped counts through the DAO. The query path returns
 * these rows in a list wrapper. The export path reuses the same count methods, copies each row
 * into a narrower export object, appends a 合计 row holding the grand total and streams an .xlsx
 * file to the HTTP response. Both entry points call setParams first, because every count method
 * expects the keys it produces; the remaining methods read column data straight from the DAO and
 * convert it to id/name results.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IStatistiCustomMadeDao;
import com.calrito.rox.web.reports.model.vo.ColumnResultVo;
import com.calrito.rox.web.reports.model.vo.ColumnTypeVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeVo;
import com.calrito.rox.web.reports.model.vo.made.ExportColumnNameAndCustomMadeDateVo;
import com.calrito.rox.web.reports.model.vo.made.ExportColumnNameVo;
import com.calrito.rox.web.reports.model.vo.made.ExportCustomMadeDateVo;
import com.calrito.rox.web.reports.model.vo.made.ExportOrgaAndColumnNameAndCustomMadeDateVo;
import com.calrito.rox.web.reports.model.vo.made.ExportOrgaAndColumnNameVo;
import com.calrito.rox.web.reports.model.vo.made.ExportOrgaAndCustomMadeDateVo;
import com.calrito.rox.web.reports.model.vo.made.ExportOrgaVo;
import com.calrito.rox.web.reports.service.IStatistiCustomMadeService;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户定制统计ServiceImpl层
 */
@Service("statistiCustomMadeService")
public class StatistiCustomMadeServiceImpl extends BaseServiceImpl implements IStatistiCustomMadeService {

	/**
	 * Data source behind every statistic and column lookup here; each count method hands it the
	 * normalized parameter map unchanged.
	 */
	@Autowired
	private IStatistiCustomMadeDao statistiCustomMadeDao;

	/**
	 * 设置查询参数
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	private Map<String, Object> setParams(Map<String, Object> params) throws Exception {
		// Stays null when params is null, so a null input yields a null map rather than an empty
		// one.
		Map<String, Object> paraMap = null;
		if (null != params) {
			paraMap = new HashMap<String, Object>();
			// The way value goes through String.valueOf, so a missing key becomes the text "null"
			// and Short.valueOf throws NumberFormatException; non-numeric or out-of-short-range
			// values fail the same way before any query runs.
			Short key = Short.valueOf(String.valueOf(params.get("way")));
			// A missing date key also becomes the text "null", which is not blank, so the
			// defaulting below applies only to keys that are present with blank values.
			String startDateStr = String.valueOf(params.get("startDateStr"));
			String endDateStr = String.valueOf(params.get("endDateStr"));

			Date now = new Date();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			// When both dates are blank the range stays open: nothing is defaulted and both bounds
			// are later stored as null.
			if (StringUtils.isBlank(startDateStr) && StringUtils.isBlank(endDateStr)) {
			} else {
				if (StringUtils.isBlank(startDateStr)) {
					// Only the end is given, so the start becomes one calendar month before it.
					// Calendar clamps the day, so an end on the 31st of a month that follows a
					// 30-day month gives a start on the 30th.
					Calendar calendar = Calendar.getInstance();
					/* 开始日期取结束日期前一个月 */
					calendar.setTime(format.parse(endDateStr));
					calendar.add(Calendar.MONTH, -1);
					Date startDateBefore = calendar.getTime();
					startDateStr = format.format(startDateBefore);
				}
				// Reached when a start is present: a blank end becomes today in yyyy-MM-dd, so a
				// start alone means from that day until now.
				if (StringUtils.isBlank(endDateStr)) {
					endDateStr = format.format(now);
				}
			}

			// The cast requires a String array; any other type stored under this key throws
			// ClassCastException.
			String[] columnTypeArray = (String[]) params.get("columnTypeArray");
			List<Long> columnTypes = null;
			if (null != columnTypeArray && columnTypeArray.length > 0) {
				columnTypes = new ArrayList<Long>();
				// Each entry is parsed with Long.valueOf, so a single non-numeric type text aborts
				// the call with NumberFormatException.
				for (String typeStr : columnTypeArray) {
					columnTypes.add(Long.valueOf(typeStr));
				}
			}
			// Column ids are kept as text, unlike column types, which are converted to Long above.
			String[] columnIdArray = (String[]) params.get("columnIdArray");

			paraMap.put("key", key);
			// The bounds are widened to whole days as text: the start gets 00:00:00 and the end
			// 23:59:59, so rows on the end date itself are still counted.
			paraMap.put("startDate", StringUtils.isNotBlank(startDateStr) ? startDateStr + " 00:00:00" : null);
			paraMap.put("endDate", StringUtils.isNotBlank(endDateStr) ? endDateStr + " 23:59:59" : null);
			// orgaIds is passed through as it is, null included.
			paraMap.put("orgaIds", null != params.get("orgaIds") ? params.get("orgaIds") : null);
			// An empty type list or id array is stored as null, so the query sees no filter at all
			// rather than an empty one.
			paraMap.put("columnTypeArray", null != columnTypes && columnTypes.size() > 0 ? columnTypes : null);
			paraMap.put("columnIdArray", (null != columnIdArray && columnIdArray.length > 0) ? columnIdArray : null);
		}
		return paraMap;
	}

	/**
	 * 根据类型查询客户定制信息统计数据
	 * 
	 * @param params
	 *            参数
	 * @return
	 * @throws Exception
	 */
	@Override
	public StatistiCustomMadeListVo<StatistiCustomMadeVo> queryStatistiCustomMadeList(Map<String,Object> params) throws Exception {
		StatistiCustomMadeListVo<StatistiCustomMadeVo> statistiCustomMadeListVo = null;
		if (null != params) {
			//设置参数
			Map<String, Object> paraMap = setParams(params);
			// The key is parsed again from the normalized map; setParams has already rejected an
			// unparsable way, so this conversion repeats the earlier one.
			Short key = Short.valueOf(paraMap.get("key").toString());
			//定义返回的实体类
			statistiCustomMadeListVo = new StatistiCustomMadeListVo<StatistiCustomMadeVo>();
			// Stays null when the key matches none of the seven ways; the wrapper is then returned
			// without a list being set.
			List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
			// Each way is compared with equals against one enum value and maps to exactly one
			// count method; the first matching branch runs and the rest are skipped.
			try {
				//按定制时间统计
				if (key.equals(EnumConstant.StatistiCustomMadeWay.customMadeDate.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByCustomMadeDate(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orga.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByOrga(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.columnName.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByColumnName(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndCustomMadeDate.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndCustomMadeDate(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.columnNameAndCustomMadeDate.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByColumnNameAndCustomMadeDate(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndColumnName.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndColumnName(paraMap);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndColumnNameAndCustomMadeDate.getValue())) {
					statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(paraMap);
				}
			} catch (Exception e) {
				// The count method has already logged the DAO failure; it is logged again here and
				// rethrown unchanged to the caller.
				logger.error("<== 客户定制统计查询，异常", e);
				throw e;
			}
			
			//设置返回结果集
			if (null != statistiCustomMadeVoList) {
				statistiCustomMadeListVo.setList(statistiCustomMadeVoList);
			}
		}
		
		// Null when params is null; otherwise a wrapper that may carry no list.
		return statistiCustomMadeListVo;
	}

	/**
	 * 导出客户定制信息统计数据
	 * 
	 * @param params
	 *            参数
	 * @throws Exception
	 */
	@Override
	public void exportStatistiCustomMade(Map<String, Object> params, HttpServletResponse response) throws Exception {
		// With null params nothing is written: the response gets no headers and no body from this
		// method.
		if (null != params) {
			//设置参数
			Map<String, Object> paramsMap  = setParams(params);
			// Same key parsing as the query path; the normalized map is shared with whichever
			// export method is chosen.
			Short key = Short.valueOf(paramsMap.get("key").toString());
			
			// A key that matches none of the seven ways writes nothing to the response.
			try {
				//按定制时间导出
				if (key.equals(EnumConstant.StatistiCustomMadeWay.customMadeDate.getValue())) {
					exportStatistiCustomMadeByCustomMadeDate(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orga.getValue())) {
					exportStatistiCustomMadeByOrga(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.columnName.getValue())) {
					exportStatistiCustomMadeByColumnName(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndCustomMadeDate.getValue())) {
					exportStatistiCustomMadeByOrgaAndCustomMadeDate(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.columnNameAndCustomMadeDate.getValue())) {
					exportStatistiCustomMadeByColumnNameAndCustomMadeDate(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndColumnName.getValue())) {
					exportStatistiCustomMadeByOrgaAndColumnName(paramsMap, response);
				} else if (key.equals(EnumConstant.StatistiCustomMadeWay.orgaAndColumnNameAndCustomMadeDate.getValue())) {
					exportStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(paramsMap, response);
				}
			} catch (Exception e) {
				logger.error("<== 客户定制统计导出，异常", e);
				throw e;
			}
		}
	}
	
	/**
	 * 按定制时间导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByCustomMadeDate(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Reuses the same count as the query view, so the exported rows match what the list shows
		// for the same parameters.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByCustomMadeDate(paraMap);
		
		//创建导出List
		List<ExportCustomMadeDateVo> exportList = null;
		// A null DAO result leaves exportList null, and that null is passed to the exporter;
		// otherwise one row is added per result, in DAO order, followed by the total.
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportCustomMadeDateVo>();
			// Running total of the per-row counts. For example, rows with sums 3 and 5 give a 合计
			// row of 8. A row whose sum is null throws NullPointerException when unboxed.
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportCustomMadeDateVo exportVo = new ExportCustomMadeDateVo();
				exportVo.setCustomizesDate(vo.getCustomizesDate());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// The total row sets only the date column, which carries the label 合计, and the sum.
			ExportCustomMadeDateVo exportVoTwo = new ExportCustomMadeDateVo();
			exportVoTwo.setCustomizesDate("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按定制时间";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		// The title's GBK bytes are re-read as ISO-8859-1 so the header carries those bytes
		// unchanged, and today's date in yyyyMMdd is appended before the .xlsx extension.
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		// Headers are set before the output stream is obtained and written, because headers set
		// after the response is committed are not sent.
		OutputStream out = response.getOutputStream();
		
		try {
			// Two headers for the two fields set on each row: customization date and count.
			String[] headers = { "定制时间", "定制总数" };
			String sheetName= "客户定制统计-按定制时间";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			// Closing in finally ends the response body even when the export throws; the exception
			// is still rethrown after logging.
			out.close();
		}
	}

	/**
	 * 按机构导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByOrga(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Rows carry organization name, sales department code and count, with organization
		// grouping taken from the DAO query.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByOrga(paraMap);
		
		//创建导出List
		List<ExportOrgaVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportOrgaVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportOrgaVo exportVo = new ExportOrgaVo();
				exportVo.setOrgaName(vo.getOrgaName());
				exportVo.setSalesCode(vo.getSalesCode());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				// Same running total as the date export, and the same NullPointerException on a
				// null sum.
				totle +=vo.getStatistiSum();
			}
			// The total row puts 合计 in the organization name column and leaves the sales code
			// unset.
			ExportOrgaVo exportVoTwo = new ExportOrgaVo();
			exportVoTwo.setOrgaName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按机构统计";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		// File name is the organization title plus today's yyyyMMdd, encoded as GBK bytes.
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Three headers match the three fields set per row: name, sales code, count.
			String[] headers = { "机构名称", "营业部代码", "定制总数" };
			String sheetName= "客户定制统计-按机构统计";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			// Stream is closed whether or not the export succeeds.
			out.close();
		}
	}
	
	/**
	 * 按栏目名称导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByColumnName(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Rows carry only column name and count.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByColumnName(paraMap);
		
		//创建导出List
		List<ExportColumnNameVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportColumnNameVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportColumnNameVo exportVo = new ExportColumnNameVo();
				exportVo.setColumnName(vo.getColumnName());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// The column name column carries the 合计 label in the total row.
			ExportColumnNameVo exportVoTwo = new ExportColumnNameVo();
			exportVoTwo.setColumnName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按栏目名称";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Two headers for column name and count.
			String[] headers = {"栏目名称", "定制总数" };
			String sheetName= "客户定制统计-按栏目名称";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			out.close();
		}
	}
	
	/**
	 * 按机构和定制时间导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByOrgaAndCustomMadeDate(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Rows carry organization name, sales code, customization date and count.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndCustomMadeDate(paraMap);
		
		//创建导出List
		List<ExportOrgaAndCustomMadeDateVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportOrgaAndCustomMadeDateVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportOrgaAndCustomMadeDateVo exportVo = new ExportOrgaAndCustomMadeDateVo();
				exportVo.setOrgaName(vo.getOrgaName());
				exportVo.setSalesCode(vo.getSalesCode());
				exportVo.setCustomizesDate(vo.getCustomizesDate());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// The total row labels the organization name column and leaves sales code and date
			// unset.
			ExportOrgaAndCustomMadeDateVo exportVoTwo = new ExportOrgaAndCustomMadeDateVo();
			exportVoTwo.setOrgaName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按机构和定制时间";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Four headers in the order the row fields are set: name, code, date, count.
			String[] headers = { "机构名称", "营业部代码", "定制时间", "定制总数" };
			String sheetName= "客户定制统计-按机构和定制时间";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			out.close();
		}
	}
	
	/**
	 * 按栏目名称和定制时间导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByColumnNameAndCustomMadeDate(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Rows carry column name, customization date and count.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByColumnNameAndCustomMadeDate(paraMap);
		
		//创建导出List
		List<ExportColumnNameAndCustomMadeDateVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportColumnNameAndCustomMadeDateVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportColumnNameAndCustomMadeDateVo exportVo = new ExportColumnNameAndCustomMadeDateVo();
				exportVo.setColumnName(vo.getColumnName());
				exportVo.setCustomizesDate(vo.getCustomizesDate());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// The column name holds 合计, and the date cell of the total row stays unset.
			ExportColumnNameAndCustomMadeDateVo exportVoTwo = new ExportColumnNameAndCustomMadeDateVo();
			exportVoTwo.setColumnName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按栏目名称和定制时间";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Three headers match column name, date and count.
			String[] headers = { "栏目名称", "定制时间", "定制总数" };
			String sheetName= "客户定制统计-按栏目名称和定制时间";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			out.close();
		}
	}
	
	/**
	 * 按机构和栏目名称导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByOrgaAndColumnName(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Rows carry organization name, sales code, column name and count.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndColumnName(paraMap);
		
		//创建导出List
		List<ExportOrgaAndColumnNameVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportOrgaAndColumnNameVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportOrgaAndColumnNameVo exportVo = new ExportOrgaAndColumnNameVo();
				exportVo.setOrgaName(vo.getOrgaName());
				exportVo.setSalesCode(vo.getSalesCode());
				exportVo.setColumnName(vo.getColumnName());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// Only the organization name and the sum are set on the total row; sales code and
			// column name stay unset.
			ExportOrgaAndColumnNameVo exportVoTwo = new ExportOrgaAndColumnNameVo();
			exportVoTwo.setOrgaName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按机构和栏目名称";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Four headers: organization, sales code, column, count.
			String[] headers = { "机构名称", "营业部代码", "栏目名称", "定制总数" };
			String sheetName= "客户定制统计-按机构和栏目名称";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			out.close();
		}
	}
	
	/**
	 * 按机构栏目定制时间导出客户定制信息统计数据
	 * 
	 * @param paraMap
	 *            参数
	 * @throws Exception
	 */
	private void exportStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(Map<String, Object> paraMap, HttpServletResponse response) throws Exception {
		// Finest grouping of the seven: organization, column name and customization date together.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = countStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(paraMap);
		
		//创建导出List
		List<ExportOrgaAndColumnNameAndCustomMadeDateVo> exportList = null;
		if (null != statistiCustomMadeVoList) {
			exportList = new LinkedList<ExportOrgaAndColumnNameAndCustomMadeDateVo>();
			Long totle = 0L;
			for (StatistiCustomMadeVo vo : statistiCustomMadeVoList){
				ExportOrgaAndColumnNameAndCustomMadeDateVo exportVo = new ExportOrgaAndColumnNameAndCustomMadeDateVo();
				exportVo.setOrgaName(vo.getOrgaName());
				exportVo.setSalesCode(vo.getSalesCode());
				exportVo.setColumnName(vo.getColumnName());
				exportVo.setCustomizesDate(vo.getCustomizesDate());
				exportVo.setStatistiSum(vo.getStatistiSum());
				exportList.add(exportVo);
				totle +=vo.getStatistiSum();
			}
			// The total row labels the organization name column and leaves the code, column and
			// date cells unset.
			ExportOrgaAndColumnNameAndCustomMadeDateVo exportVoTwo = new ExportOrgaAndColumnNameAndCustomMadeDateVo();
			exportVoTwo.setOrgaName("合计");
			exportVoTwo.setStatistiSum(totle);
			exportList.add(exportVoTwo);
		}
		String title ="客户定制统计-按机构栏目名称和定制时间";
		response.setContentType("octets/stream");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
		ExportData exportData = new ExportData();
		
		OutputStream out = response.getOutputStream();
		
		try {
			// Five headers in the order of the five row fields.
			String[] headers = { "机构名称", "营业部代码", "栏目名称", "定制时间", "定制总数" };
			String sheetName= "客户定制统计-按机构栏目名称和定制时间";
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			logger.error("<== 个股统计直接导出，异常", e);
			throw e;
		} finally {
			// Closed in finally, as in every export method.
			out.close();
		}
	}
	
	/**
	 * 按定制时间统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByCustomMadeDate(Map<String, Object> paraMap) throws Exception {
		// Returns whatever the DAO returns, null or empty included; a failure is logged and
		// rethrown so the caller's handler also sees it.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByCustomMadeDate(paraMap);
		} catch (Exception e) {
			logger.error("<== 按栏目类型统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}

	/**
	 * 按机构统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByOrga(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for the organization grouping; the result passes through unchanged.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByOrga(paraMap);
		} catch (Exception e) {
			logger.error("<== 按机构和栏目类型统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 按栏目名称统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByColumnName(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for the column name grouping.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByColumnName(paraMap);
		} catch (Exception e) {
			logger.error("<== 按定制日期统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 按机构和定制日期统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByOrgaAndCustomMadeDate(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for organization plus customization date.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByOrgaAndCustomMadeDate(paraMap);
		} catch (Exception e) {
			logger.error("<== 按栏目类型和定制日期统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 按栏目名称和定制日期统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByColumnNameAndCustomMadeDate(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for column name plus customization date.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByColumnNameAndCustomMadeDate(paraMap);
		} catch (Exception e) {
			logger.error("<== 按栏目名称统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 按机构和栏目名称统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByOrgaAndColumnName(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for organization plus column name.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByOrgaAndColumnName(paraMap);
		} catch (Exception e) {
			logger.error("<== 按机构和栏目名称统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 按机构、栏目名称和定制时间统计
	 * 
	 * @param paraMap 参数
	 * 
	 * @return List<StatistiCustomMadeVo>
	 * 
	 * @throws Exception
	 */
	private List<StatistiCustomMadeVo> countStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(Map<String, Object> paraMap) throws Exception {
		// Same wrapper pattern for all three groupings at once.
		List<StatistiCustomMadeVo> statistiCustomMadeVoList = null;
		try {
			statistiCustomMadeVoList = statistiCustomMadeDao.selectStatistiCustomMadeByOrgaAndColumnNameAndCustomMadeDate(paraMap);
		} catch (Exception e) {
			logger.error("<== 按机构，栏目名称，定制时间统计实现方法，异常", e);
			throw e;
		}
		return statistiCustomMadeVoList;
	}
	
	/**
	 * 时间格式控制 
	 * @param  dateStr
	 * @return String
	 * @throws Exception
	 */
	private String formatDate(String dateStr) throws Exception {
        // Null or empty input returns null. Otherwise the text is parsed as yyyy-MM-dd and
        // reformatted with 年, 月 and 日 between year, month and day. Text that does not begin with a
        // yyyy-MM-dd date throws ParseException.
        String dateStr02 = null;
        if (null != dateStr && !"".equals(dateStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy年MM月dd日");
            dateStr02 = sdf02.format(date);
        }
        return dateStr02;
    }

	/**
	 * Column types are read with the caller's params as they are, without setParams, so none of
	 * its date or way handling applies.
	 */
	@Override
	public List<ColumnTypeVo> queryColumnTypeVoList(Map<String, Object> params) throws Exception {
		List<ColumnTypeVo> list = null;
		try {
			list = statistiCustomMadeDao.selectColumnType(params);
		} catch (Exception e) {
			throw e;
		}
		return list;
	}

	/**
	 * Columns are read with the caller's params as they are; DAO exceptions are rethrown
	 * unchanged.
	 */
	@Override
	public List<InfoColumn> queryColumn(Map<String, Object> params) throws Exception {
		List<InfoColumn> list = null;
		try {
			list = statistiCustomMadeDao.selectInfoColumn(params);
		} catch (Exception e) {
			throw e;
		}
		return list;
	}

	/**
	 * Extended columns are read the same way, with params passed straight to the DAO.
	 */
	@Override
	public List<InfoColumnExt> queryColumnExt(Map<String, Object> params) throws Exception {
		List<InfoColumnExt> list = null;
		try {
			list = statistiCustomMadeDao.selectInfoColumnExt(params);
		} catch (Exception e) {
			throw e;
		}
		return list;
	}

	/**
	 * Null input yields null, and an empty list yields an empty list. Each column becomes a result
	 * object in input order, with the entity id turned into text by concatenation and the column
	 * name as the name.
	 */
	@Override
	public List<ColumnResultVo> column2ColumnResultVo(List<InfoColumn> list) throws Exception {
		List<ColumnResultVo> voList = null;
		if (null != list) {
			voList = new ArrayList<ColumnResultVo>();
			for (InfoColumn infoColumn : list) {
				ColumnResultVo  columnResultVo = new ColumnResultVo();
				columnResultVo.setId(infoColumn.getId() + "");
				columnResultVo.setName(infoColumn.getColumnName());
				voList.add(columnResultVo);
			}
		}
		return voList;
	}

	/**
	 * Same mapping for extended columns, except that the id is handed to setId without conversion.
	 */
	@Override
	public List<ColumnResultVo> columnExt2ColumnResultVo(List<InfoColumnExt> list) throws Exception {
		List<ColumnResultVo> voList = null;
		if (null != list) {
			voList = new ArrayList<ColumnResultVo>();
			for (InfoColumnExt infoColumnExt : list) {
				ColumnResultVo  columnResultVo = new ColumnResultVo();
				columnResultVo.setId(infoColumnExt.getId());
				columnResultVo.setName(infoColumnExt.getColumnName());
				voList.add(columnResultVo);
			}
		}
		return voList;
	}
}
