/*
 * Builds customer statistics for eleven grouping modes and either returns them as a list object or
 * writes them into an .xlsx file. Both public methods read the "way" entry from the params map,
 * parse it as a Short and run the matching DAO query, passing the whole map on. The export also
 * picks a file name and a title width for each mode, then writes a title row and a date row.
 * getData then fills the header at row 2, the data rows from row 3 and a total row. The header is
 * styled last and the workbook is written into a file in a new temporary directory. formatDate
 * supplies the date text for both paths, and apart from the injected DAO no state is shared
 * between calls.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.reports.dao.IStatistiCustomerDao;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerVo;
import com.calrito.rox.web.reports.service.IStatistiCustomerService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 统计客户service 接口实现
 * 
 * @Package com.calrito.rox.web.reports.service.impl 
 * @Description: 统计客户service 接口实现
 */
@Service("statistiCustomerService")
public class StatistiCustomerServiceImpl implements IStatistiCustomerService{
	// 统计客户dao 接口
	@Autowired
	private IStatistiCustomerDao statistiCustomerDao;

	
	/**
	 * 查询统计客户列表 map
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	@Override
	public StatistiCustomerListVo<StatistiCustomerVo> queryStatistiCustomerList(Map<String, Object> params) throws Exception{
		// 返回 统计客户Vo 对象
		StatistiCustomerListVo<StatistiCustomerVo> statistiCustomerListVo = null;
		// 判断参数map 对象不为空
		if (null != params) {
			// 获取统计客户Vo dao 查询参数字段 way 值
			String way = String.valueOf(params.get("way"));
			// 转换way 值为Short 值
			Short key = Short.valueOf(way);
			// 实例统计客户列表 vo 对象
			statistiCustomerListVo = new StatistiCustomerListVo<StatistiCustomerVo>();
			// way has already been parsed here. If the map has no "way" entry, String.valueOf
			// yields the text "null" and Short.valueOf throws NumberFormatException before any
			// object is built. The date string is the server's current date, not a value taken
			// from params.
			statistiCustomerListVo.setDateStr(formatDate(new Date()));
			// 统计客户list 集合
			List<StatistiCustomerVo> vo = null;
			// 按机构统计
			if (key.equals(EnumConstant.StatistiCustomerWay.orga.getValue())) {
				// Each branch compares the Short key with one mode's value using equals, and the
				// chain is else-if, so at most one DAO query runs. The full params map, way
				// included, goes to the query, so every other filter entry reaches it unchanged.
				vo = statistiCustomerDao.selectStatistiCustomerByOrga(params);
				// 按用户统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.user.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUser(params);
				// 按客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.cusGroup.getValue())) {
				// Group mode is the only single-dimension mode without organisation or user
				// information.
				vo = statistiCustomerDao.selectStatistiCustomerByCusGroup(params);
				// 按机构与客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndCusGroup(params);
				// 按用户与客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndCusGroup(params);
				// 按渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.channel.getValue())) {
				// From here on the modes involve channels. Channel columns exist only in the
				// export; this method just hands back whatever the DAO returns.
				vo = statistiCustomerDao.selectStatistiCustomerByChannel(params);
				// 按机构与渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndChannel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndChannel(params);
				// 按用户与渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndChannel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndChannel(params);
				// 按客户分组与渠道统计
			}else if (key.equals(EnumConstant.StatistiCustomerWay.channelAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByChannelAndCusGroup(params);
				// 按机构与客户分组与渠道统计
			}else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroupAndChannel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndCusGroupAndChannel(params);
				// 按用户与客户分组与渠道统计
			}else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroupAndChannel.getValue())) {
				// A key that matches none of the eleven modes leaves vo null, so the returned
				// object carries a date but a null list.
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndCusGroupAndChannel(params);
			}
			// 设置统计客户列表集合
			statistiCustomerListVo.setList(vo);
		}
		// Null is returned only when params is null. Otherwise the result is a new object whose
		// list is exactly what the DAO returned, possibly null or empty.
		return statistiCustomerListVo;
	}


	/**
	 * 导出统计客户列表 map
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	@Override
	public File exportStatistiCustomerList(Map<String, Object> params) throws Exception {
		// 返回 统计客户Vo 对象
		StatistiCustomerListVo<StatistiCustomerVo> statistiCustomerListVo = null;
		// 统计客户list 集合
		List<StatistiCustomerVo> vo = null;
		String fileName = "";
		Short key = 1;
		// The mode branch below overwrites fileName, key and titleCell. titleCell is the last
		// column index of the title and date merges, so its default 2 covers columns 0 to 2, which
		// matches the three columns of the organisation and user modes.
		int titleCell = 2;
		// 导出日期
		String exportTime = formatDate(new Date());
		// The channel list must be stored as a String[] or be absent; any other type makes this
		// cast throw ClassCastException. getData parses each entry with Integer.parseInt as a
		// channel code.
		String [] channelTypeArr = (String [])params.get("channelTypeIds");
		// With no channel list, the width formulas below assume two channel columns. For example,
		// organisation-and-channel mode then merges the title over columns 0 to 3.
		Integer channelTypeCount = 2;
		if (channelTypeArr!=null && channelTypeArr.length>0){
			// The count includes every entry, even codes outside 1 to 5 that getData skips. So
			// with codes {"1","9"}, the title merge counts two channel columns while only one is
			// written.
			channelTypeCount = channelTypeArr.length;
		}
		// 判断参数map 对象不为空
		if (null != params) {
			// Parsed the same way as in queryStatistiCustomerList; a missing way entry throws
			// NumberFormatException here.
			String way = String.valueOf(params.get("way"));
			// 转换way 值为Short 值
			 key = Short.valueOf(way);
			// 实例统计客户列表 vo 对象
			statistiCustomerListVo = new StatistiCustomerListVo<StatistiCustomerVo>();
			statistiCustomerListVo.setDateStr(formatDate(new Date()));
			
			
			// 按机构统计
			if (key.equals(EnumConstant.StatistiCustomerWay.orga.getValue())) {
				// Each branch runs the same DAO query that queryStatistiCustomerList uses for its
				// mode, so the spreadsheet and the list view show the same rows. The file name is
				// the mode label plus the export date.
				vo = statistiCustomerDao.selectStatistiCustomerByOrga(params);
				// 导出的excle列表名称
				fileName = "按机构统计_"+exportTime+".xlsx";
				// 按用户统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.user.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUser(params);
				// 导出的excle列表名称
				fileName = "按用户统计_"+exportTime+".xlsx";
				// 按客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.cusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByCusGroup(params);
				// 导出的excle列表名称
				fileName = "按客户分组统计_"+exportTime+".xlsx";
				// Group mode has two columns, group and count, so the title spans columns 0 to 1.
				titleCell = 1;
				// 按机构与客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndCusGroup(params);
				// 导出的excle列表名称
				fileName = "按机构与客户分组统计_"+exportTime+".xlsx";
				// Four columns (name, code, group, count), so the last index is 3.
				titleCell = 3;
				// 按用户与客户分组统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndCusGroup(params);
				// 导出的excle列表名称
				fileName = "按用户与客户分组统计_"+exportTime+".xlsx";
				// Same four-column layout, with a user column in place of the organisation code.
				titleCell = 3;
				// 按渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.channel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByChannel(params);
				// 导出的excle列表名称
				fileName = "按渠道统计_"+exportTime+".xlsx";
				// Channel-only mode has one column per listed channel. With three channels the
				// data uses columns 0 to 2, so titleCell is 2 and the title merge covers
				// columns 0 to 2. POI refuses a one-cell merge, so one channel keeps two columns.
				titleCell = Math.max(channelTypeCount - 1, 1);
				// 按机构与渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndChannel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndChannel(params);
				// 导出的excle列表名称
				fileName = "按机构与渠道统计_"+exportTime+".xlsx";
				
				// Two fixed columns come first, then one column per channel. With three channels
				// the data spans columns 0 to 4, and the last index is 1 + 3 = 4.
				titleCell = 1+channelTypeCount;
				// 按用户与渠道统计
			} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndChannel.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndChannel(params);
				// 导出的excle列表名称
				fileName = "按用户与渠道统计_"+exportTime+".xlsx";
				
				// Same layout as organisation-and-channel, with the user name in column 1.
				titleCell = 1+channelTypeCount;
			}else if (key.equals(EnumConstant.StatistiCustomerWay.channelAndCusGroup.getValue())) {
				vo = statistiCustomerDao.selectStatistiCustomerByChannelAndCusGroup(params);
				// 导出的excle列表名称
				fileName = "按客户分组与渠道统计_"+exportTime+".xlsx";
				
				// One fixed group column, then the channels. Three channels end at index 3, so the
				// last index equals the channel count.
				titleCell = channelTypeCount;
			}else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroupAndChannel.getValue())){
				vo = statistiCustomerDao.selectStatistiCustomerByOrgaAndCusGroupAndChannel(params);
				// 导出的excle列表名称
				fileName = "按机构与客户分组与渠道统计_"+exportTime+".xlsx";
				// Three fixed columns, then the channels. With three channels the data spans
				// columns 0 to 5, and the last index is 2 + 3 = 5.
				titleCell = 2+channelTypeCount;
			}else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroupAndChannel.getValue())){
				vo = statistiCustomerDao.selectStatistiCustomerByUserAndCusGroupAndChannel(params);
				// 导出的excle列表名称
				fileName = "按用户与客户分组与渠道统计_"+exportTime+".xlsx";
				// Same three fixed columns as the organisation variant, with the user name in
				// column 1.
				titleCell = 2+channelTypeCount;
			}
			// 设置统计客户列表集合
			statistiCustomerListVo.setList(vo);
		}
		
		// 创建excle文件
		File file = new File(Files.createTempDirectory("statisti").toFile(), fileName);
		// Declared outside the try block so the write and close steps further down can reach it.
		OutputStream os = null;
		try {
			// Each export gets its own new temporary directory, so exports of the same mode on the
			// same day never share a file. If opening fails, the exception is passed to the caller.
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw e;
		}
		// 创建excle 工作簿
        XSSFWorkbook wb = new XSSFWorkbook();
        // 创建excle 行表
        XSSFSheet sheet = wb.createSheet("统计客户结果");
        // 创建excle 字体样式
        XSSFFont font = wb.createFont();
		// The title font is 20 pt bold. The style also centres horizontally, and the title text
		// sits in the first cell of the merged region, so it is centred across the full merged
		// width.
		font.setFontName("黑体");
		// 设置第一行标题字体大小
		font.setFontHeightInPoints((short) 20);
		// 字体加粗
		font.setBold(true);
		// 创建样式对象
		XSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setFont(font);
		//水平居中
		cellStyle.setAlignment(XSSFCellStyle.ALIGN_CENTER);
		// Merges row 0 from column 0 to titleCell so the title spans the table width computed for
		// the mode above.
		sheet.addMergedRegion(new CellRangeAddress(0, 0,0,titleCell));
		XSSFRow row0 = sheet.createRow(0);
		// The text goes only into cell 0, the top-left cell of the merge, which is the cell a
		// merged region displays.
		row0.createCell(0).setCellValue("统计客户结果");
		// 设置行高度
		row0.setHeightInPoints(30);
		// 设置样式
		row0.setRowStyle(cellStyle);
		// The row style is set, and the created title cell also gets the same style directly, so
		// the font and centring are on the cell itself.
		row0.getCell(0).setCellStyle(cellStyle);
		
		// 设置第二行导出时间
		XSSFRow row1 = sheet.createRow(1);
		// Row 1 holds the same formatted date used in the file name. It is left unstyled and is
		// merged below over the same width as the title.
		row1.createCell(0).setCellValue(exportTime);
		// 设置第二行标题行高度
		row1.setHeightInPoints(15);
		
		sheet.addMergedRegion(new CellRangeAddress(1, 1,0,titleCell));

			
		// getData creates row 2 on every call and fills it with headers, with data from row 3.
		// titleCell is passed by value, so any change getData makes to it stays local and does not
		// affect the merges above. Because row 2 always exists, getRow(2) below returns a row even
		// when there is no data.
		getData(key,sheet,vo,titleCell,channelTypeArr);
			// 获取表头行
		XSSFRow row2 = sheet.getRow(2);
			// 创建excle 字体样式
		font = wb.createFont();
		// The header gets a new font and style (16 pt bold) instead of changes to the title's font
		// object, which would also change the already-styled title cell.
		font.setFontName("黑体");
			// 设置字体大小
		font.setFontHeightInPoints((short) 16);
			// 字体加粗
		font.setBold(true);
			// 创建样式对象
		cellStyle = wb.createCellStyle();
			// 设置为字体样式
		cellStyle.setFont(font);
			// 设置样式
		row2.setRowStyle(cellStyle);
		// Iterates only the cells getData created in row 2. In channel-only mode with no channel
		// codes, row 2 has no cells and the loop does nothing.
		for (Cell headerCell : row2) {
			headerCell.setCellStyle(cellStyle);
		}
		try {
			// The workbook is serialized to the stream only here, after every sheet change. Edits
			// made after this call would not reach the file.
			wb.write(os);
		} catch (IOException e) {
			os.close();
			throw e;
		}

		// Runs after a successful write. A failed write closes the stream and rethrows above.
		if (os != null) {
			try {
				// A failure while closing after a successful write is only printed, and the file
				// is still returned.
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The File is returned only when opening and writing succeeded, because those exceptions
		// are rethrown to the caller.
		return file;
	}
	
	/**
	 * Fills the sheet under the title rows for one mode: headers in row 2, one row per VO from row
	 * 3, and a 合计 row at 3 + size for every mode except channel-only. Channel columns follow the
	 * order of channelTypeArr, with codes 1 to 5 being 短信, 微信, APP, 邮件 and PC. Other codes are
	 * skipped and take no column. All values are written as text. When vo is null or empty, row 3
	 * holds a no-data message instead.
	 */
	private void getData(Short key,XSSFSheet sheet,List<StatistiCustomerVo> vo,int titleCell,String [] channelTypeArr){
		// 计算短信绑定总数
		long noteTotal = 0;
		// 计算APP绑定总数
		long appTotal = 0;
		// 计算微信绑定总数
		long wechatTotal = 0;
		// 计算邮件绑定总数
		long emailTotal = 0;
		// 计算pc绑定总数
		long pcTotal = 0;
		// Row 2 is created before the mode branch, so it exists for every key. For a key that
		// matches no mode it stays empty.
		XSSFRow row2 = sheet.createRow(2);
		// total sums cusSum over all rows, with null counted as 0. cussum holds only the current
		// row's value.
		long total = 0;
		long cussum = 0;
		// Widths are in units of 1/256 of a character, so 5120, 7680 and 10240 give 20, 30 and 40
		// characters for columns 0 to 3. Later channel columns keep the default width.
		sheet.setColumnWidth(0, 5120);
		sheet.setColumnWidth(1, 7680);
		sheet.setColumnWidth(2, 10240);
		sheet.setColumnWidth(3, 10240);

		if (key.equals(EnumConstant.StatistiCustomerWay.orga.getValue())) {
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("机构编码");
			row2.createCell(2).setCellValue("客户数量");
			// This and every later assignment to titleCell change only the local copy, which only
			// the no-data merge at the end reads. An empty organisation result therefore merges
			// row 3 over columns 0 to 3.
			titleCell = 3;
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					// Element i goes to row i + 3, directly under the header row.
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getOrgaCode() == null ? "" : sc.getOrgaCode());
					// A null count shows as "0" in count columns. Channel columns in later modes
					// show an empty string for null instead.
					row.createCell(2).setCellValue(sc.getCusSum() == null ? "0" : sc.getCusSum().toString());
					cussum = sc.getCusSum() == null ? 0L : sc.getCusSum().longValue();
					total += cussum;
				}
				// The total row follows the last data row: with 5 VOs, rows 3 to 7 hold data and
				// row 8 holds the total.
				XSSFRow rowe = sheet.createRow(3 + vo.size());
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				// The sum is written as text, like the row values, so the cell holds a string
				// rather than a number.
				rowe.createCell(2).setCellValue(total + "");
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.user.getValue())) {
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("用户名称");
			row2.createCell(2).setCellValue("客户数量");
			titleCell = 3;
			// The total row is built only inside this check, so an empty result gets the no-data
			// row instead.
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getUserName() == null ? "" : sc.getUserName());
					row.createCell(2).setCellValue(sc.getCusSum() == null ? "0" : sc.getCusSum().toString());
					cussum = sc.getCusSum() == null ? 0L : sc.getCusSum().longValue();
					total += cussum;
				}
				XSSFRow rowe = sheet.createRow(3 + vo.size());
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				rowe.createCell(2).setCellValue(total + "");
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.cusGroup.getValue())) {
			row2.createCell(0).setCellValue("客户分组");
			row2.createCell(1).setCellValue("客户数量");
			// With an empty group result, the no-data text is merged over columns 0 to 2.
			titleCell = 2;
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());
					row.createCell(1).setCellValue(sc.getCusSum() == null ? "0" : sc.getCusSum().toString());
					cussum = sc.getCusSum() == null ? 0L : sc.getCusSum().longValue();
					total += cussum;
				}
				XSSFRow rowe = sheet.createRow(3 + vo.size());
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue(total + "");
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroup.getValue())) {
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("机构编码");
			row2.createCell(2).setCellValue("客户分组");
			row2.createCell(3).setCellValue("客户数量");
			// Four columns are written here. The local value 4 only affects the no-data merge.
			titleCell = 4;
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getOrgaCode() == null ? "" : sc.getOrgaCode());
					row.createCell(2).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());
					row.createCell(3).setCellValue(sc.getCusSum() == null ? "0" : sc.getCusSum().toString());
					cussum = sc.getCusSum() == null ? 0L : sc.getCusSum().longValue();
					total += cussum;
				}
				XSSFRow rowe = sheet.createRow(3 + vo.size());
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				rowe.createCell(2).setCellValue("");
				rowe.createCell(3).setCellValue(total + "");
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroup.getValue())) {
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("用户名称");
			row2.createCell(2).setCellValue("客户分组");
			row2.createCell(3).setCellValue("客户数量");
			titleCell = 4;
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getUserName() == null ? "" : sc.getUserName());
					row.createCell(2).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());
					row.createCell(3).setCellValue(sc.getCusSum() == null ? "0" : sc.getCusSum().toString());
					cussum = sc.getCusSum() == null ? 0L : sc.getCusSum().longValue();
					total += cussum;
				}
				XSSFRow rowe = sheet.createRow(3 + vo.size());
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				rowe.createCell(2).setCellValue("");
				rowe.createCell(3).setCellValue(total + "");
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.channel.getValue())) {
			// 渠道表头
			titleCell =1;
			// Channel-only headers start at column 0, and j advances only on a known code. With
			// codes {"2","9","1"}, 微信 goes to column 0 and 短信 to column 1.
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				int j = 0;
				for (String channelTypes: channelTypeArr){
					// A non-numeric entry makes Integer.parseInt throw NumberFormatException,
					// which ends getData and the export.
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}
			
			// 列表内容
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					// Rows in this mode carry only channel counts, with no name columns. No
					// running totals are added and no total row is written.
					XSSFRow row = sheet.createRow(i + 3);
					// 按渠道查询
					if (channelTypeArr!=null && channelTypeArr.length>0){
						int channelType = 0;
						int j = 0;
						for (String channelTypes: channelTypeArr){
							channelType = Integer.parseInt(channelTypes);
							if (channelType==1){
								// A null channel count becomes an empty cell rather than "0".
								row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
								j++;
							}else if (channelType==2){
								row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
								j++;
							}else if (channelType==3){
								row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
								j++;
							}else if (channelType==4){
								row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
								j++;
							}else if (channelType==5){
								row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
								j++;
							}
						}
					}
					
				}

			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndChannel.getValue())) {
			// The two fixed columns are name and code. The local value 3 is read only by the
			// no-data merge.
			titleCell = 3;
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("机构编码");

			// 渠道表头
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				// Channel headers start at column 2, after name and code. The data and total loops
				// below each restart j at 2, so each channel's values stay under its header.
				int j = 2;
				for (String channelTypes: channelTypeArr){
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}

			// 列表内容
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getOrgaCode() == null ? "" : sc.getOrgaCode());

					// 按渠道查询
					if (channelTypeArr!=null && channelTypeArr.length>0){
						int channelType = 0;
						int j = 2;
						for (String channelTypes: channelTypeArr){
							channelType = Integer.parseInt(channelTypes);
							if (channelType==1){
								row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
								// Totals grow only for listed channels, with null counted as 0. A
								// code listed twice gets two columns and its total is added twice
								// per row, so both of its total cells show double the sum.
								noteTotal += sc.getNoteSum() == null? 0L : sc.getNoteSum().longValue();
								j++;
							}else if (channelType==2){
								row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
								wechatTotal += sc.getWeChatSum() == null ? 0L : sc.getWeChatSum().longValue();
								j++;
							}else if (channelType==3){
								row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
								appTotal += sc.getAppSum() == null ? 0L : sc.getAppSum().longValue();
								j++;
							}else if (channelType==4){
								row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
								emailTotal += sc.getEmailSum() == null ? 0L : sc.getEmailSum().longValue();
								j++;
							}else if (channelType==5){
								row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
								pcTotal += sc.getPcSum() == null ? 0L : sc.getPcSum().longValue();
								j++;
							}
						}
					}
				}
				// 合计
				XSSFRow rowe = sheet.createRow(3+vo.size());
				// Column 0 holds the label and column 1 a blank. Each listed channel's total then
				// follows in header order.
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				// 按渠道查询
				if (channelTypeArr!=null && channelTypeArr.length>0){
					int channelType = 0;
					int j = 2;
					for (String channelTypes: channelTypeArr){
						channelType = Integer.parseInt(channelTypes);
						if (channelType==1){
							rowe.createCell(j).setCellValue(noteTotal + "");
							j++;
						}else if (channelType==2){
							rowe.createCell(j).setCellValue(wechatTotal + "");
							j++;
						}else if (channelType==3){
							rowe.createCell(j).setCellValue(appTotal + "");
							j++;
						}else if (channelType==4){
							rowe.createCell(j).setCellValue(emailTotal + "");
							j++;
						}else if (channelType==5){
							rowe.createCell(j).setCellValue(pcTotal + "");
							j++;
						}
					}
				}
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.userAndChannel.getValue())) {
			
			titleCell = 3;
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("用户名称");

			// 渠道表头
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				// Same column layout as the organisation variant: channels from column 2, after
				// organisation name and user name.
				int j = 2;
				for (String channelTypes: channelTypeArr){
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}
			
			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
					row.createCell(1).setCellValue(sc.getUserName() == null ? "" : sc.getUserName());

					// 按渠道查询
					if (channelTypeArr!=null && channelTypeArr.length>0){
						int channelType = 0;
						int j = 2;
						for (String channelTypes: channelTypeArr){
							channelType = Integer.parseInt(channelTypes);
							if (channelType==1){
								row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
								// The running totals are local to this call, so every export
								// starts them at zero.
								noteTotal += sc.getNoteSum() == null ? 0L : sc.getNoteSum().longValue();
								j++;
							}else if (channelType==2){
								row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
								wechatTotal += sc.getWeChatSum() == null ? 0L : sc.getWeChatSum().longValue();
								j++;
							}else if (channelType==3){
								row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
								appTotal += sc.getAppSum() == null ? 0L : sc.getAppSum().longValue();
								j++;
							}else if (channelType==4){
								row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
								emailTotal += sc.getEmailSum() == null ? 0L : sc.getEmailSum().longValue();
								j++;
							}else if (channelType==5){
								row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
								pcTotal += sc.getPcSum() == null ? 0L : sc.getPcSum().longValue();
								j++;
							}
						}
					}
				}
				// 合计
				XSSFRow rowe = sheet.createRow(3+vo.size());
				// Same total layout as the organisation variant: label, blank, then one total per
				// listed channel.
				rowe.createCell(0).setCellValue("合计");
				rowe.createCell(1).setCellValue("");
				// 按渠道查询
				if (channelTypeArr!=null && channelTypeArr.length>0){
					int channelType = 0;
					int j = 2;
					for (String channelTypes: channelTypeArr){
						channelType = Integer.parseInt(channelTypes);
						if (channelType==1){
							rowe.createCell(j).setCellValue(noteTotal + "");
							j++;
						}else if (channelType==2){
							rowe.createCell(j).setCellValue(wechatTotal + "");
							j++;
						}else if (channelType==3){
							rowe.createCell(j).setCellValue(appTotal + "");
							j++;
						}else if (channelType==4){
							rowe.createCell(j).setCellValue(emailTotal + "");
							j++;
						}else if (channelType==5){
							rowe.createCell(j).setCellValue(pcTotal + "");
							j++;
						}
					}
				}
			}
		} else if (key.equals(EnumConstant.StatistiCustomerWay.channelAndCusGroup.getValue())) {

			titleCell = 2;
			// Group-and-channel has one fixed column, so channel headers, values and totals all
			// start at column 1.
			row2.createCell(0).setCellValue("客户分组");

			// 渠道表头
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				int j = 1;
				for (String channelTypes: channelTypeArr){
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}

			if (vo != null && vo.size() > 0) {
				// 拼装数据
				for (int i = 0; i < vo.size(); i++) {
					StatistiCustomerVo sc = vo.get(i);
					XSSFRow row = sheet.createRow(i + 3);
					row.createCell(0).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());

					// 按渠道查询
					if (channelTypeArr!=null && channelTypeArr.length>0){
						int channelType = 0;
						int j = 1;
						for (String channelTypes: channelTypeArr){
							channelType = Integer.parseInt(channelTypes);
							if (channelType==1){
								row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
								noteTotal += sc.getNoteSum() == null ? 0L : sc.getNoteSum().longValue();
								j++;
							}else if (channelType==2){
								row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
								wechatTotal += sc.getWeChatSum() == null ? 0L : sc.getWeChatSum().longValue();
								j++;
							}else if (channelType==3){
								row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
								appTotal += sc.getAppSum() == null ? 0L : sc.getAppSum().longValue();
								j++;
							}else if (channelType==4){
								row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
								emailTotal += sc.getEmailSum() == null ? 0L : sc.getEmailSum().longValue();
								j++;
							}else if (channelType==5){
								row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
								pcTotal += sc.getPcSum() == null ? 0L : sc.getPcSum().longValue();
								j++;
							}
						}
					}
				}
				// 合计
				XSSFRow rowe = sheet.createRow(3+vo.size());
				// No blank cell follows the label, because only one fixed column precedes the
				// channels.
				rowe.createCell(0).setCellValue("合计");
				// 按渠道查询
				if (channelTypeArr!=null && channelTypeArr.length>0){
					int channelType = 0;
					int j = 1;
					for (String channelTypes: channelTypeArr){
						channelType = Integer.parseInt(channelTypes);
						if (channelType==1){
							rowe.createCell(j).setCellValue(noteTotal + "");
							j++;
						}else if (channelType==2){
							rowe.createCell(j).setCellValue(wechatTotal + "");
							j++;
						}else if (channelType==3){
							rowe.createCell(j).setCellValue(appTotal + "");
							j++;
						}else if (channelType==4){
							rowe.createCell(j).setCellValue(emailTotal + "");
							j++;
						}else if (channelType==5){
							rowe.createCell(j).setCellValue(pcTotal + "");
							j++;
						}
					}
				}
			}
		}else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroupAndChannel.getValue())) {
		
			titleCell = 4;
			// Three fixed columns (name, code, group); channel headers, values and totals start at
			// column 3.
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("机构编码");
			row2.createCell(2).setCellValue("客户分组");

			// 渠道表头
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				int j = 3;
				for (String channelTypes: channelTypeArr){
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}
					
					// With an empty result, the no-data merge uses the local value 4, covering
					// columns 0 to 4.
					if (vo != null && vo.size() > 0) {
						// 拼装数据
						for (int i = 0; i < vo.size(); i++) {
							StatistiCustomerVo sc = vo.get(i);
							XSSFRow row = sheet.createRow(i + 3);
							row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
							row.createCell(1).setCellValue(sc.getOrgaCode() == null ? "" : sc.getOrgaCode());
							row.createCell(2).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());
							
							// 按渠道查询
							if (channelTypeArr!=null && channelTypeArr.length>0){
								int channelType = 0;
								int j = 3;
								for (String channelTypes: channelTypeArr){
									channelType = Integer.parseInt(channelTypes);
									if (channelType==1){
										row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
										noteTotal += sc.getNoteSum() == null ? 0L : sc.getNoteSum().longValue();
										j++;
									}else if (channelType==2){
										row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
										wechatTotal += sc.getWeChatSum() == null ? 0L : sc.getWeChatSum().longValue();
										j++;
									}else if (channelType==3){
										row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
										appTotal += sc.getAppSum() == null ? 0L : sc.getAppSum().longValue();
										j++;
									}else if (channelType==4){
										row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
										emailTotal += sc.getEmailSum() == null ? 0L : sc.getEmailSum().longValue();
										j++;
									}else if (channelType==5){
										row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
										pcTotal += sc.getPcSum() == null ? 0L : sc.getPcSum().longValue();
										j++;
									}
								}
							}
						}
						// 合计
						XSSFRow rowe = sheet.createRow(3+vo.size());
						// Columns 1 and 2 are left blank, so the channel totals line up under
						// their headers from column 3.
						rowe.createCell(0).setCellValue("合计");
						rowe.createCell(1).setCellValue("");
						rowe.createCell(2).setCellValue("");
					
						// 按渠道查询
						if (channelTypeArr!=null && channelTypeArr.length>0){
							int channelType = 0;
							int j = 3;
							for (String channelTypes: channelTypeArr){
								channelType = Integer.parseInt(channelTypes);
								if (channelType==1){
									rowe.createCell(j).setCellValue(noteTotal + "");
									j++;
								}else if (channelType==2){
									rowe.createCell(j).setCellValue(wechatTotal + "");
									j++;
								}else if (channelType==3){
									rowe.createCell(j).setCellValue(appTotal + "");
									j++;
								}else if (channelType==4){
									rowe.createCell(j).setCellValue(emailTotal + "");
									j++;
								}else if (channelType==5){
									rowe.createCell(j).setCellValue(pcTotal + "");
									j++;
								}
							}
						}
					}
		}else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroupAndChannel.getValue())) {

			titleCell = 4;
			// Same layout as the previous mode, with the user name in column 1.
			row2.createCell(0).setCellValue("机构名称");
			row2.createCell(1).setCellValue("用户名称");
			row2.createCell(2).setCellValue("客户分组");

			// 渠道表头
			if (channelTypeArr!=null && channelTypeArr.length>0){
				int channelType = 0;
				int j = 3;
				for (String channelTypes: channelTypeArr){
					channelType = Integer.parseInt(channelTypes);
					if (channelType==1){
						row2.createCell(j).setCellValue("短信绑定数量");
						j++;
					}else if (channelType==2){
						row2.createCell(j).setCellValue("微信绑定数量");
						j++;
					}else if (channelType==3){
						row2.createCell(j).setCellValue("APP绑定数量");
						j++;
					}else if (channelType==4){
						row2.createCell(j).setCellValue("邮件绑定数量");
						j++;
					}else if (channelType==5){
						row2.createCell(j).setCellValue("PC绑定数量");
						j++;
					}
				}
			}
					if (vo != null && vo.size() > 0) {
						// 拼装数据
						for (int i = 0; i < vo.size(); i++) {
							StatistiCustomerVo sc = vo.get(i);
							XSSFRow row = sheet.createRow(i + 3);
							row.createCell(0).setCellValue(sc.getOrgaName() == null ? "" : sc.getOrgaName());
							row.createCell(1).setCellValue(sc.getUserName() == null ? "" : sc.getUserName());
							row.createCell(2).setCellValue(sc.getCusGroupName() == null ? "" : sc.getCusGroupName());
							
							// 按渠道查询
							if (channelTypeArr!=null && channelTypeArr.length>0){
								int channelType = 0;
								int j = 3;
								for (String channelTypes: channelTypeArr){
									channelType = Integer.parseInt(channelTypes);
									if (channelType==1){
										row.createCell(j).setCellValue(sc.getNoteSum() == null ? "" : sc.getNoteSum()+"");
										noteTotal += sc.getNoteSum() == null ? 0L : sc.getNoteSum().longValue();
										j++;
									}else if (channelType==2){
										row.createCell(j).setCellValue(sc.getWeChatSum() == null ? "" : sc.getWeChatSum()+"");
										wechatTotal += sc.getWeChatSum() == null ? 0L : sc.getWeChatSum().longValue();
										j++;
									}else if (channelType==3){
										row.createCell(j).setCellValue(sc.getAppSum() == null ? "" : sc.getAppSum()+"");
										appTotal += sc.getAppSum() == null ? 0L : sc.getAppSum().longValue();
										j++;
									}else if (channelType==4){
										row.createCell(j).setCellValue(sc.getEmailSum() == null ? "" : sc.getEmailSum()+"");
										emailTotal += sc.getEmailSum() == null ? 0L : sc.getEmailSum().longValue();
										j++;
									}else if (channelType==5){
										row.createCell(j).setCellValue(sc.getPcSum() == null ? "" : sc.getPcSum()+"");
										pcTotal += sc.getPcSum() == null ? 0L : sc.getPcSum().longValue();
										j++;
									}
								}
							}
						}
						// 合计
						XSSFRow rowe = sheet.createRow(3+vo.size());
						rowe.createCell(0).setCellValue("合计");
						// Blanks under the user and group columns; channel totals start at column
						// 3.
						rowe.createCell(1).setCellValue("");
						rowe.createCell(2).setCellValue("");
						
						// 按渠道查询
						if (channelTypeArr!=null && channelTypeArr.length>0){
							int channelType = 0;
							int j = 3;
							for (String channelTypes: channelTypeArr){
								channelType = Integer.parseInt(channelTypes);
								if (channelType==1){
									rowe.createCell(j).setCellValue(noteTotal + "");
									j++;
								}else if (channelType==2){
									rowe.createCell(j).setCellValue(wechatTotal + "");
									j++;
								}else if (channelType==3){
									rowe.createCell(j).setCellValue(appTotal + "");
									j++;
								}else if (channelType==4){
									rowe.createCell(j).setCellValue(emailTotal + "");
									j++;
								}else if (channelType==5){
									rowe.createCell(j).setCellValue(pcTotal + "");
									j++;
								}
							}
						}
					}
		}
			// Runs after any branch. For a null or empty list, row 3 gets the no-data text, merged
			// from column 0 to the local titleCell; channel-only mode, for example, merges columns
			// 0 to 1. A key matching no mode reaches this point with the caller's titleCell value.
			if (vo == null || vo.size() <= 0){
				XSSFRow row3 = sheet.createRow(3);
				row3.createCell(0).setCellValue("暂时没有数据");
				sheet.addMergedRegion(new CellRangeAddress(3, 3, 0,titleCell));
			}
	}
	
	/**
	 * 格式化时间
	 * @param date
	 * @return
	 * @throws Exception
	 */
	private String formatDate(Date date) throws Exception {
		// A null date returns null instead of throwing.
		String dateStr = null;
		if (null != date) {
			// A new SimpleDateFormat is made on each call. The pattern gives a four-digit year and
			// a two-digit month and day, each followed by its unit character.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			dateStr = sdf.format(date);
		}
		return dateStr;
	}
}
