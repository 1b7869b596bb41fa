package com.calrito.rox.web.common.service;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

/**
 * Upload, rename, delete and download of stored files. Both download methods take a web path and a
 * file path; one returns a String, the other a File.
 */
public interface ICommonFileService {

	/**
	 * 文件上传
	 * @param file 文件
	 * @param type 文件类型，保存到"资源统一路径-上传文件的路径"，为保证可读性，不允许生成hash码和日期为文件夹存储。
	 * @return 
	 */
	public String saveFile(MultipartFile file,String type);

	/**
	 * 修改文件名称
	 * @param filePath 文件路径不含文件名称
	 * @param fileName
	 * @return 
	 */
	public String modifyFileName(String filePath,String fileName);
	
	/**
	 * 删除文件，删除成功后，根据写删除标记
	 * @param filePath
	 */
	public void deleteFile(String filePath);
	
	/**
	 * 文件下载
	 * @param filePath	文件路径
	 * @return 
	 */
	public String downLoadFile(String webPath, String filePath);

	/**
	 * 文件下载
	 * @param filePath	文件路径
	 * @return 
	 */
	public File downLoadFileToFile(String webPath, String filePath);
}
