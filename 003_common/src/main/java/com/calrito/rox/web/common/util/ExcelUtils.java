package com.calrito.rox.web.common.util;

import com.calrito.rox.web.common.RoxException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads uploaded Excel files (.xls or .xlsx) from their first sheet. Rows are counted from 0 (the
 * title row); a row is a map from column index to the cell text, and blank rows are skipped.
 */
public class ExcelUtils {

    /**
     * Every row from fromRow to the last.
     */
    public List<Map<Integer, String>> readExcelContent(InputStream is, String fileName, int fromRow) {
        Sheet sheet = firstSheet(is, isExcel2003(fileName));
        return readRows(sheet, fromRow, sheet.getLastRowNum());
    }

    /**
     * The rows from start to end, both included.
     */
    public List<Map<Integer, String>> readExcelContentByCount(InputStream is, String fileName, Integer start, Integer end) {
        Sheet sheet = firstSheet(is, isExcel2003(fileName));
        return readRows(sheet, start, Math.min(end, sheet.getLastRowNum()));
    }

    /**
     * The non-blank texts of column 0 from fromRow to the last row.
     */
    public List<String> readExcelCustomerIDContent(InputStream is, boolean isExcel2003, int fromRow) {
        Sheet sheet = firstSheet(is, isExcel2003);
        List<String> list = new ArrayList<String>();
        for (Map<Integer, String> row : readRows(sheet, fromRow, sheet.getLastRowNum())) {
            String value = row.get(0);
            if (value != null && !value.isEmpty()) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Counts of the file: "rowNum" the data rows under the title row, "coloumNum" the filled
     * cells of the title row and "isTitle" 1 when the title row is there, else 0.
     */
    public Map<String, Integer> readExcelDataNum(InputStream is, String fileName) {
        Sheet sheet = firstSheet(is, isExcel2003(fileName));
        Map<String, Integer> map = new HashMap<String, Integer>();
        Map<Integer, String> title = readRow(sheet.getRow(0));
        map.put("isTitle", title.isEmpty() ? 0 : 1);
        map.put("coloumNum", title.size());
        map.put("rowNum", readRows(sheet, 1, sheet.getLastRowNum()).size());
        return map;
    }

    private static boolean isExcel2003(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".xls");
    }

    private static Sheet firstSheet(InputStream is, boolean isExcel2003) {
        try {
            Workbook wb = isExcel2003 ? new HSSFWorkbook(is) : new XSSFWorkbook(is);
            return wb.getSheetAt(0);
        } catch (IOException e) {
            throw new RoxException("读取Excel文件出错");
        }
    }

    private static List<Map<Integer, String>> readRows(Sheet sheet, int from, int to) {
        List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
        for (int i = Math.max(from, 0); i <= to; i++) {
            Map<Integer, String> row = readRow(sheet.getRow(i));
            if (!row.isEmpty()) {
                list.add(row);
            }
        }
        return list;
    }

    /** The non-blank cells of a row; empty for a missing row. */
    private static Map<Integer, String> readRow(Row row) {
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        if (row == null) {
            return map;
        }
        for (Cell cell : row) {
            String value = getCellText(cell);
            if (value != null && !value.isEmpty()) {
                map.put(cell.getColumnIndex(), value);
            }
        }
        return map;
    }

    /**
     * Text of a cell: dates as yyyy-MM-dd, whole numbers without a fraction, text trimmed.
     */
    static String getCellText(Cell cell) {
        int type = cell.getCellType();
        if (type == Cell.CELL_TYPE_FORMULA) {
            type = cell.getCachedFormulaResultType();
        }
        switch (type) {
            case Cell.CELL_TYPE_NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
                }
                return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            case Cell.CELL_TYPE_STRING:
                return cell.getStringCellValue().trim();
            case Cell.CELL_TYPE_BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            default:
                return null;
        }
    }
}
