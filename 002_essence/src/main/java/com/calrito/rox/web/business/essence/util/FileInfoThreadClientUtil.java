/*
 * Runs one FTP file import on its own thread. run() downloads the file named by the
 * EditInfoFileList from FTP and parses it into rows with RoxBeanUtil. If there are rows, it hands
 * them and the EditInfoFile to SendUtils.sendInfoFile, then logs the elapsed time in whole
 * seconds. Both ftpFileList and fielInfo must be set before start(), either through the
 * two-argument constructor or through the setters; the name-only constructor leaves them null.
 */
package com.calrito.rox.web.business.essence.util;

import com.calrito.rox.web.common.model.bo.EditInfoFileSendBo;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.common.util.SendUtils;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileInfoThreadClientUtil extends Thread{

	public static final Logger logger = LoggerFactory.getLogger(FileInfoThreadClientUtil.class);
	
	private EditInfoFileList ftpFileList;
	
	private CurrentUser user;
	
	private EditInfoFile fielInfo;

	public FileInfoThreadClientUtil(String threadName){
		super(threadName);
	}
	/**
	 * Supplies no thread name, so getName() returns the default Java name of the form Thread-N in
	 * the start and end messages.
	 */
	public FileInfoThreadClientUtil(EditInfoFileList info,EditInfoFile fielInfo){
		this.ftpFileList = info;
		this.fielInfo = fielInfo;
	}
	/**
	 * The synchronized keyword locks only this thread object, so separate instances still run at
	 * the same time.
	 */
	@Override
	public synchronized void run() {  
	   System.out.println(this.getName()+" 线程运行开始!");
	   
	   String fileName = ftpFileList.getFileName();
	   String FilePath = ftpFileList.getFilePath();
	   String filePath = FilePath+"/"+fileName;
	   //从ftp中读取数据
	   InputStream is = null;
	   Date date = new Date();
	   // A download exception is logged and leaves is null, so control falls into the null branch
	   // below instead of leaving run().
	   try {
			is = FtpUtil.downLoadInputStream(FilePath,fileName);
		} catch (Exception e1) {
			logger.error("从ftp读取文件出错,文件路径 "+filePath+" ,  "+e1);
		}
	   if(is==null){
		   logger.info("从ftp读取文件为空,文件路径 "+filePath);
	   }else{
		List<Map<Integer, String>>	list = RoxBeanUtil.getFileDataFromFile(is,fileName,1);
		// A null or empty row list is logged and nothing is sent.
		if(null!=list&&list.size()>0){
			Integer size = list.size();
			logger.info("从ftp读取文件 "+filePath+",获取到数据行数： "+size);
			String userCode = fielInfo.getCreateUserCode();
			String userOrgCode = fielInfo.getCreateUserOrgCode();
			String infoId = fielInfo.getId()+"";
			EditInfoFileSendBo bo =null;
			System.out.println(FilePath);
			SendUtils.sendInfoFile(fielInfo,list);
		}else{
			logger.info("从ftp读取文件 "+filePath+",没有获取到数据，不处理");
		}
	   }
		Date endDate = new Date();
		// Elapsed milliseconds; the log line divides by 1000 with integer division, so 1999 ms is
		// logged as 1 second.
		long time = (endDate.getTime()-date.getTime());
		logger.info("从ftp读取文件 "+filePath+",处理时间 秒数:"+time/1000);
	  System.out.println(this.getName()+" 线程运行结束!");
	 }
	
	public EditInfoFileList getFtpFileList() {
		return ftpFileList;
	}
	public void setFtpFileList(EditInfoFileList ftpFileList) {
		this.ftpFileList = ftpFileList;
	}
	public CurrentUser getUser() {
		return user;
	}
	public void setUser(CurrentUser user) {
		this.user = user;
	}
	public EditInfoFile getFielInfo() {
		return fielInfo;
	}
	public void setFielInfo(EditInfoFile fielInfo) {
		this.fielInfo = fielInfo;
	}
	
}
