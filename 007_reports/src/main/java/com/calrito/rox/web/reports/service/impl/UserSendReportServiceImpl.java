/*
 * Backs the per-user send-volume report. Two query methods pass a parameter map to the DAO and
 * return its rows. Two export methods run the same DAO queries, turn each row into an export row,
 * append a totals row, and stream an .xlsx workbook to the HTTP response. One pair ignores message
 * source; the other adds a source column derived from each row's sign. Query failures are logged
 * and rethrown unchanged.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.reports.dao.IUserSendReportDao;
import com.calrito.rox.web.reports.model.vo.UserSendReportVo;
import com.calrito.rox.web.reports.model.vo.information.ExportOrgaUserSignVo;
import com.calrito.rox.web.reports.model.vo.information.ExportOrgaUserVo;
import com.calrito.rox.web.reports.service.IUserSendReportService;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userSendReportService")
public class UserSendReportServiceImpl extends BaseServiceImpl 
	implements IUserSendReportService{
	
	/**
	 * Injected by Spring; every query and export in this class reads through this DAO.
	 */
	@Autowired
	private IUserSendReportDao userSendReportDao;
	
	@Override
	public List<UserSendReportVo> selectUserSendReport(Map<String, Object> params) throws Exception {
		List<UserSendReportVo> userSendReportVoList = null;
		
		// The exception is logged and rethrown as-is, so callers still see the original failure; a
		// null from the DAO is returned unchanged.
		try {
			userSendReportVoList = this.userSendReportDao.selectUserSendReport(params);
		} catch (Exception e) {
			logger.error("<== 根据参数统计，用户发送量统计统计(没有按照来源统计)，异常", e);
			throw e;
		}
		
		return userSendReportVoList;
	}

	/**
	 * Differs from selectUserSendReport only in the DAO query it calls, the one whose rows the
	 * source-column export below labels.
	 */
	@Override
	public List<UserSendReportVo> selectUserSendReportBySmsFromType(Map<String, Object> params) throws Exception {
		List<UserSendReportVo> userSendReportVoList = null;
		
		try {
			userSendReportVoList = this.userSendReportDao.selectUserSendReportBySmsFromType(params);
		} catch (Exception e) {
			logger.error("<== 根据参数统计，用户发送量统计统计(按照来源统计)，异常", e);
			throw e;
		}
		
		return userSendReportVoList;
	}

	@Override
	public void exportUserSendReport(Map<String, Object> params, HttpServletResponse response) throws Exception {
		// Calls the DAO directly rather than selectUserSendReport, so a query failure here
		// propagates without that method's log entry.
		List<UserSendReportVo> userSendReportVoList = this.userSendReportDao.selectUserSendReport(params);
		List<ExportOrgaUserVo> exportList = dataList2ExportList(userSendReportVoList);
		

		ExportData exportData = new ExportData();
		// Six headers, in the same order as the six fields dataList2ExportList sets on each row.
		String[] headers = { "机构名称", "机构编码", "用户名称", "用户编码", "发送总量", "计费总量"};
        
        String sheetName = "资讯统计-机构用户发送量";
        String title = "资讯统计-机构用户发送量";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new Date());
        // The download name is the title, then the yyyyMMdd stamp held in dateStr, then .xlsx.
        response.setContentType("octets/stream");
        // GBK bytes re-read as ISO-8859-1 so the Chinese file name survives the header
        response.setHeader("Content-Disposition", "attachment;filename="
                + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr +  ".xlsx");
        OutputStream out = response.getOutputStream();
        // Only the workbook write is caught and logged; the stream taken from the response is not
        // closed here.
        try {
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
		} catch (Exception e) {
			logger.error("<== 资讯统计，按用户导出，异常", e);
			throw e;
		}
	}
	
	/**
	 * Returns null for a null input, with no totals row, while an empty list yields just a totals
	 * row of zeros. Otherwise each row copies six fields and adds its send count and fee to
	 * running long totals. For example, rows of 10/3 and 5/2 end with a totals row of 15 and 5.
	 */
	private List<ExportOrgaUserVo> dataList2ExportList(List<UserSendReportVo> userSendReportVoList) throws Exception {
		List<ExportOrgaUserVo> list = null;
		
		if (null != userSendReportVoList) {
			long sendTotle = 0L;
			long allFeeTotle = 0L;
			
			list = new LinkedList<>();
			for (UserSendReportVo vo: userSendReportVoList) {
				ExportOrgaUserVo exportOne = new ExportOrgaUserVo();
				exportOne.setOrgaName(vo.getOrgaName());
				exportOne.setOrgaCode(vo.getOrgaCode());
				exportOne.setUserName(vo.getUserName());
				exportOne.setUserCode(vo.getUserCode());
				exportOne.setSendCount(vo.getSendCount());
				sendTotle += vo.getSendCount();
				exportOne.setAllFee(vo.getAllFee());
				allFeeTotle += vo.getAllFee();
				
				list.add(exportOne);
			}
			
			// trailing totals row
			ExportOrgaUserVo exportTwo = new ExportOrgaUserVo();
			// The totals row sets only name, send count and fee, so its code and user fields stay
			// unset.
			exportTwo.setOrgaName("合计");
			exportTwo.setSendCount(sendTotle);
			exportTwo.setAllFee(allFeeTotle);
			
			list.add(exportTwo);
		}
		
		return list;
	}
	
	@Override
	public void exportUserSendReportBySmsFromType(Map<String, Object> params, HttpServletResponse response) throws Exception {
		// Same flow as exportUserSendReport, but uses the source-based query and a seven-column
		// layout that puts the source after the user code.
		List<UserSendReportVo> userSendReportVoList = this.userSendReportDao.selectUserSendReportBySmsFromType(params);
		List<ExportOrgaUserSignVo> exportList = dataList2ExportSignList(userSendReportVoList);
		

		ExportData exportData = new ExportData();
		String[] headers = { "机构名称", "机构编码", "用户名称", "用户编码", "来源", "发送总量", "计费总量"};
        
        String sheetName = "资讯统计-机构用户发送量";
        String title = "资讯统计-机构用户发送量";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new Date());
        response.setContentType("octets/stream");
        // GBK bytes re-read as ISO-8859-1 so the Chinese file name survives the header
        response.setHeader("Content-Disposition", "attachment;filename="
                + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr +  ".xlsx");
        OutputStream out = response.getOutputStream();
        try {
			exportData.expSomePageXls(exportList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月日 HH时mm分ss秒"));
		} catch (Exception e) {
			// Logs the same message as the other export, so the log line alone does not tell which
			// export failed.
			logger.error("<== 资讯统计，按用户导出，异常", e);
			throw e;
		}
	}
	
	private List<ExportOrgaUserSignVo> dataList2ExportSignList(List<UserSendReportVo> userSendReportVoList) throws Exception {
		List<ExportOrgaUserSignVo> list = null;
		
		if (null != userSendReportVoList) {
			long sendTotle = 0L;
			long allFeeTotle = 0L;
			
			list = new LinkedList<>();
			for (UserSendReportVo vo: userSendReportVoList) {
				ExportOrgaUserSignVo exportOne = new ExportOrgaUserSignVo();
				exportOne.setOrgaName(vo.getOrgaName());
				exportOne.setOrgaCode(vo.getOrgaCode());
				exportOne.setUserName(vo.getUserName());
				exportOne.setUserCode(vo.getUserCode());
				
				// A null sign gets the fallback label, and a sign equal to the interface or
				// writing constant gets its matching label. Any other non-null value never calls
				// setArea for that row.
				if (null != vo.getSign()) {
					if (vo.getSign().intValue() == EnumConstant.ExportOrgaUserSign.interface_sign.getValue()) {
						exportOne.setArea("接口");
					} else if (vo.getSign().intValue() == EnumConstant.ExportOrgaUserSign.writing_sign.getValue()) {
						exportOne.setArea("自写");
					}
					
				} else {
					exportOne.setArea("其他");
				}
				
				exportOne.setSendCount(vo.getSendCount());
				sendTotle += vo.getSendCount();
				exportOne.setAllFee(vo.getAllFee());
				allFeeTotle += vo.getAllFee();
				
				list.add(exportOne);
			}
			
			// trailing totals row
			ExportOrgaUserSignVo exportTwo = new ExportOrgaUserSignVo();
			exportTwo.setOrgaName("合计");
			exportTwo.setSendCount(sendTotle);
			exportTwo.setAllFee(allFeeTotle);
			
			list.add(exportTwo);
		}
		
		return list;
	}
}
