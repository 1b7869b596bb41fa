/*
 * Exports customer records to an Excel workbook with Apache POI's streaming SXSSF API, either as
 * one sheet written straight to an output stream or as one numbered sheet per call in a workbook
 * the caller supplies. Both entry points build a header style and a bordered data style, create
 * the sheet, then fill row 0 with header labels and the rows below with record fields. indexList
 * drives both passes: its order sets the column order, and each entry picks one header label and
 * one record field. exportData owns and closes the stream and the workbook, while exportDataPage
 * leaves writing and closing to the caller unless it fails.
 */
package com.calrito.rox.web.customer.util;

import com.calrito.rox.web.customer.CustomerConstants;
import com.calrito.rox.web.customer.model.vo.export.ExportCostomerVo;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportCustomerData {

	private static final Logger log = LoggerFactory.getLogger(ExportCustomerData.class);

	/**
	 * 将数据写入单个工作表并输出，完成后关闭输出流
	 *
	 * @param indexList 需要导出的列索引
	 * @param dataList 所有待导出的数据
	 * @param out 输出流
	 */
	public void exportData(List<Integer> indexList, List<ExportCostomerVo> dataList, OutputStream out) throws Exception {
		// The no-argument constructor uses POI's default row access window, so older rows are
		// flushed to temporary files while later rows are still being added.
		SXSSFWorkbook workbook = new SXSSFWorkbook(); //工作簿对象
        // 样式一：表头cell样式
        XSSFCellStyle headStyle = setHeadStyle(workbook);
        // 样式二：字体样式
        XSSFFont dataFont = (XSSFFont) workbook.createFont();
        dataFont.setFontName("宋体");
        dataFont.setFontHeightInPoints((short) 10);
        // 样式三：字符cell样式
        XSSFCellStyle stringStyle = setStringStyle(workbook, dataFont);
        String sheetName = "客户浏览";
        // 创建工作表
        SXSSFSheet sheet = workbook.createSheet(sheetName + "第" + 1 + "页");
        sheet.setDefaultColumnWidth(18);

        // The finally block closes out whether writing succeeds or fails, so callers must not
        // reuse the stream after this method returns.
        try {
        	createHeadSFRow(sheet, headStyle, indexList);
        	createDataSFRow(sheet, stringStyle, indexList, dataList);
        	
        	workbook.write(out);
        	out.flush();
        	// Deletes the temporary files behind the flushed rows; a failure disposes them below.
        	workbook.dispose();
        	log.info("【客户浏览】导出Excel报表成功！");
        } catch(Exception e)  {
        	log.error("【客户浏览】导出Excel报表，异常", e);
        	// The exception is rethrown after logging, so the caller still sees the failure while
        	// the finally block releases the stream and the workbook.
        	throw e;
        } finally {
        	if(out != null) {
        		out.close();
        	}
        	if (null != workbook) {
            	workbook.dispose();
            	workbook.close();
            }
        } 
	}
	
	/**
	 * @param workbook 待填充的workbook对象
	 * @param page 分页数
	 * @param indexList 需要导出的列索引
	 * @param dataList 当前批开始、结束索引的那一部分数据
	 * @throws Exception
	 */
	public void exportDataPage(SXSSFWorkbook workbook, int page, List<Integer> indexList, List<ExportCostomerVo> dataList) throws Exception {
		// 样式一：表头cell样式
		XSSFCellStyle headStyle = setHeadStyle(workbook);
        // 样式二：字体样式
        XSSFFont dataFont = (XSSFFont) workbook.createFont();
        // Every call adds a new font and two new styles to the workbook, so a workbook filled with
        // many pages holds one set per page.
        dataFont.setFontName("宋体");
        dataFont.setFontHeightInPoints((short) 10);
        // 样式三：字符cell样式
        XSSFCellStyle stringStyle = setStringStyle(workbook, dataFont);
        String sheetName = "客户浏览"; //工作表名称
        // 创建工作表
        SXSSFSheet sheet = workbook.createSheet(sheetName + "第" + page + "页");
        sheet.setDefaultColumnWidth(18);
        
        // On success the workbook stays open so that more pages can be added and the caller can
        // write it. On failure it is closed before the exception is rethrown, so it cannot be used
        // afterwards.
        try {
        	// 生成Excel表头
            createHeadSFRow(sheet, headStyle, indexList);
            // 生成Excel数据
            createDataSFRow(sheet, stringStyle, indexList, dataList);
        } catch (Exception e) {
        	if(null != workbook) {
        		workbook.close();
        	}
        	log.error("【客户浏览】生成第 " + page + "页数据，异常", e);
        	throw e;
        }
	}
	
	/*
	 * 创建Excel表头
	 */
	private void createHeadSFRow(SXSSFSheet sheet, XSSFCellStyle headStyle, List<Integer> indexList) throws Exception {
		// The header always takes row 0, which is why createDataSFRow starts at row 1.
		int currentRow = 0; // 当前行标
		SXSSFRow row = sheet.createRow(currentRow); // 创建表头
		Map<Integer, String> exportMap = CustomerConstants.EXPORT_MAP;
		for(int i = 0; i < indexList.size(); i++) {
			Integer index = indexList.get(i);
			// Column i follows position i in indexList, so an indexList of [a, b] puts a's label
			// in column 0 and b's label in column 1, matching the data columns.
			SXSSFCell cell = row.createCell(i);
			// 给表头单元格填充 数据/样式
			cell.setCellValue(exportMap.get((int)index));
			cell.setCellStyle(headStyle);
		}
	}

	/*
	 * 创建Excel数据行
	 */
	private void createDataSFRow(SXSSFSheet sheet, XSSFCellStyle stringStyle, 
								List<Integer> indexList, List<ExportCostomerVo> dataList) throws Exception {
		// Record i goes to row i + 1, so with three records the rows are 1, 2 and 3.
		int currentRow = 1; // 当前行标
		// A null or empty list leaves the sheet with only the header row.
		if(null != dataList && dataList.size() > 0) {
			for(int i = 0; i < dataList.size(); i++) {
				SXSSFRow row = sheet.createRow(currentRow++);
				ExportCostomerVo customerVo = dataList.get(i);
				for(int j = 0; j < indexList.size(); j++) {
					Integer index = indexList.get(j);
					SXSSFCell cell = row.createCell(j);
					cell.setCellStyle(stringStyle);
					// An index that matches none of the constants leaves the cell styled but
					// without a value.
					if(index.intValue() == CustomerConstants.EXPORT_INDEX_CODE.intValue()) {
						cell.setCellValue(customerVo.getCode());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_NAME.intValue()) {
						cell.setCellValue(customerVo.getName());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_MOBILE.intValue()) {
						cell.setCellValue(customerVo.getBindingMobile());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_ORGA.intValue()) {
						cell.setCellValue(customerVo.getOrgaName());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_USER.intValue()) {
						cell.setCellValue(customerVo.getUserName());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_IDCARD.intValue()) {
						cell.setCellValue(customerVo.getIdCard());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_CA.intValue()) {
						cell.setCellValue(customerVo.getCapitalAccount());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_EMAIL.intValue()) {
						cell.setCellValue(customerVo.getBindingEmail());
					} else if(index.intValue() == CustomerConstants.EXPORT_INDEX_TEL.intValue()) {
						cell.setCellValue(customerVo.getTel());
					}
				}
			}
		}
	}

	/**
	 * 样式一：表头cell样式
	 *
	 * @param workbook
	 * @return
	 */
	private XSSFCellStyle setHeadStyle(SXSSFWorkbook workbook) {
		XSSFCellStyle headStyle = (XSSFCellStyle) workbook.createCellStyle();
		// 边框样式
		headStyle.setBorderBottom((short) 1);
		headStyle.setBorderLeft((short) 1);
		headStyle.setBorderRight((short) 1);
		headStyle.setBorderTop((short) 1);

		// 填充的背景颜色
		headStyle.setFillForegroundColor(IndexedColors.AQUA.getIndex());
		// 填充模式
		headStyle.setFillPattern((short) 1);
		// 居中
		headStyle.setAlignment((short) 2);
		return headStyle;
	}

	/**
	 * 样式二：字符串样式
	 * 
	 * @param workbook
	 * @param dataFont
	 * @return
	 */
	private XSSFCellStyle setStringStyle(SXSSFWorkbook workbook, XSSFFont dataFont) {
		XSSFCellStyle stringStyle = (XSSFCellStyle) workbook.createCellStyle();
		stringStyle.setBorderBottom((short) 1);
		stringStyle.setBorderLeft((short) 1);
		stringStyle.setBorderRight((short) 1);
		stringStyle.setBorderTop((short) 1);
		stringStyle.setAlignment((short) 2);
		
		// Data cells get the font passed in by the caller. Header cells keep the workbook's
		// default font because setHeadStyle sets none.
		stringStyle.setFont(dataFont);
		return stringStyle;
	}


}
