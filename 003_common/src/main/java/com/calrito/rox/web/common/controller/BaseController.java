/*
 * Base class for controllers. It extends the login interceptor, so subclasses inherit the
 * per-thread view helpers and the date binder, and every handler runs after preHandle has checked
 * the session. It gives subclasses two validation helpers, one that sends errors back to a page
 * through a ModelMap and one that fills a RespVo for AJAX replies. It reads the logged-in user
 * from the "currentUser" session attribute. It maps one POST endpoint, queryHead, which only
 * answers with status 200.
 */
package com.calrito.rox.web.common.controller;

import com.calrito.rox.web.common.filter.LoginInterceptor;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.BeanValidation;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 所有Controller的基类
 * 
 */
@Controller
@RequestMapping(value = "/")
public class BaseController extends LoginInterceptor {


    /**
     * Operation flags shared by subclasses. The update and delete values are "MODIFY" and
     * "REMOVE", not the constant names.
     */
    protected static final String FLAG_ADD = "ADD";
    protected static final String FLAG_UPDATE = "MODIFY";
    protected static final String FLAG_DELETE = "REMOVE";
    protected static final String FLAG_CANCEL = "CANCEL";
    protected static final String FLAG_LOOK = "LOOK";
    protected static final String FLAG_EXPORT = "EXPORT";
    protected static final String FLAG_IMPORT = "IMPORT";
    protected static final String FLAG_DOWNLOAD = "DOWNLOAD";
    protected static final String FLAG_UPLOAD = "UPLOAD";
    protected static final String FLAG_TRANSFER = "TRANSFER";
    protected static final String FLAG_SETTING = "SETTING";
    protected static final String FLAG_SEND = "SEND";
    protected static final String FLAG_MOVE = "MOVE";
    protected static final String FLAG_BATCHDELETE = "BATCHDELETE";
    protected static final String FLAG_ADDCUSTOMER = "ADDCUSTOMER";
    protected static final String FLAG_STICK = "STICK";
    protected static final String FLAG_AUDIT = "AUDIT";
    protected static final String FLAG_REPLY = "REPLY";
    protected static final String FLAG_SHARE = "SHARE";
    protected static final String FLAG_COPY = "COPY";


    /**权限是*/
    protected final static Integer AUTHORITY_YES = 1;
    /**权限否*/
    protected final static Integer AUTHORITY_NO = 0;

    /**
     * The logger is named after the runtime subclass, so log lines show the concrete controller.
     * It hides the static logger declared in LoginInterceptor.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 判断是否有错误
     * 
     * @param bo
     * @param result
     * @param modelMap
     * @return
     */
    protected boolean hasError(Object bo, BindingResult result, ModelMap modelMap) {
        // Logs the bound object on every call, whether or not validation failed.
        if (logger.isInfoEnabled()) {
            logger.info("bo:{}", bo);
        }
        // On failure, the page gets the BindingResult and the submitted object back under "result"
        // and "bo" so it can render the form again. The true return tells the caller to stop.
        if (result.hasErrors()) {
            modelMap.put("result", result);
            modelMap.put("bo", bo);
            return true;
        }
        return false;
    }

    /**
     * 判断是否有错误，错误信息写入应答对象
     * 
     * @param bo
     * @param result
     * @param respVo
     * @return
     */
    protected boolean hasError(Object bo, BindingResult result, RespVo respVo) {
        if (logger.isInfoEnabled()) {
            logger.info("bo:{}", bo);
        }
        if (result.hasErrors()) {
            // Code 1 marks a validation failure. The message text comes from
            // BeanValidation.getError, and the full error list goes into result.
            respVo.setCode(1);
            respVo.setMessage(BeanValidation.getError(result));
            respVo.setResult(result.getAllErrors());
            return true;
        }
        return false;
    }


    /**
     * 获取当前用户信息对象
     * @param request 请求对象
     * @return
     */
    protected CurrentUser getCurrentUser(HttpServletRequest request) {
    	// Returns null when nobody is logged in. For URLs outside the noAuthorized list, preHandle
    	// has already rejected requests without this attribute.
    	return (CurrentUser) request.getSession().getAttribute("currentUser");
    }

    /**
     * ajax访问Header,直接放行
     * @param request  请求对象
     * @param response 应答对象
     */
    @RequestMapping(value = "queryHead", method = RequestMethod.POST)
    public @ResponseBody void queryHead(HttpServletRequest request, HttpServletResponse response) {
        // Only sets status 200. Reaching this point means the interceptor's session and token
        // checks have passed.
        response.setStatus(HttpServletResponse.SC_OK);
    }


    /**
     * 获取当前角色和组织以及当前用户信息
     * @param request
     * @return
     */
    protected Map<String, Object> getCurrentRoleAndOrgaAndUserInfo(HttpServletRequest request) {
        /*
         * 获取当前用户角色和用户体系信息
         */
        CurrentUser currentUser = this.getCurrentUser(request);
        // Uses the user from getCurrentUser without a null check, so with no logged-in user the
        // calls below throw NullPointerException. The user, organisation and roles go under the
        // keys userInfo, orgaInfo and roleInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("userInfo", currentUser.getUser());
        params.put("orgaInfo", currentUser.getOrga());
        params.put("roleInfo", currentUser.getRoles());
        return params;
    }


}
