/*
 * Handles a POST that asks for a random batch of uploaded or imported customer numbers or mobile
 * numbers, and returns them in a RespVo. The requested count is range-checked first. The session
 * user is then required, and only after both pass is the service called. Failures set code 1 for
 * bad input or a missing session and -1 for a service exception, each with a log entry; success
 * sets code 0 with the service's map as the result.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.service.InfoObtainSevice;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @ClassName InfoObtainController.java
 * @Description 信息精华 审核-在线编辑,对象数据为上传或导入的客户号或手机号 对象数据对象数据获取
 */
@Controller
@RequestMapping("/info/auditing/obtain")
public class InfoObtainController extends BaseController {

    @Autowired
    private InfoObtainSevice infoObtainSevice;

    /*
     * @description 随机获取导入的客户号或手机号对象数据
     * @param codeOrMobileType short标识几位的客户号或手机号
     *          params long 标识获取客户号或手机号条数
     */
    @RequestMapping(value = "/get", method = RequestMethod.POST)
	@ResponseBody
    public RespVo leadObtainCustomerCode(short codeOrMobileType, long params, HttpServletRequest request) throws Exception {
        // The default is -1 with a server-error message, but every branch below overwrites both
        // the code and the message.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        // Counts outside 1..1000000 inclusive are rejected. For example, 0 or 1000001 returns code
        // 1 without reading the session or calling the service.
        if (params <= 0 || params > 1000000) {
            respVo.setCode(1);
            respVo.setMessage("params 参数小于或等于0 ， 或者超过1000000");
            logger.error("<== 传入的long params 参数小于或等于0 ， 或者超过1000000");
        } else {
            // A null user means there is no valid session, which is reported as code 1.
            CurrentUser user = getCurrentUser(request);
            if (null == user) {
                respVo.setCode(1);
                respVo.setMessage("当前用户session超时，已退出");
                logger.error("<== 当前用户session超时，已退出 ，异常");
            } else {
                try {
                    // codeOrMobileType and params are passed on unchanged, and the returned map
                    // becomes the result.
                    Map<String, Object> returnMap = infoObtainSevice.randomObtainCusInfo(codeOrMobileType, params, user);
                    respVo.setCode(0);
                    respVo.setResult(returnMap);
                    respVo.setMessage("获取数据成功");
                } catch (Exception e) {
                    // Service exceptions are caught here, so the client gets code -1 in the body
                    // rather than an HTTP error.
                    respVo.setCode(-1);
                    respVo.setMessage("随机获取导入的客户号或手机号 对象数据， 异常");
                    logger.error("<== 随机获取导入的客户号或手机号 对象数据， 异常", e);
                }
            }
        }
        return respVo;
    }
}
