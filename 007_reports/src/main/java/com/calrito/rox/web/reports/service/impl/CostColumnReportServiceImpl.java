/*
 * Builds the column-billing report from two DAO queries: one with type 1 over the managed column
 * ids and one with type 3 over the out column ids, concatenated in that order. The export path
 * runs the same two queries and writes the rows to an XLSX file in a new temporary directory. That
 * sheet has a merged title row, a date row, a header row at index 2, one row per record from index
 * 3, and a totals row. statistiColumnCostToday only forwards its parameters to the DAO count call.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.reports.dao.ICostColumnDao;
import com.calrito.rox.web.reports.model.vo.StatistiColumnCostVo;
import com.calrito.rox.web.reports.service.ICostColumnReportService;
import com.calrito.util.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 栏目计费统计
 */
@Service("costColumnReportService")
public class CostColumnReportServiceImpl extends BaseServiceImpl implements ICostColumnReportService {

	@Autowired
	private ICostColumnDao costColumnDao;
	
	@Override
	public List<StatistiColumnCostVo> selectStatistiColumnCost(Map<String, Object> params) throws Exception {
		List<Long> manageColumnIdsList = (List<Long>) params.get("manageColumnIdsList");//关联的普通栏目id集合
		List<Long> outColumnIdsList = (List<Long>) params.get("outColumnIdsList");//关联的普通栏目id集合
		//查询外观栏目的基础费用 type: 1
        params.put("type", 1);
		// The caller's map is changed in place: "type" and "columnIdList" are overwritten before
		// the second query, so the map ends up holding type 3 and the out column ids.
		params.put("columnIdList", manageColumnIdsList);
		List<StatistiColumnCostVo> list1 = costColumnDao.selectStatistiColumnCost(params);
		//查询外观栏目的扩展费用
        params.put("type", 3);
        params.put("columnIdList", outColumnIdsList);
        List<StatistiColumnCostVo> list2 = costColumnDao.selectStatistiColumnCost(params);
        // Base-fee rows come first, then extension rows; nothing is merged by column, so a column
        // present in both results shows up twice.
        List<StatistiColumnCostVo> list = new ArrayList<StatistiColumnCostVo>();
        list.addAll(list1);
        list.addAll(list2);
		return list;
	}
	
	@Override
	public File exportStatistiColumnCost(Map<String, Object> params) throws Exception {
		
		List<Long> manageColumnIdsList = (List<Long>) params.get("manageColumnIdsList");//关联的普通栏目id集合
		List<Long> outColumnIdsList = (List<Long>) params.get("outColumnIdsList");//关联的普通栏目id集合
		//查询外观栏目的基础费用 type: 1
        params.put("type", 1);
        params.put("columnIdList", manageColumnIdsList);
        List<StatistiColumnCostVo> list1 = costColumnDao.selectStatistiColumnCost(params);
        //查询外观栏目的扩展费用
        params.put("type", 3);
        params.put("columnIdList", outColumnIdsList);
        List<StatistiColumnCostVo> list2 = costColumnDao.selectStatistiColumnCost(params);
        List<StatistiColumnCostVo> list = new ArrayList<StatistiColumnCostVo>();
        list.addAll(list1);
        list.addAll(list2);
        
		// The name follows the pattern 栏目计费统计_yyyy-MM-dd.xlsx and the file is placed in its own
		// temporary directory, so exports do not share a file.
		String fileName="";
		Date ttt =new Date();
		String exportTime = DateUtil.getDateStr("yyyy-MM-dd", ttt);
		fileName ="栏目计费统计_"+ exportTime +".xlsx";
		
		File file = new File(Files.createTempDirectory("export").toFile(), fileName);
		OutputStream os = null;
		try {
			// The stream is opened before any workbook work, so an unwritable path fails before
			// the report is built.
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("统计栏目计费结果");
		
		XSSFFont font = wb.createFont();
		font.setFontName("黑体");
		font.setFontHeightInPoints((short) 20);
		font.setBold(true);
		XSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setFont(font);
		cellStyle.setAlignment(XSSFCellStyle.ALIGN_CENTER);
		
		// The title spans columns 0 to 3, the same four columns that getData fills.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
		XSSFRow row0 = sheet.createRow(0);
		row0.createCell(0).setCellValue("统计栏目计费结果");
		row0.setHeightInPoints(30);
		row0.setRowStyle(cellStyle);
		row0.getCell(0).setCellStyle(cellStyle);
		
		XSSFRow row1 = sheet.createRow(1);
		row1.createCell(0).setCellValue(exportTime);
		row1.setHeightInPoints(15);
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 3));
		
		// getData must run before getRow(2) because it creates row 2; without it row2 would be
		// null.
		getData(sheet, list);
		
		XSSFRow row2 = sheet.getRow(2);
		font = wb.createFont();
		font.setFontName("黑体");
		font.setFontHeightInPoints((short) 16);
		font.setBold(true);
		cellStyle = wb.createCellStyle();
		cellStyle.setFont(font);
		row2.setRowStyle(cellStyle);
		// getLastCellNum is one past the last cell index, 4 for the header, so cells 0 to 3 get
		// the 16-point style.
		for (int i = 0; i < row2.getLastCellNum(); i++) row2.getCell(i).setCellStyle(cellStyle);
		try {
			// If writing fails, the stream is closed before the exception is rethrown.
			wb.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			os.close();
			throw e;
		}
		if(os !=null) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	//拿到要导的数据
	private void getData(XSSFSheet sheet,List<StatistiColumnCostVo> vo) {
		
		XSSFRow row2 = sheet.createRow(2);
		
		long total = 0;
		BigDecimal cussum = BigDecimal.ZERO;
		
		// Widths are in 1/256ths of a character, so 1024*5 = 5120 makes each column 20 characters
		// wide.
		sheet.setColumnWidth(0, 1024*5);
		sheet.setColumnWidth(1, 1024*5);
		sheet.setColumnWidth(2, 1024*5);
		sheet.setColumnWidth(3, 1024*5);
				
		row2.createCell(0).setCellValue("机构名称");
		row2.createCell(1).setCellValue("栏目名称");
		row2.createCell(2).setCellValue("计费条数");
		row2.createCell(3).setCellValue("计费");

		if(vo != null && vo.size() > 0){
			for(int i = 0; i<vo.size();i++){
				StatistiColumnCostVo sc = vo.get(i);
				XSSFRow row = sheet.createRow(i+3);
				 
				row.createCell(0).setCellValue(sc.getOrgaName()==null?"":sc.getOrgaName());
				row.createCell(1).setCellValue(sc.getColumnName()==null?"":sc.getColumnName());
				// Count and sum are written as text cells, not numbers; a null value is written as
				// "0".
				row.createCell(2).setCellValue(sc.getCostNum()==null?"0":sc.getCostNum()+"");
				row.createCell(3).setCellValue(sc.getCostSum()==null?"0":sc.getCostSum()+"");
								
				// Nulls count as zero, so rows with costNum 3, null and 5 give a total of 8; sums
				// are added as BigDecimal and printed with toPlainString.
				total = total + (sc.getCostNum()==null?0:sc.getCostNum());
				cussum = cussum.add(BigDecimal.valueOf(sc.getCostSum()==null?0:sc.getCostSum()));
			}
			
			// The totals row follows the last data row: with two records, rows 3 and 4 hold data
			// and row 5 holds the totals.
			XSSFRow rowe = sheet.createRow(3+vo.size());
			rowe.createCell(0).setCellValue("合计");
			rowe.createCell(1).setCellValue("");
			rowe.createCell(2).setCellValue(total+"");
			rowe.createCell(3).setCellValue(cussum.toPlainString());
		}
		// For a null or empty list, row 3 holds the placeholder text and no totals row is written.
		if(vo==null || vo.size()<=0) {
			XSSFRow row3 = sheet.createRow(3);
			row3.createCell(0).setCellValue("暂时没有数据");
			sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 4));
		}
	}
	
	/**
	 * Converts yyyy-MM-dd to the yyyy年MM月dd日 form; null or empty input gives null, and an
	 * unparseable string throws ParseException.
	 */
	private String formatDate(String dateStr) throws Exception{
		String dateStr02 = null;
		if(null!=dateStr&&!"".equals(dateStr)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy年MM月dd日");
			dateStr02 = sdf02.format(date);
		}
		return dateStr02;
	}

	@Override
	public void statistiColumnCostToday(Map<String, Object> params) throws Exception {
		costColumnDao.countCoLumnCost(params);
	}
}
