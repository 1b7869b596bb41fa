/*
 * Serves the SMS status category report and its spreadsheet export. The query passes the caller's
 * map to the DAO, logging and rethrowing failures. The export runs the same DAO query and converts
 * the rows with dataList2ExportList, which appends a 合计 row. It then writes the sheet through
 * ExportData to the response output stream.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IStatusCategoryReportDao;
import com.calrito.rox.web.reports.model.vo.StatusCategoryReportVo;
import com.calrito.rox.web.reports.model.vo.information.ExportSmsStatusVo;
import com.calrito.rox.web.reports.service.IStatusCategoryReportService;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Description 短信状态分类统计service实现
 *
 */
@Service("statusCategoryReportService")
public class StatusCategoryReportServiceImpl extends BaseServiceImpl implements IStatusCategoryReportService {

	@Autowired
	private IStatusCategoryReportDao statusCategoryReportDao;
	
	@Override
	public List<StatusCategoryReportVo> selectStatusCategoryReport(Map<String, Object> params)  throws Exception{
		List<StatusCategoryReportVo> list = null;
		try {
			list = statusCategoryReportDao.selectStatusCategoryReport(params);
		} catch (Exception e) {
			logger.error("<== 根据参数查询，短信状态分类统计，异常",e);
			throw e;
		}
		return list;
	}

	@Override
	public void exportStatusCategoryReport(Map<String, Object> params, HttpServletResponse response) throws Exception {
		// The DAO is called directly, so a query failure propagates without being logged here.
		List<StatusCategoryReportVo> dataList = statusCategoryReportDao.selectStatusCategoryReport(params);
		List<ExportSmsStatusVo> exportList = dataList2ExportList(dataList);
		String sheetName = "资讯统计-短信状态分类";
		String title = "资讯统计-短信状态分类";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  
		String dateStr = sdf.format(new Date());
		response.setContentType("octets/stream");
		// The filename is the title's GBK bytes reread as ISO-8859-1, followed by today's yyyyMMdd
		// stamp and .xlsx.
		response.setHeader("Content-Disposition", "attachment;filename="+new String((title).getBytes("GBK"),"ISO-8859-1") +dateStr + ".xlsx");
		String[] headers = new String[]{"通道名","状态原始码","状态描述","状态数量"};;
		ExportData exportData = new ExportData();
		OutputStream out = response.getOutputStream();
		try {
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 资讯统计，短信状态分类导出，异常",e);
			throw e;
		}
	}
	/**
	 * Builds export rows field by field and adds a total row with no status code or name. Example:
	 * counts 4, 6 and 10 give a total of 20. Null input returns null, and an empty list yields
	 * only a total row of 0.
	 */
	private List<ExportSmsStatusVo> dataList2ExportList(List<StatusCategoryReportVo> dataList) throws Exception{
		List<ExportSmsStatusVo> list = null;
		if(null != dataList){
			list = new LinkedList<ExportSmsStatusVo>();
			int totle = 0;
			for(StatusCategoryReportVo vo : dataList){
				ExportSmsStatusVo exportOne = new ExportSmsStatusVo();
				exportOne.setChannelName(vo.getChannelName());
				exportOne.setStatusCode(vo.getStatusCode());
				exportOne.setStatusName(vo.getStatusName());
				exportOne.setStatusNum(vo.getStatusNum());
				// The sum is an int built from intValue, so totals beyond Integer.MAX_VALUE wrap
				// around.
				totle += vo.getStatusNum().intValue();
				list.add(exportOne);
			}
			ExportSmsStatusVo exportTwo = new ExportSmsStatusVo();
			exportTwo.setChannelName("合计");
			exportTwo.setStatusNum(totle);
			list.add(exportTwo);
		}
		return list;
	}

}
