/*
 * Builds a single-sheet streaming Excel cost report with a two-row header, one row per
 * organisation and a final totals row. exportData creates the workbook and its styles, calls
 * createHeadSFRow for rows 0 and 1, then calls createDataSFRows, which writes one row per map from
 * row 2 and finishes with createEndSFRow, whose figures come from getTotleMap. All three row
 * writers share one column layout. Column 0 holds the organisation name. Each channel, in chnlMap
 * key-set order, then takes billingTypeList.size() count columns plus a subtotal column and a cost
 * column. Two grand-total columns close every row.
 */
package com.calrito.rox.web.reports.util;

import com.calrito.rox.web.common.constant.EnumConstant;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportCostDetailData {

	private static final Logger log = LoggerFactory.getLogger(ExportCostDetailData.class);
	
	public static final Long   XUANWU_CHANNL_ID =8000l;					//玄武的渠道ID
	public static final String ORGA_COLUMN_ID   ="ID";					//机构ID
	public static final String ORGA_COLUMN_CODE ="ORGA_CODE";			//机构code
	public static final String ORGA_COLUMN_NAME ="ORGA_NAME";			//机构名称
	/**
	 * The count, subtotal and cost prefixes are joined to a channel ID to form row-map keys, e.g.
	 * SELF_INFO_NUM_ with channel 12 gives SELF_INFO_NUM_12. getTotleMap also uses the bare
	 * prefixes as keys of its per-channel total maps.
	 */
	public static final String SELF_INFO_NUM_   ="SELF_INFO_NUM_";  	//CRM定制短信条数
	public static final String SELF_WITER_NUM_  ="SELF_WITER_NUM_"; 	//自写短信条数
	public static final String CRM_SELF_NUM_    ="CRM_SELF_NUM_";  		//CRM自写通知短信条数
	public static final String HEAD_NOTICE_NUM_ ="HEAD_NOTICE_NUM_";    //总部通知条数
	public static final String VERIFICATION_NUM_="VERIFICATION_NUM_";	//验证码条数
	public static final String INVEST_NUM_      ="INVEST_NUM_";  		//投资类条数
	public static final String OTHER_NUM_       ="OTHER_NUM_";  		//其他条数
	public static final String SUBTOTAL_NUM_    ="SUBTOTAL_NUM_";  		//小计条数
	public static final String COST_MONEY_      ="COST_MONEY_";   		//机构渠道计费费用
	/**
	 * SUBTOTAL_SUM_ and COST_MONEY_SUM_ are only used as keys inside the entries that getTotleMap
	 * stores under -1 and -2.
	 */
	public static final String SUBTOTAL_SUM_    ="SUBTOTAL_SUM_";  		//小计条数总计
	public static final String COST_MONEY_SUM_  ="COST_MONEY_SUM_";   	//费用总计
	
	/**
	 * Header texts written by createHeadSFRow: the organisation column, one label per billing
	 * type, and the subtotal, cost and grand-total labels.
	 */
	public static final String ORGA_NAME             = "机构名称";	//机构名称
	public static final String SELF_INFO_NAME        = "CRM定制";		//CRM定制短信
	public static final String SELF_WITER_NAME       = "自写短信";		//自写短信
	public static final String CRM_SELF_NAME         = "CRM自写";		//CRM自写短信
	public static final String HEAD_NOTICE_NAME      = "总部通知类";		//总部通知类
	public static final String VERIFICATION_NAME     = "验证码类";		//验证码类
	public static final String INVEST_NAME           = "投顾类";			//投顾类
	public static final String OTHER_NAME            = "其他";			//其他
	public static final String SUBTOTAL_NAME         = "小计";			//小计
	public static final String COST_MONEY_NAME       = "费用";			//费用
	public static final String SUBTOTAL_SUM_NAME	 = "小计合计";		//小计合计
	public static final String COST_MONEY_SUM_NAME	 = "费用合计";		//费用合计
	public static final String XUAN_WU_CHANNEL_MERGE_NAME = "玄武科技（移动）";//玄武渠道合并显示的名字
	
	/**
	 * chnlMap and billingTypeList must be non-null, because the header writer calls keySet and
	 * size on them. A null or empty listmap yields a file with only the two header rows. The
	 * caller's stream is closed here in every case, and any exception is logged and rethrown.
	 */
	public void exportData(Map<Long, String> chnlMap, List<Map<String, Object>> listmap, List<Integer> billingTypeList,OutputStream out) throws Exception{
		SXSSFWorkbook workbook = null;
		try {
			// SXSSFWorkbook streams rows out to temporary files as the sheet grows, which is why
			// dispose is called to remove them.
			workbook = new SXSSFWorkbook();	
			//设置表头样式
			XSSFCellStyle head_style = setHeadStyle(workbook);
			//设置字体
			XSSFFont data_font = (XSSFFont) workbook.createFont();
			data_font.setFontName("宋体");
			data_font.setFontHeightInPoints((short) 10);
			//设置字符串
			XSSFCellStyle string_style = setStringStyle(workbook, data_font);
			//设置小计的样式
			XSSFCellStyle subtotal_style = setSubtotalStyle(workbook, data_font);

			String sheetName = "费用统计";
			// p stays 1, so all rows go to the one sheet named with the 第1页 suffix.
			int p = 1;
			// 创建工作表
			SXSSFSheet sheet = workbook.createSheet(sheetName + "第" + p + "页");
			sheet.setDefaultColumnWidth(18);
			//创建头部
			createHeadSFRow(sheet, head_style, chnlMap, billingTypeList);
			//创建数据行
			createDataSFRows(sheet  ,  string_style,subtotal_style , chnlMap,billingTypeList, listmap);
			
			// Writing and flushing must finish before dispose deletes the temporary row files that
			// write reads from.
			workbook.write(out);
			out.flush();
			workbook.dispose();
			log.info("【费用统计】导出Excel报表成功！");
		} catch (Exception e) {
			log.error("【费用统计】导出Excel报表出错",e);
			throw e;
		} finally {
			// out is closed even after a successful write, so the caller cannot append to the
			// stream afterwards.
			if (null != out) {
				out.close();
			}
			// On the error path this disposes and closes the workbook, so temporary files are
			// removed whether or not write succeeded.
			if (null != workbook) {
				workbook.dispose();
				workbook.close();
			}
		}
	}
	
	

	/**
	 * 创建数据行数
	 * @param sheet
	 * @param string_style
	 * @param subtotal_style
	 * @param chnlMap
	 * @param billingTypeList
	 * @param listmap
	 * @throws Exception
	 */
	private void createDataSFRows(SXSSFSheet sheet  , XSSFCellStyle string_style , XSSFCellStyle subtotal_style , Map<Long, String> chnlMap , List<Integer> billingTypeList , List<Map<String, Object>> listmap) throws Exception{
		
		// Rows 0 and 1 belong to the header, so data starts at row 2.
		int currentRow = 2;			//行号
		
		// With no data rows, neither data rows nor the totals row are written.
		if(null != listmap && listmap.size() > 0){
			
			for(Map<String,Object> dataMap : listmap){
				createDataSFRow(sheet , currentRow , string_style ,  subtotal_style , chnlMap , billingTypeList ,  dataMap);
				currentRow++;
			}
			// The totals row follows the last data row directly, e.g. three organisations fill
			// rows 2–4 and the totals land on row 5.
			createEndSFRow(sheet , currentRow , string_style ,  subtotal_style , chnlMap , billingTypeList ,  listmap);
		}
	}
	
	
	
	/**
	 * 创建数据行
	 * @param sheet
	 * @param currentRow
	 * @param string_style
	 * @param subtotal_style
	 * @param chnlMap
	 * @param billingTypeList
	 * @param dataMap
	 * @throws Exception
	 */
	private void createDataSFRow(SXSSFSheet  sheet , int currentRow  , XSSFCellStyle string_style , XSSFCellStyle subtotal_style , Map<Long, String> chnlMap , List<Integer> billingTypeList , Map<String,Object> dataMap) throws Exception{
		
		// The column order comes from iterating the same chnlMap key set as the header, so the
		// cells line up with the header as long as chnlMap is unchanged between the calls.
		Set<Long> chnlIds = chnlMap.keySet();
		SXSSFRow row = null;
		SXSSFCell cell = null;
		int currentCell=1; 
		int billingTypeId;
		long subtotalNumTotle;
		BigDecimal costMoneyTotle;
		row = sheet.createRow(currentRow);
		//机构名称
		cell = row.createCell(0);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		// String.valueOf turns a missing organisation name into the text "null" instead of
		// failing.
		cell.setCellValue(String.valueOf(dataMap.get(ORGA_COLUMN_NAME)));
		cell.setCellStyle(string_style);
		
		// An empty map leaves the row with only the organisation-name cell.
		if(null != dataMap && dataMap.size() > 0){
			
			subtotalNumTotle =0l;
			costMoneyTotle = BigDecimal.ZERO;
			 for(Long chnlId : chnlIds){
				 for(int j =0;j<billingTypeList .size();j++){
					 
					 billingTypeId = billingTypeList.get(j);
					
					// Values are passed as strings, so setCellValue stores text in these cells
					// even though the numeric type was set first.
					cell = row.createCell(currentCell);
					cell.setCellType(XSSFCell.CELL_TYPE_NUMERIC);
					cell.setCellStyle(string_style);
					
					// The billing type picks the key prefix. An ID that matches none of the seven
					// branches leaves the cell blank but still advances currentCell, so later
					// columns stay aligned with the header.
					if(EnumConstant.CostDetailBillingType.self_info.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(SELF_INFO_NUM_+chnlId)));
					} else if(EnumConstant.CostDetailBillingType.self_witer.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(SELF_WITER_NUM_+chnlId)));
					} else if(EnumConstant.CostDetailBillingType.crm_self.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(CRM_SELF_NUM_+chnlId)));
					}else if(EnumConstant.CostDetailBillingType.head_notice.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(HEAD_NOTICE_NUM_+chnlId)));
					}else if(EnumConstant.CostDetailBillingType.verification.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(VERIFICATION_NUM_+chnlId)));
					}else if(EnumConstant.CostDetailBillingType.invest.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(INVEST_NUM_+chnlId)));
					}else if(EnumConstant.CostDetailBillingType.other.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(dataMap.get(OTHER_NUM_+chnlId)));
					} 
					currentCell++;
				 }
				
				//小计
				cell = row.createCell(currentCell++);
				cell.setCellType(XSSFCell.CELL_TYPE_NUMERIC);
				cell.setCellStyle(subtotal_style);
				cell.setCellValue(String.valueOf(dataMap.get(SUBTOTAL_NUM_+chnlId)));
				String subtotalStr = String.valueOf(dataMap.get(SUBTOTAL_NUM_+chnlId));
				// The subtotal may carry a decimal part, which is cut off rather than rounded:
				// "35.00" becomes 35 and "35.9" also becomes 35. A missing key gives "null", and
				// Long.parseLong throws on it.
				String subtotalString =   subtotalStr.indexOf(".") == -1 ? subtotalStr : subtotalStr.substring(0,subtotalStr.indexOf("."));
				// Accumulates the subtotals over all channels of this organisation for the
				// grand-subtotal column.
				subtotalNumTotle += Long.parseLong(subtotalString) ;
				//费用
				cell = row.createCell(currentCell++);
				cell.setCellType(XSSFCell.CELL_TYPE_NUMERIC);
				cell.setCellStyle(subtotal_style);
				cell.setCellValue(String.valueOf(dataMap.get(COST_MONEY_+chnlId)));
				// Cost values go through new BigDecimal and must be numeric text; "null" from
				// a missing key throws.
				costMoneyTotle = costMoneyTotle.add(new BigDecimal(String.valueOf(dataMap.get(COST_MONEY_+chnlId)).trim()));
			 }
			 //小计总计
			 cell = row.createCell(currentCell++);
			 cell.setCellType(XSSFCell.CELL_TYPE_NUMERIC);
			 cell.setCellStyle(subtotal_style);
			 // The row's grand subtotal, e.g. channel subtotals 35 and 20 give 55.
			 cell.setCellValue(String.valueOf(subtotalNumTotle));
			 
			//费用总计
			 cell = row.createCell(currentCell++);
			 cell.setCellType(XSSFCell.CELL_TYPE_NUMERIC);
			 cell.setCellStyle(subtotal_style);
			 // toPlainString prints without exponent notation, e.g. a BigDecimal of 1E+3 is
			 // written as 1000.
			 cell.setCellValue(costMoneyTotle.toPlainString());
		}
	}
	
	
	/**
	 * 计算计费类型总和
	 * @param chnlMap
	 * @param listmap
	 * @return
	 */
	private Map<Long, Map<String, Object>> getTotleMap(Map<Long, String> chnlMap ,List<Map<String, Object>> listmap) throws Exception{
		
		// Stays null for a null or empty list; createEndSFRow only calls this with a non-empty
		// list.
		Map<Long, Map<String, Object>> totleMap = null;
		
		if(null != listmap && listmap.size()>0){
				
				long subTotalSum = 0;

				BigDecimal costMoneyTotleSum = BigDecimal.ZERO;

				// Maps each channel ID to its column totals, keyed by the bare prefixes. Key -1
				// holds the grand subtotal and key -2 the grand cost, so a channel with ID -1 or
				// -2 would be replaced by those entries.
				totleMap = new HashMap<Long, Map<String, Object>>();

				Set<Long> chnlIds = chnlMap.keySet();

				for(Long chnldId : chnlIds){

					long selfInfoNumTotle  =0l;

					long selfWiterNumTotle =0l;

					long crmSelfNumTotle   =0l;

					long headNoticeNumTotle =0l;

					long verificationNumTotle  =0l;

					long investNumTotle   =0l;

					long otherNumTotle     =0l;

					long subTotalTotle    =0l;

					BigDecimal costMoneyTotle    =BigDecimal.ZERO;

					// A key only enters oneMap when some row has the matching suffixed key, so a
					// billing type that no row carries is printed as "null" in the totals row.
					Map<String,Object> oneMap = new HashMap<String,Object>();

					// Every key of every row is compared for each channel, so the work grows as
					// rows × keys per row × channels.
					for(Map<String,Object> dataMap : listmap){

						for(String key : dataMap.keySet()){

							Object values = dataMap.get(key);

							if(key.equals(SELF_INFO_NUM_+chnldId)){
								// The value goes to Long.parseLong as it is, so every count field
								// except the subtotal must be plain integer text here. A decimal part such as "12.0"
								// throws NumberFormatException.
								selfInfoNumTotle += Long.parseLong(values.toString());
								// Each put overwrites the previous running value, so after the
								// scan the map holds the full channel total.
								oneMap.put(SELF_INFO_NUM_, selfInfoNumTotle);
							} else if(key.equals(SELF_WITER_NUM_+chnldId)){
								selfWiterNumTotle += Long.parseLong(values.toString());
								oneMap.put(SELF_WITER_NUM_, selfWiterNumTotle);
							} else if(key.equals(CRM_SELF_NUM_+chnldId)){
								crmSelfNumTotle += Long.parseLong(values.toString());
								oneMap.put(CRM_SELF_NUM_, crmSelfNumTotle);
							}else if(key.equals(HEAD_NOTICE_NUM_+chnldId)){
								headNoticeNumTotle += Long.parseLong(values.toString());
								oneMap.put(HEAD_NOTICE_NUM_, headNoticeNumTotle);
							}else if(key.equals(VERIFICATION_NUM_+chnldId)){
								verificationNumTotle += Long.parseLong(values.toString());
								oneMap.put(VERIFICATION_NUM_, verificationNumTotle);
							}else if(key.equals(INVEST_NUM_+chnldId)){
								investNumTotle += Long.parseLong(values.toString());
								oneMap.put(INVEST_NUM_, investNumTotle);
							}else if(key.equals(OTHER_NUM_+chnldId)){
								otherNumTotle += Long.parseLong(values.toString());
								oneMap.put(OTHER_NUM_, otherNumTotle);
							}else if(key.equals(SUBTOTAL_NUM_+chnldId)){
								String subtotalStr = values.toString();
								// Uses the same truncation as the data rows, so the totals match
								// the subtotal cells shown above them: rows "10.5" and "20" total
								// 30.
								subTotalTotle += Long.parseLong(subtotalStr.indexOf(".") == -1 ? subtotalStr : subtotalStr.substring(0,subtotalStr.indexOf(".")));
								oneMap.put(SUBTOTAL_NUM_, subTotalTotle);
							}else if(key.equals(COST_MONEY_+chnldId)){
								costMoneyTotle = costMoneyTotle.add(new BigDecimal(values.toString().trim()));
								// Cost totals are stored as plain strings, while the count totals
								// stay Long values.
								oneMap.put(COST_MONEY_, costMoneyTotle.toPlainString());
							} 
						}
					}
					// Grand sums across all channels feed the -1 and -2 entries.
					subTotalSum += subTotalTotle;
					costMoneyTotleSum = costMoneyTotleSum.add(costMoneyTotle);
					totleMap.put(chnldId, oneMap);

				}

				Map<String,Object> twoMap = new HashMap<String,Object>();
				twoMap.put(SUBTOTAL_SUM_, subTotalSum);
				totleMap.put(-1l, twoMap);

				Map<String,Object> threeMap = new HashMap<String,Object>();
				threeMap.put(COST_MONEY_SUM_, costMoneyTotleSum.toPlainString());
				totleMap.put(-2l, threeMap);
		}
		
	 return totleMap;
	}
	
	/**
	 * 创建结束行的逻辑
	 * @param sheet
	 * @param currentRow
	 * @param string_style
	 * @param subtotal_style
	 * @param chnlMap
	 * @param billingTypeList
	 * @param listmap
	 * @throws Exception
	 */
	private void createEndSFRow(SXSSFSheet  sheet , int currentRow  , XSSFCellStyle string_style , XSSFCellStyle subtotal_style , Map<Long, String> chnlMap , List<Integer> billingTypeList , List<Map<String, Object>> listmap) throws Exception{
		
		if(null != listmap && listmap.size() >0){
			SXSSFRow row = null;
			SXSSFCell cell = null;
			
			// getTotleMap builds an entry for every key of this same chnlMap, so the lookups below
			// find a map for each channel.
			Map<Long, Map<String, Object>> totleMap = getTotleMap(chnlMap, listmap);
			
			int currentCell=1; 
			int billingTypeId;
			
			row = sheet.createRow(currentRow);
			
			//合计
			cell = row.createCell(0);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellValue("合计");
			cell.setCellStyle(string_style);
			
			Set<Long> chnlIds = chnlMap.keySet();
			
			for(Long chnelId : chnlIds){
				// The counts are read with the bare prefixes, because getTotleMap already strips
				// the channel suffix when it stores them.
				Map<String, Object> oneMap = totleMap.get(chnelId);
				for(int j=0;j<billingTypeList.size();j++){
				
					billingTypeId = billingTypeList.get(j);
					
					cell = row.createCell(currentCell);
					// Unlike the data rows, totals cells are typed as strings and use the yellow
					// subtotal style throughout.
					cell.setCellType(XSSFCell.CELL_TYPE_STRING);
					cell.setCellStyle(subtotal_style);
					
					
					if(EnumConstant.CostDetailBillingType.self_info.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(SELF_INFO_NUM_)));
					} else if(EnumConstant.CostDetailBillingType.self_witer.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(SELF_WITER_NUM_)));
					} else if(EnumConstant.CostDetailBillingType.crm_self.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(CRM_SELF_NUM_)));
					}else if(EnumConstant.CostDetailBillingType.head_notice.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(HEAD_NOTICE_NUM_)));
					}else if(EnumConstant.CostDetailBillingType.verification.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(VERIFICATION_NUM_)));
					}else if(EnumConstant.CostDetailBillingType.invest.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(INVEST_NUM_)));
					}else if(EnumConstant.CostDetailBillingType.other.getValue() == billingTypeId){
						cell.setCellValue(String.valueOf(oneMap.get(OTHER_NUM_)));
					} 
					
					currentCell++;
				}
				//小计
				cell = row.createCell(currentCell++);
				cell.setCellType(XSSFCell.CELL_TYPE_STRING);
				cell.setCellStyle(subtotal_style);
				cell.setCellValue(String.valueOf(oneMap.get(SUBTOTAL_NUM_)));
				//费用
				cell = row.createCell(currentCell++);
				cell.setCellType(XSSFCell.CELL_TYPE_STRING);
				cell.setCellStyle(subtotal_style);
				cell.setCellValue(String.valueOf(oneMap.get(COST_MONEY_)));
				
			}
			
			// The sentinel keys -1 and -2 retrieve the grand subtotal and grand cost computed
			// across every channel.
			Map<String, Object> twoM = totleMap.get(-1l);
			//小计合计
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(subtotal_style);
			cell.setCellValue(String.valueOf(twoM.get(SUBTOTAL_SUM_)));
			
			Map<String, Object> threeM = totleMap.get(-2l);
			//费用合计
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(subtotal_style);
			cell.setCellValue(String.valueOf(threeM.get(COST_MONEY_SUM_)));
		}
	}
	
	/**
	 * 创建表头行
	 * @param sheet
	 * @param head_style
	 * @param chnlMap
	 * @param billingTypeList
	 * @throws Exception
	 */
	private void createHeadSFRow(SXSSFSheet sheet ,  XSSFCellStyle head_style , Map<Long, String> chnlMap , List<Integer> billingTypeList) throws Exception{

		//机构名称上下两行合并，渠道名称横向合并
		int currentRow = 0; 		//行号
		// Column 0 is the organisation name, so channel blocks start at column 1.
		int currentCell = 1;		//列号
		
		
		Set<Long> chnlIds = chnlMap.keySet();
		List<String> chnlNames = new ArrayList<String>(chnlIds.size());
		
		for(Long chnlId : chnlIds){
			chnlNames.add(chnlMap.get(chnlId));
		}
		
		int endY = 0;
		for(int i=0;i<chnlNames.size(); i++){
			int startX = 0, endX = 0;
			
			// Each channel block spans billingTypeList.size()+2 columns. With 3 billing types the
			// width is 5: channel 0 covers columns 1–5, channel 1 covers 6–10, and endY ends at
			// 10.
			int startY = i*(billingTypeList.size()+2) + 1;
			endY = (i+1)*(billingTypeList.size()+2);
			 
			// CellRangeAddress takes first row, last row, first column and last column, so this
			// merges only row 0 across the block to hold the channel name.
			CellRangeAddress region02 = new CellRangeAddress(startX, endX, startY, endY);   
			sheet.addMergedRegion(region02);
		}
		
		// The organisation column and the two grand-total columns at endY+1 and endY+2 are merged
		// down rows 0–1, e.g. columns 11 and 12 in the example above. With no channels endY stays
		// 0, so the grand totals sit in columns 1 and 2.
		CellRangeAddress region01 = new CellRangeAddress(0, 1, 0, 0);   
		sheet.addMergedRegion(region01);
		CellRangeAddress region03 = new CellRangeAddress(0,1,endY+1,endY+1);
		sheet.addMergedRegion(region03);
		CellRangeAddress region04 = new CellRangeAddress(0,1,endY+2,endY+2);
		sheet.addMergedRegion(region04);
		
		SXSSFRow row = sheet.createRow(currentRow);
		SXSSFCell cell;
		//合并单元格
		cell = row.createCell(0);

		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(ORGA_NAME);  // 机构名称
		cell.setCellStyle(head_style);
			
		for (Long chnlId : chnlIds) {  // 渠道名称
			
			for(int j=0;j<billingTypeList.size();j++){
				
				cell = row.createCell(currentCell);
				cell.setCellType(XSSFCell.CELL_TYPE_STRING);
				cell.setCellStyle(head_style);
				
				// Only the first cell of a block gets the name. The other cells are created blank
				// but styled so that the fill and borders cover the whole merged range.
				if(j==0){
					cell.setCellValue(chnlMap.get(chnlId)); // 渠道名称
				}
				currentCell++;
			}
			// The subtotal and cost cells in row 0 stay blank under the channel-name merge, but
			// their creation keeps currentCell in step with the block width.
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(head_style);
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(head_style);
		}
		
		// Row 0 carries the grand-total labels; the merged region displays this top cell's value
		// over row 1.
		cell = row.createCell(currentCell++);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(SUBTOTAL_SUM_NAME);   // 小计合计
		cell.setCellStyle(head_style);
		cell = row.createCell(currentCell++);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(head_style);
		cell.setCellValue(COST_MONEY_SUM_NAME); // 费用合计
		
		currentRow++;
		
		row = sheet.createRow(currentRow);
		// Row 1 column 0 is blank and styled, sitting under the merged organisation-name cell.
		cell = row.createCell(0);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(head_style);
		
	

		currentCell = 1;
		// Counting channels by number is enough here, because the row-1 labels depend only on the
		// billing type.
		for (int i = 0; i < chnlIds.size(); i++) {
			for (int j = 0; j < billingTypeList.size(); j++) {
				
				int billingTypeId = billingTypeList.get(j);
				
				cell = row.createCell(currentCell);
				cell.setCellType(XSSFCell.CELL_TYPE_STRING);
				cell.setCellStyle(head_style);
				
				if(EnumConstant.CostDetailBillingType.self_info.getValue() == billingTypeId){
					cell.setCellValue(SELF_INFO_NAME);
				} else if(EnumConstant.CostDetailBillingType.self_witer.getValue() == billingTypeId){
					cell.setCellValue(SELF_WITER_NAME);
				} else if(EnumConstant.CostDetailBillingType.crm_self.getValue() == billingTypeId){
					cell.setCellValue(CRM_SELF_NAME);
				}else if(EnumConstant.CostDetailBillingType.head_notice.getValue() == billingTypeId){
					cell.setCellValue(HEAD_NOTICE_NAME);
				}else if(EnumConstant.CostDetailBillingType.verification.getValue() == billingTypeId){
					cell.setCellValue(VERIFICATION_NAME);
				}else if(EnumConstant.CostDetailBillingType.invest.getValue() == billingTypeId){
					cell.setCellValue(INVEST_NAME);
				}else if(EnumConstant.CostDetailBillingType.other.getValue() == billingTypeId){
					cell.setCellValue(OTHER_NAME);
				}
				currentCell++;
			}
			
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(head_style);
			cell.setCellValue(SUBTOTAL_NAME);
			cell = row.createCell(currentCell++);
			cell.setCellType(XSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(head_style);
			cell.setCellValue(COST_MONEY_NAME);
			
		}
		
		cell = row.createCell(currentCell++);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(head_style);
		cell.setCellValue(SUBTOTAL_SUM_NAME);
		
		cell = row.createCell(currentCell++);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(head_style);
		cell.setCellValue(COST_MONEY_SUM_NAME);
	}
	
	
	
	/**
	 * 设置表头样式
	 * @param workbook
	 * @return
	 */
	private XSSFCellStyle setHeadStyle(SXSSFWorkbook workbook){
		
		// Header style: thin borders, solid 50% grey fill, centred text and the default font.
		XSSFCellStyle head_style = (XSSFCellStyle) workbook.createCellStyle();
		head_style.setBorderBottom(XSSFCellStyle.BORDER_THIN);
		head_style.setBorderLeft(XSSFCellStyle.BORDER_THIN);
		head_style.setBorderRight(XSSFCellStyle.BORDER_THIN);
		head_style.setBorderTop(XSSFCellStyle.BORDER_THIN);
		head_style.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
		head_style.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
		head_style.setAlignment(XSSFCellStyle.ALIGN_CENTER);
		
		return head_style;
	}
	
	/**
	 * 设置字符串表格样式
	 * @param workbook
	 * @return
	 */
	private XSSFCellStyle setStringStyle(SXSSFWorkbook workbook , XSSFFont data_font){
		
		// Used for organisation names and per-billing-type count cells: thin borders, centred,
		// data font, no fill.
		XSSFCellStyle string_style = (XSSFCellStyle) workbook.createCellStyle();
		string_style.setBorderBottom(XSSFCellStyle.BORDER_THIN);
		string_style.setBorderLeft(XSSFCellStyle.BORDER_THIN);
		string_style.setBorderRight(XSSFCellStyle.BORDER_THIN);
		string_style.setBorderTop(XSSFCellStyle.BORDER_THIN);
		
		string_style.setAlignment(XSSFCellStyle.ALIGN_CENTER);
		string_style.setFont(data_font);
		
		return string_style;
	}
	
	
	/**
	 * 设置小计的表格样式
	 * @param workbook
	 * @return
	 */
	private XSSFCellStyle setSubtotalStyle(SXSSFWorkbook workbook , XSSFFont data_font){
		
		// Same as the string style plus a solid yellow fill; it marks the subtotal and cost
		// columns and every cell of the totals row after column 0.
		XSSFCellStyle subtotal_style = (XSSFCellStyle) workbook.createCellStyle();
		subtotal_style.setBorderBottom(XSSFCellStyle.BORDER_THIN);
		subtotal_style.setBorderLeft(XSSFCellStyle.BORDER_THIN);
		subtotal_style.setBorderRight(XSSFCellStyle.BORDER_THIN);
		subtotal_style.setBorderTop(XSSFCellStyle.BORDER_THIN);
		subtotal_style.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
		subtotal_style.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
		
		subtotal_style.setAlignment(XSSFCellStyle.ALIGN_CENTER);
		subtotal_style.setFont(data_font);
		
		return subtotal_style;
	}
}
