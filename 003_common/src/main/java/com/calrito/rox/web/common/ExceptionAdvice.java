/*
 * Turns any exception thrown by a controller into either an error page or a JSON body. A request
 * is treated as ajax when RequestUtil.isAjax returns true or when the postType parameter equals
 * "ajax". An ajax request gets a RespVo written straight into the response; any other request gets
 * the error view, filled with the time, the exception and the URL.
 */
package com.calrito.rox.web.common;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.RequestUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.ModelAndView;

/**
 * Every exception from a controller gets HTTP 500, as annotated, whether it is answered with a
 * page or with JSON.
 */
@ControllerAdvice
public class ExceptionAdvice {
	
	public final static String ERROR_VIEW = "/error";
	
	public static final Integer ERROR_CODE = Constants.CODE_ERROR;
	
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionAdvice.class);
    
    @ExceptionHandler({Exception.class, RuntimeException.class, RoxException.class}) //表示捕捉到 Exception， RuntimeException等异常信息
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ModelAndView defaultErrorHandler(HttpServletRequest request, HttpServletResponse response, Exception e) {
    	String postType = request.getParameter(Constants.POST_TYPE);
    	// Stays true unless postType is exactly "ajax"; a missing or empty parameter leaves it
    	// true.
    	boolean isNotAjax = true;
    	if(!StringUtils.isEmpty(postType)) {
    		if(postType.equals(Constants.POST_TYPE_AJAX)) {
    			isNotAjax = false;
    		}
    	}
    	e.printStackTrace();
    	LOGGER.error("application goes with exception:{}", e);
    	if (!RequestUtil.isAjax(request) && isNotAjax) { 
    		ModelAndView mav = new ModelAndView(ERROR_VIEW);
    		mav.addObject("datetime", new Date());
    		mav.addObject("exception", e);
    		mav.addObject("url", request.getRequestURL());
    		return mav;
    	} else {
    	    PrintWriter writer = null;  
            try {  
            	RespVo respVo = null;
            	// The content type is set only when postType is not "ajax", so a request marked
            	// ajax by that parameter leaves it as it is.
            	if(postType == null || !postType.equals(Constants.POST_TYPE_AJAX)) {
            		response.setContentType("application/json;charset=utf-8");
            	}
            	writer = response.getWriter();
            	// A RoxException message goes to the client unchanged, while any other exception
            	// gets a generic message with its raw message passed as an extra argument; both
            	// branches use code -1, not ERROR_CODE.
            	if(e instanceof RoxException){
            		respVo = new RespVo(-1, e.getMessage());
            	}else{
            		respVo = new RespVo(-1, "服务器开小差", e.getMessage());
            	}                  
                writer.write(JSON.toJSONString(respVo)); //返回前台的JSON数据

                writer.flush();  
            } catch (IOException ex) {  
            	ex.printStackTrace();  
            }  
            if(writer != null) {
            	writer.close();
            	writer = null;
            }
    	}
    	// The JSON branch returns null because it has already written the body to the response
    	// itself.
    	return null;
    }
}
