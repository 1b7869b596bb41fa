/*
 * Turns uploaded .xlsx workbooks into lists of objects of a caller-given class, one object per
 * data row. Both readers skip row 0 and blank rows, turn each cell into a string through getValue,
 * and pass the strings to BeanUtils to fill a new instance. The workbook is closed on every exit,
 * and parse errors are logged and rethrown.
 */
package com.calrito.rox.web.common.util;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 处理excel
 *
 */
public class UploadData {
	final static Logger log = LoggerFactory.getLogger(UploadData.class);
	static int pageSize = 20000;

	/**
	 * Reads only the first sheet. For each row, BeanUtils.renderObjValue on a fresh instance
	 * decides how many leading columns are read: three entries means cells 0 to 2.
	 */
	public List readXlsxOnePage(InputStream is, Class calzz) throws Exception {
		XSSFWorkbook xssfWorkbook = null;
		List<Object> objList = null;
		try {
			xssfWorkbook = new XSSFWorkbook(is);
			XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(0);
			objList = new ArrayList<Object>();
			if (xssfSheet == null) {
				return objList;
			}
			// 循环行Row
			for (int rowNum = 1; rowNum <= xssfSheet.getLastRowNum(); rowNum++) {
				XSSFRow xssfRow = xssfSheet.getRow(rowNum);
				// Rows never written in the file come back null and are skipped, so there may be
				// fewer objects than getLastRowNum suggests.
				if (xssfRow != null) {
					Object obj = calzz.newInstance();
					List<Object> rowValues = new ArrayList<Object>();
					List<Object> valueList = BeanUtils.renderObjValue(obj);
					for (int j = 0; j < valueList.size(); j++) {
						// A missing cell is null here; getValue makes it an empty string so
						// positions stay aligned.
						XSSFCell cell = xssfRow.getCell(j);
						rowValues.add(getValue(cell));
					}
					BeanUtils.writeObjValue(rowValues, obj);
					objList.add(obj);
				}
			}
		} catch (Exception e) {
			log.error("<== 解析EXCEL文件，异常", e);
			throw e;
		} finally {
			if (null != xssfWorkbook) {
				xssfWorkbook.close();
			}
		}
		return objList;
	}

	/**
	 * Same conversion over every sheet in index order, one inner list per sheet; a null stream
	 * returns null, not an empty list.
	 */
	public List<List> readXlsxSomePage(InputStream is, Class calzz) throws Exception {
		XSSFWorkbook xssfWorkbook = null;
		List<List> xlsList = null;
		if (null != is) {
			try {
				xlsList = new ArrayList<List>();
				xssfWorkbook = new XSSFWorkbook(is);
				for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {
					List<Object> objList = new ArrayList<Object>();
					XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
					if (xssfSheet == null) {
						continue;
					}
					// 循环行Row
					for (int rowNum = 1; rowNum <= xssfSheet.getLastRowNum(); rowNum++) {
						XSSFRow xssfRow = xssfSheet.getRow(rowNum);
						if (xssfRow != null) {
							Object obj = calzz.newInstance();
							List<Object> rowValues = new ArrayList<Object>();
							List<Object> valueList = BeanUtils.renderObjValue(obj);
							for (int j = 0; j < valueList.size(); j++) {
								XSSFCell cell = xssfRow.getCell(j);
								rowValues.add(getValue(cell));
							}
							BeanUtils.writeObjValue(rowValues, obj);
							objList.add(obj);
						}
					}
					xlsList.add(objList);
				}
			} catch (Exception e) {
				log.error("<== 解析EXCEL文件，异常", e);
				throw e;
			} finally {
				if (null != xssfWorkbook) {
					xssfWorkbook.close();
				}
			}
		}
		return xlsList;
	}

	/**
	 * Numbers use the pattern "#", which drops the fraction with rounding: 42.0 gives "42", 3.7
	 * gives "4".
	 */
	private String getValue(XSSFCell xssfRow) {
		DecimalFormat df = new DecimalFormat("#");
		if (null != xssfRow) {
			if (xssfRow.getCellType() == xssfRow.CELL_TYPE_BOOLEAN) {
				return String.valueOf(xssfRow.getBooleanCellValue());
			} else if (xssfRow.getCellType() == xssfRow.CELL_TYPE_NUMERIC) {
				return df.format(xssfRow.getNumericCellValue());
			} else {
				return String.valueOf(xssfRow.getStringCellValue());
			}
		} else {
			return "";
		}
	}

}
