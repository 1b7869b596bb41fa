/*
 * Declares system-parameter maintenance on top of ICommonSysParameter. Two updates are driven by a
 * SystemParameterBo, one method lists the parameters, and one applies a session timeout using an
 * incoming servlet request.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.service.ICommonSysParameter;
import com.calrito.rox.web.sysmgr.model.bo.SystemParameterBo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ISystemParameterService extends ICommonSysParameter {

    /**
     * 修改系统参数配置
     *
     * @param systemParameterBo SystemParameterBo
     */
    void modifyParameterConf(SystemParameterBo systemParameterBo);

    /**
     * 修改系统参数提醒
     *
     * @param systemParameterBo SystemParameterBo
     */
    void modifyRemind(SystemParameterBo systemParameterBo);

    /**
     * Takes no filter argument and returns the parameter rows as a list.
     */
    List<SystemParameter> query();

    /**
     * 设置会话超时时间
     *
     * @param request HttpServletRequest
     */
    void setSessionTime(HttpServletRequest request);
}
