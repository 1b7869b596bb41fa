/*
 * Uploads, downloads, renames, deletes and checks files on one FTP server whose address, port and
 * login are read from ConfigProperties when the class loads. Each public operation opens a fresh
 * connection through connect, works relative to the directory it reaches, and tears the connection
 * down in close from a finally block. Two methods work differently: downLoadStart needs a client
 * already connected on the calling thread, and downLoadInputStream leaves its connection open when
 * it finds a match. File names are sent as GBK bytes reinterpreted as ISO-8859-1 text, so the
 * client passes the GBK bytes through unchanged.
 */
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
	 * Each thread has its own client, and connect() replaces it on every call of that thread, so
	 * a thread's calls must not overlap.
	 */
	private static final ThreadLocal<FTPClient> ftp = new ThreadLocal<FTPClient>(); 
    private static String ipAddr = ConfigProperties.getStringValue("ftp.ipAddr"); //ftp服务器的地址
    /**
     * Read once at class load; a missing or non-numeric ftp.port makes Integer.valueOf throw, and
     * then the class fails to initialise.
     */
    private static Integer port = Integer.valueOf(ConfigProperties.getStringValue("ftp.port")); //ftp服务器的端口
    private static String userName = ConfigProperties.getStringValue("ftp.userName"); //ftp登录名
    private static String pwd = ConfigProperties.getStringValue("ftp.pwd"); //ftp登录密码

    //登录ftp 
    private static boolean connect()throws Exception{ 
    	
    	
        // Any earlier client on this thread is disconnected first so that a new one can replace
        // it.
        if(ftp.get() != null && ftp.get().isConnected()) {
            ftp.get().disconnect(); 
        }
        
        ftp.set(new FTPClient());
        boolean flag = false; 
        if (port == null) {
        	ftp.get().connect(ipAddr, 21); 
		} else {
			ftp.get().connect(ipAddr, port); 
		}
        
        ftp.get().login(userName, pwd); 
     
        ftp.get().setFileType(FTP.BINARY_FILE_TYPE); 
        int reply; 
        // Success is decided by the reply code of the last command sent, which is setFileType.
        reply = ftp.get().getReplyCode(); 
        // On a negative reply the client is disconnected and false is returned; callers then skip
        // their work but still run close.
        if (!FTPReply.isPositiveCompletion(reply)) { 
            ftp.get().disconnect(); 
            return flag; 
        } 

        flag = true; 
        return flag; 
    }

	/**退出ftp
	 */
	private static void close() {
		
	    // Does nothing if this thread has no client or the client is already disconnected. An
	    // IOException here is printed, not thrown, so it never replaces an exception from the
	    // caller's try block.
	    if(ftp.get() != null && ftp.get().isConnected()) {
	    	try {
	    		ftp.get().logout(); 
	    		ftp.get().disconnect(); 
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
    		// changeToParentDirectory moves one level up from the login directory and dir is
    		// resolved from there; if dir does not exist it is created once and entered.
    		ftp.get().changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.get().changeWorkingDirectory(dir); 
			if (!flag) {
				ftp.get().mkd(dir);// 构造目录结构
				ftp.get().changeWorkingDirectory(dir);
			}
			FileInputStream input = null;
			input = new FileInputStream(f); 
			try {
				// A false return from storeFile becomes an IOException that carries the server's
				// reply text.
				if (!ftp.get().storeFile(new String(f.getName().getBytes("GBK"), "iso-8859-1"), input)) {
					throw new IOException("storeFile failed: " + ftp.get().getReplyString());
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
			// path must contain a slash: '/a/b/c.jpg' renamed to 'd.jpg' becomes '/a/b/d.jpg', and
			// a path without a slash makes substring throw.
			String root = path.substring(0, path.lastIndexOf("/"));
			String newPath = root + "/" + fileName;
			ftp.get().rename(new String(path.getBytes("GBK"), "iso-8859-1"), new String(newPath.getBytes("GBK"), "iso-8859-1"));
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
    	// The stream passed in is replaced, so the caller's variable is never assigned.
    	// relativeLocalPath is joined to the name directly, so it needs its trailing separator.
    	// The method uses the thread's current client without connecting, so it must run inside a
    	// connected call such as downLoad.
    	outputStream = new FileOutputStream(relativeLocalPath + ftpFile.getName());
    	try {
    	ftp.get().retrieveFile(new String(ftpFile.getName().getBytes(),"iso-8859-1"), outputStream);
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
			ftp.get().changeToParentDirectory();// 定位到根目录
			ftp.get().changeWorkingDirectory(ftpPath);
			ftp.get().setControlEncoding("UTF-8");
			FTPFile[] files = ftp.get().listFiles();
			OutputStream outputStream = null;
			for (FTPFile ftpFile : files) {
				// An exact name match is checked first; the two marker names instead download
				// every file with an image suffix, or every listed entry.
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
		// '/img/a.png' splits into the directory '/img' and the name 'a.png'; a path without a
		// slash makes substring throw.
		String path = filePath.substring(0, filePath.lastIndexOf("/")); // 截取文件路径名
		String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()); 
		try {
		if (connect()) {
			// Unlike the other operations, this one enters path from the login directory without
			// moving up a level first.
			ftp.get().changeWorkingDirectory(path);// 转移到FTP服务器目录 
			ftp.get().deleteFile(new String(name.getBytes("GBK"),"iso-8859-1")); // 删除文件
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
			ftp.get().changeToParentDirectory();// 定位到根目录
			ftp.get().changeWorkingDirectory(ftpPath);
			ftp.get().setControlEncoding("UTF-8");
			FTPFile[] files = ftp.get().listFiles();
			for (FTPFile ftpFile : files) {
				if (ftpFile.getName().equals(fileName)) {
					// Returning here still runs the finally block, so the connection is closed on
					// a match as well.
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
			ftp.get().changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.get().changeWorkingDirectory(dir); 
			if (!flag) {
				ftp.get().mkd(dir);// 构造目录结构
				ftp.get().changeWorkingDirectory(dir);
			}
			// Same flow as upload, but the bytes come from the multipart file and the stored name
			// is fileName instead of the file's own name.
			InputStream input = file.getInputStream();
			try {
				if (!ftp.get().storeFile(new String(fileName.getBytes("GBK"), "iso-8859-1"), input)) {
					throw new IOException("storeFile failed: " + ftp.get().getReplyString());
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
	 * Opens a stream on the first listed file whose name contains fileName, so 'a.png' also
	 * matches 'xa.png'. On a match the connection stays open so the caller can read the stream,
	 * until the next connect on this thread replaces it. A missing directory is created, and when
	 * nothing matches the connection is closed and null is returned.
	 */
	public static InputStream downLoadInputStream(String filePath ,String fileName) throws Exception {
		if (connect()) {
			ftp.get().changeToParentDirectory();// 定位到根目录
			boolean flag = ftp.get().changeWorkingDirectory(filePath); 
			if (!flag) {
				ftp.get().mkd(filePath);// 构造目录结构
				ftp.get().changeWorkingDirectory(filePath);
			}
			FTPFile[] file = ftp.get().listFiles();
			for (int i = 0; i < file.length; i++) {
				if (file[i].getName().contains(fileName)) {
					return ftp.get().retrieveFileStream(file[i].getName());
				} 
			}
		}
		close();
		return null;
	}

}
