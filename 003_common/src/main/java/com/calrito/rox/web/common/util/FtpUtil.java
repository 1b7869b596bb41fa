package com.calrito.rox.web.common.util;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.baidu.define.FileType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

/**
 * ftp服务器中文件上传下载到本地工具类
 * 主要功能有文件的上传,下载,删除
 */
public class FtpUtil {
	
	private static Logger logger = Logger.getLogger(FtpUtil.class);

	/**
	 * One static client is shared by all methods, and connect() replaces it on every call, so
	 * calls must not overlap.
	 */
	private static org.apache.commons.net.ftp.FTPClient ftp; 
    private static String ipAddr = ConfigProperties.getStringValue("ftp.ipAddr"); //ftp服务器的地址
    /**
     * Read once at class load; a missing or non-numeric value fails class initialisation.
     */
    private static Integer port = Integer.valueOf(ConfigProperties.getStringValue("ftp.port")); //ftp服务器的端口
    private static String userName = ConfigProperties.getStringValue("ftp.userName"); //ftp登录名
    private static String pwd = ConfigProperties.getStringValue("ftp.pwd"); //ftp登录密码

    //登录ftp 
    private static boolean connect()throws Exception{ 
    	
    	
        // A still-open previous connection is dropped before a new client is made.
        if(ftp != null && ftp.isConnected()) {
            ftp.disconnect(); 
        }
        
        ftp = new FTPClient();
        boolean flag = false; 
        if (port == null) {
        	ftp.connect(ipAddr, 21); 
		} else {
			ftp.connect(ipAddr, port); 
		}
        
        ftp.login(userName, pwd); 
     
        // Binary mode keeps file bytes unchanged in transfer.
        ftp.setFileType(FTP.BINARY_FILE_TYPE); 
        int reply; 
        reply = ftp.getReplyCode(); 
        // On a negative reply the connection is dropped and false is returned, so callers skip the
        // transfer but still call close().
        if (!FTPReply.isPositiveCompletion(reply)) { 
            ftp.disconnect(); 
            return flag; 
        } 

        flag = true; 
        return flag; 
    }

	/**退出ftp
	 */
	private static void close() {
		
	    if(ftp != null && ftp.isConnected()) {
	    	try {
	    		ftp.logout(); 
	    		ftp.disconnect(); 
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
	    }
	}

    /**
     *上传图片
     * @param f 待上传图片
     * @param dir 指定的ftp目录
     * @throws Exception
     */
    public static void upload(File f, String dir) throws Exception {
    	try {
    	if (connect()) {
    		ftp.changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.changeWorkingDirectory(dir); 
			if (!flag) {
				// mkd creates one directory level, so the parents of dir must already exist.
				ftp.mkd(dir);// 构造目录结构
				ftp.changeWorkingDirectory(dir);
			}
			FileInputStream input = null;
			input = new FileInputStream(f); 
			try {
				// The GBK bytes of the name are wrapped as ISO-8859-1 so the control channel sends
				// them unchanged.
				if (!ftp.storeFile(new String(f.getName().getBytes("GBK"), "iso-8859-1"), input)) {
					throw new IOException("storeFile failed: " + ftp.getReplyString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				input.close();
			}
		}
    	} finally {
		close();
    	}
    }

	/**
	 *重命名ftp文件
	 * @param path 文件原名称
	 * @param fileName 文件新名称
	 * @throws Exception
	 */
    public static void rename(String path, String fileName) throws Exception {
    	try {
    	if (connect()) {
			// path must contain "/". For example, "/img/a.jpg" with "b.jpg" becomes "/img/b.jpg".
			String root = path.substring(0, path.lastIndexOf("/"));
			String newPath = root + "/" + fileName;
			ftp.rename(new String(path.getBytes("GBK"), "iso-8859-1"), new String(newPath.getBytes("GBK"), "iso-8859-1"));
		}
    	} finally {
		close();
    	}
    }
    
    /**
     * 开始从ftp服务器－》文件下载到本地
     * @param relativeLocalPath 本地保存文件路径
     * @param ftpFile
     * @param outputStream
     * @throws Exception
     */
    public static void downLoadStart(String relativeLocalPath, FTPFile ftpFile, OutputStream outputStream) throws Exception{
    	// Needs a connected client already in the file's directory. relativeLocalPath is joined
    	// without a separator, so it must end with one. The outputStream argument is replaced, so
    	// the caller's variable stays as it was.
    	outputStream = new FileOutputStream(relativeLocalPath + ftpFile.getName());
    	try {
    	ftp.retrieveFile(new String(ftpFile.getName().getBytes(),"iso-8859-1"), outputStream);
    	outputStream.flush();
    	} finally {
    	outputStream.close();
    	}
    }

	
	/**
	 * 方法名称：下载文件<br>
	 */
	public static void downLoad(String relativeLocalPath, String ftpPath, String name) throws Exception {
		try {
		if (connect()) {
			ftp.changeToParentDirectory();// 定位到根目录
			ftp.changeWorkingDirectory(ftpPath);
			// Set before listing so names are decoded as UTF-8 when compared with name.
			ftp.setControlEncoding("UTF-8");
			FTPFile[] files = ftp.listFiles();
			OutputStream outputStream = null;
			for (FTPFile ftpFile : files) {
				if (ftpFile.getName().equals(name)) {
					downLoadStart(relativeLocalPath, ftpFile, outputStream);
				} else if ("image_File_Obj".equals(name)) {
					String dirHz = FileType.getSuffixByFilename(ftpFile.getName());
					if (".png".equals(dirHz) || ".jpg".equals(dirHz) || ".jpeg".equals(dirHz) || ".gif".equals(dirHz)
							|| ".bmp".equals(dirHz)) {
						downLoadStart(relativeLocalPath, ftpFile, outputStream);
					}
				} else if ("file_File_Obj".equals(name)) {
					downLoadStart(relativeLocalPath, ftpFile, outputStream);
				}
			}
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				logger.error("\u8f93\u51fa\u6587\u4ef6\u6d41\u5f02\u5e38");
			}
		}
		} finally {
		close();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 *            要删除的文件路径名
	 * @throws Exception
	 */
	public static void delete(String filePath) throws Exception {
		// "/img/a.png" gives path "/img" and name "a.png"; a path without "/" throws.
		String path = filePath.substring(0, filePath.lastIndexOf("/")); // 截取文件路径名
		String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()); 
		try {
		if (connect()) {
			ftp.changeWorkingDirectory(path);// 转移到FTP服务器目录 
			ftp.deleteFile(new String(name.getBytes("GBK"),"iso-8859-1")); // 删除文件
		}
		} finally {
		close();
		}
	}
    
    /**
     * 判断ftp服务器文件是否存在
     * @param ftpPath 文件所在ftp目录
     * @param fileName 文件名称
     * @return
     * @throws Exception
     */
	public static boolean exists(String ftpPath, String fileName) throws Exception {
		boolean falg = false;
		try {
		if (connect()) {
			ftp.changeToParentDirectory();// 定位到根目录
			ftp.changeWorkingDirectory(ftpPath);
			ftp.setControlEncoding("UTF-8");
			FTPFile[] files = ftp.listFiles();
			for (FTPFile ftpFile : files) {
				if (ftpFile.getName().equals(fileName)) {
					return true;
				}
			}
		}
		} finally {
			close();
		}
		return falg;
	}
	
	/**
	 *上传多媒体
	 * @param file MultipartFile 格式媒体文件
	 * @param dir 指定的ftp目录
	 * @throws Exception
	 */
	public static void uploadMultipartFile(MultipartFile file, String dir, String fileName) throws Exception {
		try {
		if (connect()) {
			ftp.changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.changeWorkingDirectory(dir); 
			if (!flag) {
				ftp.mkd(dir);// 构造目录结构
				ftp.changeWorkingDirectory(dir);
			}
			InputStream input = file.getInputStream();
			try {
				if (!ftp.storeFile(new String(fileName.getBytes("GBK"), "iso-8859-1"), input)) {
					throw new IOException("storeFile failed: " + ftp.getReplyString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				input.close();
			}
		}
		} finally {
		close();
		}
		}
	
	/**
	 * Returns a stream for the first file whose name contains fileName, or null. On a match the
	 * connection stays open to serve the stream.
	 */
	public static InputStream downLoadInputStream(String filePath ,String fileName) throws Exception {
		if (connect()) {
			ftp.changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.changeWorkingDirectory(filePath); 
			if (!flag) {
				ftp.mkd(filePath);// 构造目录结构
				ftp.changeWorkingDirectory(filePath);
			}
			FTPFile[] file = ftp.listFiles();
			for (int i = 0; i < file.length; i++) {
				// Substring match, so "a.png" also matches "xa.png".
				if (file[i].getName().contains(fileName)) {
					return ftp.retrieveFileStream(file[i].getName());
				} 
			}
		}
		close();
		return null;
	}

}
