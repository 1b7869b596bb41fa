/*
 * Counts, pages and exports upgoing records through IUpgoingDao, with filters built by setParams
 * from the request object. queryByPage uses the current-data queries when both dates are absent
 * and the history queries otherwise. exportFile always pages through the history queries in blocks
 * of EXPORT_PAGE_NUMBER rows and streams the chosen columns into an xlsx file. When type is 2, the
 * file is uploaded to FTP under /TEMP, a site message with a download link is saved for the user,
 * the local file is deleted and null is returned; otherwise the file itself is returned.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.RoxDateUtils;
import com.calrito.rox.web.customer.InteractionInfoConstants;
import com.calrito.rox.web.customer.dao.IThreadImportExportDao;
import com.calrito.rox.web.customer.dao.IUpgoingDao;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.UpgoingVo;
import com.calrito.rox.web.customer.service.IUpgoingService;
import com.calrito.util.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("upgoingService")
public class UpgoingServiceImpl implements IUpgoingService {

	private final static Integer READ_NO = 0;		//未读消息
	private final static Long SYSTEM_SENDER = -1L; 	//系统发送
	/**
	 * Rows per history query during export, and also the row offset per page, so page n's item i
	 * lands on sheet row (n-1)*50000+i+1.
	 */
	private final static Integer EXPORT_PAGE_NUMBER = 50000;
	
	@Autowired
	private IUpgoingDao upgoingDao;
	@Autowired
	private IThreadImportExportDao threadImportExportDao;
	@Autowired
	private ICommomMessageCenterService messageCenterService;
	
	@Override
	public Integer exportExcelFileCount(CurrentUser user, InteractionInfoBo bo)	throws Exception {
		
		int result = 0;
		// Uses the same filter map as the paging queries; a DAO failure is printed and rethrown.
		Map<String, Object> map = setParams(user, bo);
		try {
			result = upgoingDao.exportExcelFileCount(map);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	
	@Override
	public PagerVo<UpgoingVo> queryByPage(CurrentUser user, InteractionInfoBo bo) throws Exception {
		
		PagerVo<UpgoingVo> page = new PagerVo<UpgoingVo>(bo.getCurrentPage(), bo.getPageSize());
		Date startDate = bo.getStartDate();
		Date endDate = bo.getEndDate();
		//开始时间和结束时间都为空时走普通查询，否则查询历史
		if(null == startDate && null == endDate){
			page = listUpgoingSearch(user,bo);
		}else{
			page = listUpgoingSearchHis(user,bo);
		}
		return page;
	}
	@Override
	public File exportFile(CurrentUser user, InteractionInfoBo bo) throws Exception {
		
		int total = bo.getTotal();
		// For type 2 the local and FTP file take a random UUID name, and fileName only serves as
		// the display name inside the message.
		String fileName = user.getUser().getName() + "_" + total + "_" + RoxDateUtils.getCurrentDate() + ".xlsx";
		String ftpFileName = UUID.randomUUID().toString() + ".xlsx";
		File file = null;
		Integer type = bo.getType();
		if(type != null && type == 2){
			file = new File(ftpFileName);
		}else {
			file = new File(fileName);
		}

		OutputStream os = null;
		try {
			// The stream is opened before the workbook exists, so a bad path fails before any
			// query runs.
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		// SXSSFWorkbook keeps only a window of rows in memory and spills the rest to temporary
		// files, which dispose() in the finally block removes.
		SXSSFWorkbook wb = new SXSSFWorkbook();
		try {
		SXSSFSheet sheet = wb.createSheet("导出上行记录资料");
		SXSSFRow row0 = sheet.createRow(0);
		int j = 0;
		// The header gets one column per recognised index, in the order of getExportIndex, and an
		// unknown index adds no column. Widths are in 1/256 of a character, so 36.0*128 = 4608 is
		// 18 characters.
		for (Integer index : bo.getExportIndex()) {
			if (index == InteractionInfoConstants.EXPORT_INDEX_MOBILE) {
				sheet.setColumnWidth((short) j, (short) (36.0 * 128));
				row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_MOBILE));
				j++;
			}
			if (index == InteractionInfoConstants.EXPORT_INDEX_CONTENT) {
				sheet.setColumnWidth((short) j, (short) (100.0 * 128));
				row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_CONTENT));
				j++;
			}
			if (index == InteractionInfoConstants.EXPORT_INDEX_SERVERTIME) {
				sheet.setColumnWidth((short) j, (short) (50.0 * 128));
				row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_SERVERTIME));
				j++;
			}
		}
		int pageSize = EXPORT_PAGE_NUMBER;
		// Ceiling division: total 120000 gives 2 full pages plus 1 for the remainder, so 3 pages,
		// while total 0 gives no pages and a header-only sheet.
		int temp = total % pageSize > 0? total / pageSize + 1: total / pageSize;
		// This overwrites the caller's bo, so its page size and current page stay changed after
		// the export.
		bo.setPageSize(EXPORT_PAGE_NUMBER);
		PagerVo<UpgoingVo> page = null;
		List<UpgoingVo> dataList = null;
		for (int n =1; n <= temp; n++) {
			bo.setCurrentPage(n);
			page = new PagerVo<UpgoingVo>(bo.getCurrentPage(), bo.getPageSize());
			page = listUpgoingSearchHis(user,bo);
			dataList = page.getData();
			for (int i = 0; i < dataList.size(); i++) {
				UpgoingVo vo = dataList.get(i);
				// Row 0 holds the header, so page 2 item 0 goes to row 50000+0+1 = 50001.
				SXSSFRow row = sheet.createRow((n - 1) * EXPORT_PAGE_NUMBER + i + 1);
				j = 0;
				// Cells follow the same index order as the header, which keeps cell j under header
				// j.
				for (Integer index : bo.getExportIndex()) {
					if (index == InteractionInfoConstants.EXPORT_INDEX_MOBILE) {
						row.createCell(j).setCellValue(vo.getMobile());
						j++;
					}
					if (index == InteractionInfoConstants.EXPORT_INDEX_CONTENT) {
						row.createCell(j).setCellValue(vo.getContent());
						j++;
					}
					if (index == InteractionInfoConstants.EXPORT_INDEX_SERVERTIME) {
						row.createCell(j).setCellValue(
								DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", vo.getServerTime()));
						j++;
					}
				}
			}
		}
		try {
			wb.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		} finally {
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		wb.dispose();
		}
		if(type != null && type == 2){
			try {
				FtpUtil.upload(file,"/TEMP");
		        String splitstr="$$";
		        // The FTP path is wrapped in $$ markers and the display name in @@ markers, and
		        // the same markers are sent in the link as the splitstr and show parameters.
		        String downloadPath=splitstr + "/TEMP" +"/"+ ftpFileName + splitstr;
		        String splitstr2 ="@@";
		        String showName = splitstr2 + fileName + splitstr2;
		        //发送消息给用户
		        MessageCenter sendMessage = new MessageCenter();
		        // The id is fetched before the link is built because the href embeds messageId.
		        Long messageId = messageCenterService.getMessageCenterNextId();
		        String title = "导出上行记录结果";	//站内信息标题  
				StringBuffer content = new StringBuffer("尊敬的用户");
				content.append(user.getUser().getName());
				String href = "<a id='downloadMessage' downloadPath='"+downloadPath+"' showName='"+showName+"' href='/file/downloadForMessage?"
			    		+ "messageId="+messageId+"&splitstr="+splitstr+"&show="+splitstr2+"'>下载</a>";
				content.append(",您好，您提交导出上行记录的请求后台已处理完毕,请点击"+href+"文件");
				sendMessage.setId(messageId);
				sendMessage.setSender(SYSTEM_SENDER);
				sendMessage.setReadingState(READ_NO);
				sendMessage.setReceiver(user.getUser().getId()+"");
				sendMessage.setTitle(title);
				sendMessage.setContent(content.toString());
				messageCenterService.save(sendMessage);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RoxException(e.getMessage());
			}
			// The local copy is removed only after both the upload and the save succeed.
			if(file.isFile()){
				file.getAbsoluteFile().delete();
			}
			return null;
		}
		return file;
	}
	
	
	private PagerVo<UpgoingVo> listUpgoingSearch(CurrentUser user, InteractionInfoBo bo) throws Exception {
		
		PagerVo<UpgoingVo> pageVo = new PagerVo<UpgoingVo>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = setParams(user, bo);
		// The count runs on the bare filter map, and the data query runs on the map returned by
		// pageVo.getMap.
		Integer total = upgoingDao.queryCountByPage(map);
		pageVo.setTotal(total);
		map = pageVo.getMap(map);
		List<UpgoingVo> list =upgoingDao.queryByPage(map);
		pageVo.setData(list);
		return pageVo;
	}
	
	/**
	 * Mirrors listUpgoingSearch but calls the *All DAO queries, which both queryByPage (when a
	 * date is set) and exportFile use, and it copies bo's page size onto the result.
	 */
	private PagerVo<UpgoingVo> listUpgoingSearchHis(CurrentUser user, InteractionInfoBo bo) throws Exception {
		
		PagerVo<UpgoingVo> pageVo = new PagerVo<UpgoingVo>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = setParams(user, bo);
		int total = upgoingDao.queryCountByPageAll(map);
		pageVo.setTotal(total);
		map = pageVo.getMap(map);
		List<UpgoingVo> list =upgoingDao.queryByPageAll(map);
		pageVo.setData(list);
		pageVo.setPageSize(bo.getPageSize());
		return pageVo;
		
	}


	/**
	 * Blank keyWord and content are left out of the map, and others are trimmed and wrapped for a
	 * LIKE match, so " abc " becomes "%abc%". An empty or null id list becomes null, while mobile,
	 * orgaId and the dates are stored as given, even when null.
	 */
	private Map<String, Object> setParams(CurrentUser user,InteractionInfoBo bo) throws Exception {
		
		Map<String, Object> map = new HashMap<String, Object>();
		if (!StringUtils.isEmpty(bo.getKeyWord())) {
			map.put("keyWord","%" + bo.getKeyWord().trim() + "%");
		}
		if (!StringUtils.isEmpty(bo.getContent())) {
			map.put("content","%" + bo.getContent().trim() + "%");
		}
		map.put("ids", null != bo.getId() && bo.getId().size() > 0 ? bo.getId(): null);
		map.put("mobile",bo.getMobile());
		map.put("orgaId",bo.getOrgaId());
		map.put("startTime",bo.getStartDate());
		map.put("endTime",bo.getEndDate());
		return map;
	}

}
