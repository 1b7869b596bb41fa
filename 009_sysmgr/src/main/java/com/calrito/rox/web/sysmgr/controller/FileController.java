/*
 * Sends a file from the FTP temp folder to the browser after fetching it into the web
 * application's temp directory. The path comes from the request, or from a message the current
 * user passes checkMessageBySend for; in that case the text between two splitstr markers in the
 * message content replaces it. The path must start with the FTP temp folder and contain no "..".
 * Any earlier local copy with the same file name is deleted, the file service fetches the file,
 * and RequestUtil streams it. downloadForMessage also reads a display name between two show
 * markers.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterVo;
import com.calrito.rox.web.sysmgr.service.IFileService;
import com.calrito.rox.web.sysmgr.service.IMessageCenterService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/file")
public class FileController extends BaseController {
	
	@Autowired
    private IFileService fileService;
	@Autowired
    private IMessageCenterService messageCenterService;
	
    /**
     * If the message check fails, the request's path is used as given. If the message is found but
     * the markers are absent, substringBetween yields null, and nothing is downloaded.
     */
    @RequestMapping(value = "/download")
    public void count(HttpServletRequest request, HttpServletResponse response, String path, Long messageId, String splitstr) {
    	String picPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_TEMP;
    	File file = null;
    	if(messageId != null && messageCenterService.checkMessageBySend(Arrays.asList(messageId), getCurrentUser(request).getUser().getId())){
    		MessageCenterVo message = messageCenterService.findSendMessageById(messageId);
    		if(message != null && message.getContent() != null){
    			// the file path is enclosed between two occurrences of splitstr in the message content
    			path = StringUtils.substringBetween(message.getContent(), splitstr, splitstr);
    		}
    	}
    	// only the temp folder, where the exports and message files are put, can be downloaded
    	if(path != null && path.startsWith(Constants.FTP_DIR_TEMP + "/") && !path.contains("..")){
    		// remove a previously downloaded copy so the file is fetched again
    		File oldFile = new File(picPath + path.substring(path.lastIndexOf("/")+1));
    		if(oldFile.isFile()){
    			oldFile.delete();
    		}
    		file = fileService.downLoadFileToFile(picPath, path);
    	}
    	// When nothing was fetched, the response is left without a body.
    	if(file != null){
    		RequestUtil.downLoadFile(file, response);
    	}
    }
    
    /**
     * Unlike download, the path here comes only from the message. Without an approved message id,
     * path stays "" and fails the prefix test below, so nothing is sent.
     */
    @RequestMapping(value = "/downloadForMessage")
    public void downloadForMessage(HttpServletRequest request, HttpServletResponse response,
    		Long messageId, String splitstr,String show) throws IOException {
    	String path = "";
    	String fileName = null;
    	String showName =null;
    	if(messageId != null && messageCenterService.checkMessageBySend(Arrays.asList(messageId), getCurrentUser(request).getUser().getId())){
    		MessageCenterVo message = messageCenterService.findSendMessageById(messageId);
    		if(message != null && message.getContent() != null){
    			path = StringUtils.substringBetween(message.getContent(), splitstr, splitstr);
    			if(path != null){
    				fileName = path.substring(path.lastIndexOf("/")+1, path.length());
    			}
    			showName = StringUtils.substringBetween(message.getContent(), show, show);
    		}
    	}
    	
    	String picPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_TEMP;
    	File fileDir = new File(picPath);
    	// mkdir creates only the last directory level, so this relies on the web root already
    	// existing.
    	if(!fileDir.exists() && !fileDir.isDirectory()) { 
    		System.out.println("//不存在");
    		fileDir.mkdir();
    	}
    	// remove a previously downloaded copy so the file is fetched again
    	File oldFile =new File(picPath+fileName);
    	// Without a path, fileName stays null and oldFile names picPath followed by "null". The
    	// null check keeps that file from being deleted.
    	if(!(fileName == null)&& oldFile.isFile() && oldFile.exists()){
    		oldFile.delete();
    	}
    	File file = null;
    	if(path != null && path.startsWith(Constants.FTP_DIR_TEMP + "/") && !path.contains("..")){
    		file = fileService.downLoadFileToFile(picPath, path);
    	}
    	if(file != null){
    		RequestUtil.downLoadFileForShowName(file, response,showName);
    	}
    }
    
}
