/*
 * Finds today's organization cost warning records (queried with orgaThreshold 100) and exports
 * them to an Excel file. It can then email that file as an attachment. The send method runs the
 * export into the configured download directory under a dated file name, stops if nothing was
 * written or no recipient is configured, and deletes the file only after a successful send. The
 * class is also an AspectJ aspect: when woven, the send method runs as @After advice on the
 * pointcut that matches execute() of IOrgaCountCostMonthService, so the mail follows each run of
 * that job, whether it returns or throws.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.util.EmailSender;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.sysmgr.dao.IOrgaCostMonitorDao;
import com.calrito.rox.web.sysmgr.model.vo.ExportOrgaCostWarninfoVo;
import com.calrito.rox.web.sysmgr.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.sysmgr.service.IOrgaCostCountService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orgaCostCountService")
@Aspect
public class OrgaCostCountServiceImpl implements IOrgaCostCountService{
	
	public Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private IOrgaCostMonitorDao orgaCostMonitorSysDao;

	/*
	 * 查询当天的预警发送记录Vo数据
	 * */
	@Override
	public List<OrgaCostWarninfoVo> queryOrgaCostWarninfoOverfulVoDay() {
		//当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The yyyy-MM-dd string goes in as createTimeStr, so the query is limited to records for
		// today's date.
		String currentDay = sdf.format(new Date());
		
		// The export method builds the same three keys, so any change to the filter here must also
		// be made there.
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgaThreshold", 100);
		params.put("createTimeStr",currentDay);
		params.put("categoryType_0", EnumConstant.OrgaCostWarninfoCategoryType._0.getValue());
		try {
			List<OrgaCostWarninfoVo> dataList = orgaCostMonitorSysDao.selectOrgaCostWarninfoVo(params);
			return dataList;
		} catch (Exception e) {
			logger.error("<== 查询预警发送记录VO数据，异常：",e);
			e.printStackTrace();
			// On failure this returns null rather than an empty list, so callers need a null
			// check.
			return null;
		}
	}

	/*
	 * 导出当天的预警发送记录Vo数据到excel
	 * */
	@Override
	public boolean exportOrgaCostWarninfoOverfulVoDay(String pathUrl,String fileName) {
		// The flag only becomes true after the workbook is written; it stays false when there are
		// no rows or on any exception, and the send method relies on that to skip mailing.
		boolean flag = false;
		
		//当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDay = sdf.format(new Date());
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgaThreshold", 100);
		params.put("createTimeStr",currentDay);
		params.put("categoryType_0", EnumConstant.OrgaCostWarninfoCategoryType._0.getValue());

		OutputStream oupputStream = null;
		try {
			//1、获取机构预警发送记录VO数据
			List<ExportOrgaCostWarninfoVo> dataList = orgaCostMonitorSysDao.exportOrgaCostWarninfoVo(params);
			// A null or empty result creates no file and returns false.
			if(null != dataList && dataList.size() > 0){
				//2、数据导出到excel
				//判断路径是否存在
				File fileExportPath = new File(pathUrl);
				// This creates any missing parent directories; a failure here shows up later as an
				// exception from the FileOutputStream.
				if(false == fileExportPath.exists()){
					fileExportPath.mkdirs();
				}
				//sheet名称
				String sheetName = "机构费用超额提示发送记录统计";
				//excel标题
				String[] headers = {"机构名称", "预算费用", "临时预算费用", "费用比例","信息类别", "信息内容", "接收人","发送时间"};
				//filePath 导出文件路径
				String filePath = pathUrl + File.separatorChar + fileName;

				// 导出数据
				ExportData exportData = new ExportData();
				// FileOutputStream replaces an existing file of the same name, so a second run on
				// the same day overwrites the earlier export.
				oupputStream = new FileOutputStream(filePath);
				exportData.expSomePageXls(dataList, headers, sheetName, oupputStream,new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
				flag = true;
			}
		} catch (Exception e) {
			logger.error("<== 查询并导出预警发送记录VO数据，异常：",e);
			e.printStackTrace();
		} finally{
			// The stream is closed in finally, whether the export finished or threw.
			if(null != oupputStream){
				try {
					oupputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return flag;
	}

	/*
	 * 机构费用超额提示发送记录
	 * 导出当天的预警发送记录，以附件邮件发送到配置的通知邮箱
	 * */
	@After("pointCutOrgaCountCostMonth()")
	@Override
	public void sendOrgaCostWarninfoOverfulVoDay() {
		//导出目录
		String systemDownloadDir = ConfigProperties.getStringValue("system_download_dir");
		//当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The same date string goes into the file name and the mail body; the attachment path
		// built below must match the path the export wrote.
		String currentDateStr = sdf.format(new Date());
		
		//1、数据导出到Excel
		String fileName = "机构费用超额提示发送记录_" + currentDateStr + ".xlsx";
		boolean exprotResult = this.exportOrgaCostWarninfoOverfulVoDay(systemDownloadDir, fileName);
		// False covers both "no records today" and an export error; in either case no mail is
		// sent.
		if(false == exprotResult){
			logger.info("<== 机构费用超额提示发送记录，导出excel记录，失败，暂停发送带附件的邮件");
			return;
		}

		//2、发送邮件
		String mailTo = ConfigProperties.getStringValue("notice_email_addr"); //接收邮件Email
		// A missing or empty recipient stops here, after the file has already been written, so the
		// file stays on disk.
		if(null == mailTo || "".equals(mailTo)){
			logger.info("<== 机构费用超额提示发送记录，邮件接收人为空，暂停发送带附件的邮件");
			return;
		}
		try {
			EmailSender es = EmailSender.getInstance(); //创建邮件发送工具对象
			String subject = "机构费用超额提示发送记录";			//邮件主题
			String[] mailTos = {mailTo};	//收件人邮箱地址
			String content = currentDateStr + "机构费用超额提示发送记录";			//邮件内容
			String filePath = systemDownloadDir + File.separatorChar + fileName;
			String[] files = {filePath};	//附件列表
			// The file is deleted only when send reports success, so a failed send leaves it for a
			// later attempt; the result of delete is ignored.
			boolean sendResult = es.send(subject, mailTos, content, files);
			//3、发送邮件，成功，删除文件
			if(sendResult){
				File deleteFile = new File(filePath);
				deleteFile.delete();
			}
		} catch (Exception e) {
			logger.error("<== 发送机构预算费用超额附件邮件，异常：",e);
			e.printStackTrace();
		}
	}

	/*
	 * 定时任务，定义切点服务
	 * */
	@Pointcut("execution(* com.calrito.rox.web.sysmgr.quertz.IOrgaCountCostMonthService.execute())")
	@Override
	public void pointCutOrgaCountCostMonth() {
	}
}
