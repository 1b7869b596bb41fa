/*
 * A manual driver whose main method builds one EditInfoFile and two EditInfoFileList entries in
 * the same FTP directory. It starts a FileInfoThreadClientUtil for each entry, with a one-second
 * pause between the two starts. uploadFile pushes two local files into the directory that sendDate
 * reads from, and testDownLoad only opens a download stream. The instance fields and accessors
 * mirror those of the thread class.
 */
package com.calrito.rox.web.business.essence.util;

import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.FtpUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileInfoThreadClientUtilTest{

	public static final Logger logger = LoggerFactory.getLogger(FileInfoThreadClientUtilTest.class);

	private EditInfoFileList ftpFileList;
	
	private CurrentUser user;
	
	private EditInfoFile fielInfo;

	/**
	 * Stores info as ftpFileList, together with the user and the file record.
	 */
	public FileInfoThreadClientUtilTest(EditInfoFileList info, CurrentUser user, EditInfoFile fielInfo, List<EditInfoFileList> ftpFileList){
		this.ftpFileList = info;
		this.user = user;
		this.fielInfo = fielInfo;
	}
	public static void main(String[] args) throws Exception {
		 sendDate();
	}
	
	private static void sendDate() {
		EditInfoFile fielInfo = new EditInfoFile();
		fielInfo.setId(1l);
		fielInfo.setCreateUserCode("1");
		fielInfo.setCreateUserOrgCode("1");
		EditInfoFileList info = new EditInfoFileList();
		info.setFilePath("/INFO_FILE");
		info.setFileName("test4.xls");
		info.setFileInfoId(1l);
		EditInfoFileList info2 = new EditInfoFileList();
		info2.setFilePath("/INFO_FILE");
		info2.setFileName("test5.xlsx");
		info2.setFileInfoId(1l);
		// Both threads share the same fielInfo object, so each sendInfoFile call carries record id
		// 1 and creator codes "1".
		FileInfoThreadClientUtil th = new FileInfoThreadClientUtil(info,fielInfo);
		FileInfoThreadClientUtil th2 = new FileInfoThreadClientUtil(info2,fielInfo);
		  //执行线程
	    th.start(); 
		try {
			// Delays the second start by one second; if the sleep is interrupted, the trace is
			// printed and th2 is started anyway.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		th2.start(); 
	}

	/**
	 * Opens an FTP stream for the given directory and name; an exception is logged and not thrown.
	 */
	private static void testDownLoad(String filePath, String fileName) {
		   //从ftp中读取数据
		   InputStream is = null;
		   try {
				is = FtpUtil.downLoadInputStream(filePath,fileName);
			} catch (Exception e1) {
				logger.error("从ftp读取文件出错， "+e1);
			}
		   System.out.println(123123);
	}

	private static void uploadFile() {
		File f = new File("D:\\test\\test4.xls");
		String dir = "/INFO_FILE";
		// Each upload has its own try block, so a failure on the first file still lets the second
		// upload run.
		try {
			   FtpUtil.upload(f, dir);
			} catch (Exception e) {
			e.printStackTrace();
		}
		 // Both files go to /INFO_FILE, the directory that sendDate uses.
		 f = new File("D:\\test\\test5.xlsx");
		 try {
			   FtpUtil.upload(f, dir);
			} catch (Exception e) {
			e.printStackTrace();
		}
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
