/*
 * Writes lists of row objects into a streaming Excel workbook: one styled header row, then one row
 * per object, with each object turned into cell values by BeanUtils.renderObjValue. expSomePageXls
 * runs the whole export. It builds the workbook, splits the data into sheets of pageSize rows,
 * writes the workbook to the stream and closes both. exportDataPageXls fills one sheet of a
 * workbook the caller supplies and leaves the writing to the caller. The style helpers must run
 * against the same workbook as the sheets, because a POI cell style belongs to the workbook that
 * created it.
 */
package com.calrito.rox.web.common.util;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportData {

	/**
	 * 日志记录器
	 */
	private static final Logger log = LoggerFactory.getLogger(ExportData.class);

	/**
	 * Maximum number of data rows per sheet in expSomePageXls, not counting the header row; it is
	 * static, so every instance shares it.
	 */
	private static int pageSize = 20000;

	/**
	 * 方法名称：导出大数据量的Excel数据<br>
	 *
	 */
	public void exportDataPageXls(SXSSFWorkbook workbook, int sheelIndex, List dataSet, String[] headers,
			String sheetName, OutputStream out, SimpleDateFormat sdf) throws Exception {

		// Font设置字体
		XSSFFont data_font = (XSSFFont) workbook.createFont();
		// The string style and the date style built below both use this font, so changing it here
		// changes both.
		data_font.setFontName("\u5b8b\u4f53");
		data_font.setFontHeightInPoints((short) 10);

		// 设置表头样式
		XSSFCellStyle head_style = setHeadStyle(workbook);
		// 设置字符型样式
		XSSFCellStyle string_style = setStringStyle(workbook, data_font);
		// 日期格式
		XSSFDataFormat format = (XSSFDataFormat) workbook.createDataFormat();
		// 设置日期格式
		XSSFCellStyle date_style = setDateStyle(workbook, data_font, format);
		// 生成Sheet表，写入第一行的列头
		SXSSFSheet sheet = workbook.createSheet(sheetName + "\u7b2c" + sheelIndex + "\u9875");
		// The sheet created above is named from sheetName, an escaped prefix and suffix, and
		// sheelIndex. POI rejects a duplicate sheet name, so a caller adding several sheets to one
		// workbook must pass distinct indexes. Columns default to 18 characters wide.
		sheet.setDefaultColumnWidth(18);
		// 将表头内容写入
		try {
			// Row 0 holds the header, so createDataRows starts the data at row 1.
			SXSSFRow headRow = sheet.createRow(0);
			for (int i = 0; i < headers.length; i++) {
				SXSSFCell cell = headRow.createCell(i);
				cell.setCellType(SXSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(headers[i]);
				cell.setCellStyle(head_style);
			}
			// 遍历集合数据，产生数据行
			createDataRows(workbook, sheet, string_style, date_style, dataSet, sdf);// 数据行

		} catch (Exception e) {
			// On failure the caller's workbook is closed before the exception is rethrown, so the
			// caller cannot go on writing to it.
			if (null != workbook) {
				workbook.close();
			}
			log.error("\u5bfc\u51faExcel\u62a5\u8868\u51fa\u9519\uff0c\u7b2c" + sheelIndex + "\u9875\uff0c\u5f02\u5e38", e);
			throw e;
		}
	}

	/**
	 * 
	 * 方法名称： 导出部分页数的Excel<br>
	 * 详细描述：如果数据量大，分sheet页导出, 默认 pageSize=20000条 <br>
	 *
	 */
	public void expSomePageXls(List dataSet, String[] headers, String sheetName, OutputStream out, SimpleDateFormat sdf)
			throws Exception {
		// Declared outside the try so that the finally block can dispose of and close it whatever
		// happened.
		SXSSFWorkbook workbook = null;
		try {
			// 声明一个工作薄
			workbook = new SXSSFWorkbook();
			

			// 设置表头样式
			XSSFCellStyle head_style = setHeadStyle(workbook);
			// A non-empty header array with an empty list gives a single header-only sheet
			// numbered 1; every other input takes the paged path.
			if (null != headers && headers.length > 0 && null != dataSet && dataSet.size() == 0) {
				// 将表头写入excel
				expHeadXls(workbook, headers, head_style, sheetName, 1);
			} else {
				// Font设置字体
				XSSFFont data_font = (XSSFFont) workbook.createFont();
				data_font.setFontName("\u5b8b\u4f53");
				data_font.setFontHeightInPoints((short) 10);
				//设置字符型样式
				XSSFCellStyle string_style = setStringStyle(workbook, data_font);
				//日期格式
				XSSFDataFormat format = (XSSFDataFormat) workbook.createDataFormat();
				// 设置日期格式
				XSSFCellStyle date_style = setDateStyle(workbook, data_font, format);
				// 设置时间样式
				setTimeStyle(workbook, data_font, format);
				
				// Reused buffer that holds one page of objects; it is cleared after each sheet, so
				// it never holds more than pageSize entries.
				List<Object> list = new ArrayList<Object>();
				// 判断有多少页
				int totalSize = dataSet.size();
				// Ceiling division: 45000 rows give 45000 / 20000 = 2 with remainder 5000, so 3
				// sheets, while exactly 40000 rows give 2.
				int pageNum = (totalSize % pageSize == 0) ? (totalSize / pageSize) : (totalSize / pageSize + 1);
				
				for (int page = 1; page <= pageNum; page++) {
					// For page 3 of 45000 rows, start is 40000 and end is min(45000, 60000) =
					// 45000, so the last sheet holds 5000 rows.
					int start = (page - 1) * pageSize;
					int end = (totalSize < (start + pageSize)) ? totalSize : (start + pageSize);
					for (int j = start; j < end; j++) {
						Object obj = dataSet.get(j);
						list.add(obj);
					}
					expOnePageXls(workbook, headers, head_style, string_style, date_style, sheetName, list, page,
							sdf);
					list.clear();
				}
			}
			// 输出
			workbook.write(out);
			out.flush();
			// dispose deletes the temporary files that hold the streamed rows, so it must come
			// after the workbook has been written.
			workbook.dispose();
			log.info("\u5bfc\u51faExcel\u62a5\u8868\u6210\u529f\uff01");
			

		} catch (Exception e) {
			e.printStackTrace();
			log.error("\u5bfc\u51faExcel\u62a5\u8868\u51fa\u9519", e);
			throw e;
		} finally {
			// The caller's stream is closed here on success and on failure alike, so nothing can
			// be written to it after this call.
			if (null != out) {
				out.close();
			}
			if (null != workbook) {
				workbook.dispose();
				workbook.close();
			}
		}
	}

	/**
	 * 
	 * 方法名称：设置表头样式<br>
	 *
	 */
	private XSSFCellStyle setHeadStyle(SXSSFWorkbook workbook) {
		// Thin borders on all four sides, an aqua fill and centred text; the fill colour only
		// shows because the fill pattern is set to solid.
		XSSFCellStyle head_style = (XSSFCellStyle) workbook.createCellStyle();
		// 边框样式
		head_style.setBorderBottom(CellStyle.BORDER_THIN);
		head_style.setBorderLeft(CellStyle.BORDER_THIN);
		head_style.setBorderRight(CellStyle.BORDER_THIN);
		head_style.setBorderTop(CellStyle.BORDER_THIN);
		// 表头颜色
		head_style.setFillForegroundColor(IndexedColors.AQUA.getIndex());
		head_style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		head_style.setAlignment(CellStyle.ALIGN_CENTER);
		return head_style;
	}

	/**
	 * 
	 * 方法名称： 设置字符串样式<br>
	 *
	 */
	private XSSFCellStyle setStringStyle(SXSSFWorkbook workbook, XSSFFont font) {
		// Same borders and centring as the header style, but with no fill and with the given data
		// font.
		XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		return style;
	}

	/**
	 * 
	 * 方法名称：设置日期样式<br>
	 *
	 */
	private XSSFCellStyle setDateStyle(SXSSFWorkbook workbook, XSSFFont font, XSSFDataFormat format) {
		// Differs from the string style only in its data format, which Excel applies to numeric
		// date values.
		XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setDataFormat(format.getFormat("yyyy-m-d"));
		return style;
	}

	/**
	 * 
	 * 方法名称：设置时间样式<br>
	 *
	 */
	private XSSFCellStyle setTimeStyle(SXSSFWorkbook workbook, XSSFFont font, XSSFDataFormat format) {
		// Like the date style, with hours, minutes and seconds added to the format.
		XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setDataFormat(format.getFormat("yyyy-m-d h:mm:s"));
		return style;
	}

	/**
	 * 
	 * 方法名称：遍历集合数据，产生数据行<br>
	 *
	 */
	private void createDataRows(SXSSFWorkbook workbook, SXSSFSheet sheet, XSSFCellStyle string_style,
			XSSFCellStyle date_style, List list, SimpleDateFormat sdf) throws Exception {
		// Starts at 1 because exportDataPageXls has already written the header into row 0.
		int currentRow = 1;
		// One drawing per sheet holds every picture anchored on that sheet.
		Drawing drawing = sheet.createDrawingPatriarch();
		// 遍历集合数据，产生数据行
		for (int i = 0; i < list.size(); i++) {
			Object t = list.get(i);
			// Each value lands in the column that matches its position in the list, so value j
			// goes to column j whatever the headers say.
			List<Object> valueList = BeanUtils.renderObjValue(t);
			// An object that yields no values ends the whole method, so the objects after it in
			// the list are not written.
			if (valueList == null || valueList.size() < 1) {
				return;
			}
			SXSSFRow row = sheet.createRow(currentRow);
			for (int j = 0; j < valueList.size(); j++) {
				Object obj = valueList.get(j);
				SXSSFCell cell = row.createCell(j);
				// Dates are stored as the text that sdf produces, not as a date number, so the
				// style's date format does not reformat them.
				if (obj instanceof Date) {
					cell.setCellValue(sdf.format(obj));
					cell.setCellStyle(date_style);
				} else if (obj instanceof BigDecimal) {
					cell.setCellValue(obj.toString());
					cell.setCellStyle(string_style);
				} else if (obj instanceof byte[]) {
					// 图片
					row.setHeightInPoints(60);// 设置图片所在行高度
					// A picture cell makes its row 60 points high and sets this column to 2856
					// units; POI counts these in 1/256ths of a character, so about 11 characters.
					sheet.setColumnWidth(j, 2856);// 设置图片所在列宽度
					if (null == obj) {
						continue;
					} else {
						byte[] bsValue = (byte[]) obj;
						// An empty byte array leaves the cell blank, but the row and column have
						// already been resized.
						if (null != bsValue && bsValue.length > 0) {
							CreationHelper helper = workbook.getCreationHelper();
							ClientAnchor anchor = helper.createClientAnchor();
							anchor.setAnchorType(3);
							// The anchor fixes only the top-left cell, and resize then sizes the
							// picture from that corner.
							anchor.setCol1(j);// 填充区域左上角列号
							anchor.setRow1(currentRow);// 填充区域左上角行号
							Picture pict = drawing.createPicture(anchor,
									workbook.addPicture(bsValue, 5));
							pict.resize(); // 根据区域大小调整图片大小
						}

					}
				} else {
					if (null == obj) {
						cell.setCellValue(String.valueOf(""));
					} else {
						cell.setCellValue(String.valueOf(obj));
					}
					cell.setCellStyle(string_style);
				}
			}
			// Advances only after a row has been written, so the data rows stay contiguous below
			// the header.
			currentRow++;
		}
	}

	/**
	 * 
	 * 方法名称：导出Excel<br>
	 * 
	 */
	private void expOnePageXls(SXSSFWorkbook workbook, String[] headers, XSSFCellStyle head_style,
			XSSFCellStyle string_style, XSSFCellStyle date_style, String sheetName, List list, int page,
			SimpleDateFormat sdf) {
		// Builds a whole sheet for one page: the header in row 0 and the page's objects from row
		// 1, with the same per-value handling as createDataRows.
		int currentRow = 0;
		// 生成Sheet表，写入第一行的列头
		SXSSFSheet sheet = workbook.createSheet(sheetName + "\u7b2c" + page + "\u9875");
		sheet.setDefaultColumnWidth(18);

		// 产生表格标题行
		SXSSFRow row = sheet.createRow(currentRow);
		for (int i = 0; i < headers.length; i++) {
			SXSSFCell cell = row.createCell(i);
			cell.setCellType(SXSSFCell.CELL_TYPE_STRING);
			cell.setCellValue(headers[i]);
			cell.setCellStyle(head_style);
		}
		currentRow++;

		Drawing drawing = sheet.createDrawingPatriarch();
		// 产生数据行
		// 遍历集合数据，产生数据行
		for (int i = 0; i < list.size(); i++) {
			Object t = list.get(i);
			List<Object> valueList = BeanUtils.renderObjValue(t);
			// An object with no values returns early, leaving the rest of this page unwritten,
			// while later pages are still exported.
			if (valueList == null || valueList.size() < 1) {
				return;
			}
			row = sheet.createRow(currentRow);
			for (int j = 0; j < valueList.size(); j++) {
				Object obj = valueList.get(j);
				SXSSFCell cell = row.createCell(j);
				if (obj instanceof Date) {
					cell.setCellValue(sdf.format(obj));
					cell.setCellStyle(date_style);
				} else if (obj instanceof BigDecimal) {
					cell.setCellValue(obj.toString());
					cell.setCellStyle(string_style);
				} else if (obj instanceof byte[]) {
					// 图片
					row.setHeightInPoints(60);// 设置图片所在行高度
					sheet.setColumnWidth(j, 2856);// 设置图片所在列宽度
					if (null == obj) {
						continue;
					} else {
						byte[] bsValue = (byte[]) obj;
						if (null != bsValue && bsValue.length > 0) {
							CreationHelper helper = workbook.getCreationHelper();
							ClientAnchor anchor = helper.createClientAnchor();
							anchor.setAnchorType(3);
							anchor.setCol1(j);// 填充区域左上角列号
							anchor.setRow1(currentRow);// 填充区域左上角行号
							Picture pict = drawing.createPicture(anchor,
									workbook.addPicture(bsValue, 5));
							pict.resize(); // 根据区域大小调整图片大小
						}
					}
				} else {
					if (null == obj) {
						cell.setCellValue(String.valueOf(""));
					} else {
						cell.setCellValue(String.valueOf(obj));
					}
					cell.setCellStyle(string_style);
				}
			}
			currentRow++;
		}
	}

	/**
	 * 将表头内容写入Excel
	 * 
	 */
	private void expHeadXls(SXSSFWorkbook workbook, String[] headers, XSSFCellStyle head_style, String sheetName,
			int page) {

		// Writes only the header row, and unlike the paged sheets this sheet gets no default
		// column width.
		int currentRow = 0;
		// 生成Sheet表，写入第一行的列头
		SXSSFSheet sheet = workbook.createSheet(sheetName + "\u7b2c" + page + "\u9875");
		// 产生表格标题行
		SXSSFRow row = sheet.createRow(currentRow);
		for (int i = 0; i < headers.length; i++) {
			SXSSFCell cell = row.createCell(i);
			cell.setCellType(SXSSFCell.CELL_TYPE_STRING);
			cell.setCellValue(headers[i]);
			cell.setCellStyle(head_style);
		}
		currentRow++;
	}
}
