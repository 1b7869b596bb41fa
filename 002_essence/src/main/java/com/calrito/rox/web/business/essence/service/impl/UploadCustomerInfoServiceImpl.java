/*
 * Pulls customer numbers out of an uploaded file, choosing the parser by the extension passed as
 * prefix, compared case-insensitively. Excel files are parsed by RoxBeanUtil. .txt files are
 * decoded and split into tokens here, and any other extension yields null.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.model.bo.CustomerFromFileBo;
import com.calrito.rox.web.business.essence.service.IUploadCustomerInfoService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.common.validate.RegExpValidator;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 描述：上传文档，获取客户编号
 *
 */
@Service("uploadCustomerInfoService")
public class UploadCustomerInfoServiceImpl implements IUploadCustomerInfoService {

	@Override
	public String[] uploadFromFile(CustomerFromFileBo bo ,String prefix) {
		
        // prefix must be non-null. A failure to open the upload becomes RoxException.
        InputStream is = null;
		try {
			is = bo.getFile().getInputStream();
		} catch (IOException e1) {
			throw new RoxException("获取文件出错");
		}
		
		// ".xlsx" selects the newer Excel format and ".xls" the 2003 one. The finally block closes
		// the stream whether or not parsing succeeds.
		if(prefix.equalsIgnoreCase(".xlsx") || prefix.equalsIgnoreCase(".xls")){
			boolean isExcel2003 = true; 
			if(prefix.equalsIgnoreCase(".xlsx")){
				isExcel2003 = false ;
			}
			String[] arr;
			try {
				arr = RoxBeanUtil.getCustomersStringArrFromExcel(is, isExcel2003) ;
			} finally {
	        if(is != null){
	        	try {
					is.close();
				} catch (IOException e) {
					throw new RoxException("读取文件出错");
				}
	        }
			}

			return arr ;
		}
		
		if(prefix.equalsIgnoreCase(".txt")){
			
            StringBuilder sb = new StringBuilder();
            byte[] tempByte = new byte[1024];
            int byteread = 0;
            try {
                // 按 1024 字节分块读取，以 GBK 解码
                for (; (byteread = is.read(tempByte)) != -1; tempByte = new byte[1024]) {
                    String str = new String(tempByte, "gbk");
                    sb.append(str);
                }
            } catch (IOException e) {  
                e.printStackTrace();  
                throw new RoxException("读取文件出错");
            } finally{
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new RoxException("读取文件出错");
                    }
                }
            }  
            
            String s = sb.toString().trim();
            String [] arr = null ; 
            
            // Separators are CRLF, LF, ASCII and full-width comma and semicolon, the Chinese full
            // stop, '.', '-' and '—'. Only non-empty numeric tokens are kept, so "12.5" yields
            // "12" and "5".
            String [] arrtemp = s.split("\r\n|\n|,|;|，|；|。|\\.|-|—");	  
            // The numeric tokens kept are joined with commas and split again below. For
            // "123\n\n45", the empty middle token is skipped.
            StringBuffer sbtremp = new StringBuffer();

		    for(String temp : arrtemp){
		    	if(!StringUtils.isEmpty(temp)){
		    		if(RegExpValidator.isNumeric(temp)){
		    			sbtremp.append(temp).append(",");
		    		} 
		    	}
		    }
		    
		    String stemp = sbtremp.toString().trim();
		    // When no token passed, stemp is empty and arr stays null, so null is returned.
		    if(stemp != null && stemp.endsWith(",")){
		    	stemp = stemp.substring(0,stemp.length()-1);
		    	
		    	arr = stemp.split(",");
		    }

            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    throw new RoxException("读取文件出错");
                }
            }
            return arr ;
		}
		
		// An unsupported extension still closes the stream before returning null.
		if(is != null){
			try {
				is.close();
			} catch (IOException e) {
				throw new RoxException("读取文件出错");
			}
		}
		return null;
	}	
}
