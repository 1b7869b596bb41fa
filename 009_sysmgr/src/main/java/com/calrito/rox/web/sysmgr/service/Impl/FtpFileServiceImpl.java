/*
 * Stores uploaded files on an FTP server through FtpUtil, and renames, deletes and fetches them by
 * their FTP path. Uploads pass through a temporary local file. Downloads are kept under the given
 * web directory and reused if already present. FtpUtil failures are rethrown as RoxException
 * carrying the original message.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.sysmgr.service.IFileService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("fileService")
public class FtpFileServiceImpl implements IFileService {

	@Override
	public String saveFile(MultipartFile file, String dir){
		String originalFilename = file.getOriginalFilename();
		// The stored name is the current time in milliseconds plus the extension after the last
		// dot, so "a.tar.gz" becomes millis + ".gz". A name without a dot gets no extension.
		String fileName = (new Date().getTime()) + (originalFilename.lastIndexOf(".") < 0 ? "" : originalFilename.substring(originalFilename.lastIndexOf("."), originalFilename.length()));
		// The path is relative, so the temporary copy lands in the process working directory. The
		// finally block deletes it whether or not the upload succeeds.
		File file1 = new File(fileName);
		try {
			file.transferTo(file1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RoxException(e.getMessage());
		}
		try {
			FtpUtil.upload(file1, dir);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RoxException(e.getMessage());
		} finally {
			FileUtils.deleteQuietly(file1);
		}
		return dir+"/"+fileName;
	}
	
	/**
	 * 路径，文件名
	 * @param filePath
	 * @param fileName
	 * @return
	 */
	public String modifyFileName(String filePath, String fileName){
		try {
			FtpUtil.rename(filePath, fileName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RoxException(e.getMessage());
		}
		// Keeps the directory part with its trailing slash, so "/img/a.jpg" with "b.jpg" gives
		// "/img/b.jpg".
		return filePath.substring(0, filePath.lastIndexOf("/")+1) + fileName;
	}
	
	/**
	 * 根据文件路径删除文件
	 * @param filePath
	 */
	public void deleteFile(String filePath){
		try {
			FtpUtil.delete(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RoxException(e.getMessage());
		}
	}
	
	public String downLoadFile(String webPath,String filePath){
		File file = this.downLoadFileToFile(webPath,filePath);
		// The regex matches single backslashes, turning the library path into forward slashes
		// before the file name is appended.
		String temp=Constants.WEB_DIR_PICTURE_LIB.replaceAll("\\\\", "/");		
		
		return temp + file.getName();
	}
	
	/**
	 * 根据文件路径下载文件
	 * @param filePath
	 * @return
	 */
	@Override
	public File downLoadFileToFile(String webPath,String filePath){
		String fileName = filePath.substring(filePath.lastIndexOf("/")+1, filePath.length());
		try {
			// The name's GBK bytes are reread as ISO-8859-1, and this converted name is used for
			// both the local file and the FTP download. If the conversion fails, the original name
			// stays.
			fileName = new String(fileName.getBytes("GBK"), "iso-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		System.out.println(fileName);
		// webPath is joined without a separator, so it must end with one.
		File file = new File(webPath + fileName);
		// filePath needs a slash; without one, lastIndexOf gives -1 and substring throws.
		String ftpPath = filePath.substring(0, filePath.lastIndexOf("/"));
		// An existing local copy is returned without contacting the FTP server.
		if (!file.exists()) {
			try {
				FtpUtil.downLoad(webPath, ftpPath, fileName);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RoxException(e.getMessage());
			}
		}
		return file;
	}
}
