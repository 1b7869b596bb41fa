/*
 * Serves the global monitoring page and three JSON endpoints that return message-channel,
 * message-type and interface-user lists from IGlobalMonitorService. Each query endpoint follows
 * the same path. It builds a failure RespVo, calls the service, and logs and swallows any
 * exception. It switches the response to success only when a list came back. The injected service
 * is the only state shared between requests.
 */
package com.calrito.rox.web.monitor.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.monitor.model.vo.GroupInterfaceUserVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageChannelVo;
import com.calrito.rox.web.monitor.model.vo.GroupMessageTypeVo;
import com.calrito.rox.web.monitor.service.IGlobalMonitorService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Title: GlobalMonitorController
 * @ProjectName ROX
 */
@Controller
@RequestMapping("/monitor/globalMonitor/")
public class GlobalMonitorController extends BaseController {
    @Autowired
    private IGlobalMonitorService globalMonitorService;

    /**
     *
     * @Title: toPage
     * @Description: 返回全局监控页面
     * @param request
     * @return String
     * @throws Exception
     */
    @RequestMapping("index")
    public String toPage(HttpServletRequest request) throws Exception {
        // The view name is looked up in ConfigProperties under a key equal to the request path, so
        // changing the page means changing that property.
        return ConfigProperties.getStringValue("/monitor/globalMonitor/index");
    }

    /**
     *
     * @Title: queryMessageChannelList
     * @Description: 查询消息通道
     * @param request
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("queryMessageChannelList")
    @ResponseBody
    public RespVo queryMessageChannelList(HttpServletRequest request) throws Exception {

        // Starting from code -1 means any path that misses the success block below, whether the
        // service throws or returns null, answers with this internal-error response.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<GroupMessageChannelVo> list = null;
        // Exceptions are caught and only logged, so the client gets no HTTP error status; it sees
        // code -1 in the body instead.
        try {
            list = globalMonitorService.queryMessageChannelList();
        } catch (Exception e) {
            logger.error("<== 监控统计，全局监控，查询消息通道，异常", e);
        }

        // An empty list counts as success: the caller gets code 0 with an empty result, which
        // differs from the -1 returned on null or failure.
        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

    /**
     *
     * @Title: queryMessageTypeList
     * @Description: 查询信息类别
     * @param request
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("queryMessageTypeList")
    @ResponseBody
    public RespVo queryMessageTypeList(HttpServletRequest request) throws Exception {

        // Same failure-first pattern as the channel query: the response stays at -1 unless the
        // service returns a non-null list.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<GroupMessageTypeVo> list = null;
        try {
            list = globalMonitorService.queryMessageTypeList();
        } catch (Exception e) {
            logger.error("<== 监控统计，全局监控，查询信息类别，异常", e);
        }

        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

    /**
     *
     * @Title: queryInterfaceUserList
     * @Description: 查询接口用户
     * @param request
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("queryInterfaceUserList")
    @ResponseBody
    public RespVo queryInterfaceUserList(HttpServletRequest request) throws Exception {

        // Same failure-first pattern; a thrown exception or a null list leaves code -1 and the
        // internal-error message.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<GroupInterfaceUserVo> list = null;
        try {
            list = globalMonitorService.queryInterfaceUserList();
        } catch (Exception e) {
            logger.error("<== 监控统计，全局监控，查询接口用户，异常", e);
        }

        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

}
